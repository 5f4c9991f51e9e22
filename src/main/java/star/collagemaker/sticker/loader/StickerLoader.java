/*
 * Provides a sticker category tile. It decodes the icon with a sampling argument chosen by device
 * memory, and decodes the full image from assets or through BackgroundProvider. The category is
 * only stored and returned.
 */
package star.collagemaker.sticker.loader;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import star.collagemaker.lib.bitmap.BitmapUtils;
import star.collagemaker.lib.resource.BackgroundProvider;
import star.collagemaker.lib.resource.ItemFlag;
import star.collagemaker.sticker.category.StickerCategory;

public class StickerLoader extends BackgroundProvider {
	private StickerCategory category;

	@Override
	public Bitmap getIconBitmap() {
		Bitmap bitmap = null;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// getMemoryClass is the per-app heap limit in megabytes. It is read on every call, though
		// only the asset branch uses it.
		int mc = activityManager.getMemoryClass();// memory class
		boolean lowMemory = mc <= 64;
		if (getIconType() == ItemFlag.ONLINE) {
			bitmap = super.getIconBitmap();
		} else if (getIconType() == ItemFlag.CACHE) {
			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
			bitmapOptions.inJustDecodeBounds = true;
			int scale = 3;
			bitmapOptions.inSampleSize = scale;
			bitmapOptions.inPurgeable = true;
			bitmapOptions.inInputShareable = true;
			bitmapOptions.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(getIconFileName(), bitmapOptions);
		} else {
			// ASSERT, RES and any other icon type that is neither ONLINE nor CACHE comes here. A
			// 64 MB device passes 2, and a 128 MB device passes 1.
			bitmap = BitmapUtils.loadAssetBitmap(getResources(), getIconFileName(), lowMemory ? 2 : 1);
		}

		return bitmap;
	}

	@Override
	public Bitmap getImageBitmap() {
		if (imageType == ItemFlag.ASSERT) {
			return BitmapUtils.loadAssetBitmap(getResources(), imageFileName);
		} else {
			return super.getImageBitmap();
		}
	}

	public void setCategory(StickerCategory category) {
		this.category = category;
	}

	public StickerCategory getCategory() {
		return category;
	}
}
