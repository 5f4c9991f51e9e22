/*
 * A sticker item that decodes its icon and full image from assets, app resources or files on disk,
 * chosen by its ItemFlag location type. Online items are handed to BackgroundProvider. Icons are
 * decoded subsampled, while asset and file images load at full size.
 */
package star.collagemaker.sticker.loader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import star.collagemaker.lib.bitmap.BitmapUtils;
import star.collagemaker.lib.resource.BackgroundProvider;
import star.collagemaker.lib.resource.ItemFlag;

public class Sticker extends BackgroundProvider {

	@Override
	public Bitmap getIconBitmap() {
		Bitmap bitmap = null;
		if (getIconType() == ItemFlag.ONLINE) {
			bitmap = super.getIconBitmap();
		} else if (getIconType() != ItemFlag.CACHE) {
			bitmap = decodeAsset(getResources(), getIconFileName(), 2);
		} else {
			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
			// Setting inJustDecodeBounds and then clearing it before decoding still gives a full
			// decode. Only the sample size of 3 takes effect, and the decoder rounds it down to a
			// power of two, which is 2.
			bitmapOptions.inJustDecodeBounds = true;
			int scale = 3;
			bitmapOptions.inSampleSize = scale;
			bitmapOptions.inPurgeable = true;
			bitmapOptions.inInputShareable = true;
			bitmapOptions.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(getIconFileName(), bitmapOptions);
		}
		return bitmap;
	}

	public Bitmap decodeAsset(Resources res, String fileName, int scale) {
		Bitmap bitmap = null;
		try {
			InputStream stream = res.getAssets().open(fileName);
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// Asks for two bytes per pixel instead of the default four.
			options.inPreferredConfig = Bitmap.Config.ARGB_4444;
			options.inSampleSize = scale;
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeStream(stream, null, options);
			stream.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * A null image type gives a null bitmap. Resource images use imageResId, and asset and cached
	 * images load unsampled.
	 */
	@Override
	public Bitmap getImageBitmap() {
		Bitmap bitmap = null;
		if (imageType == null)
		{
			bitmap = null;
		} else if (imageType == ItemFlag.RES) {
			bitmap = BitmapUtils.loadResource(getResources(), imageResId);
		} else if (imageType == ItemFlag.ASSERT) {
			bitmap = BitmapUtils.loadAssetBitmap(getResources(), imageFileName, 1);
		} else if (imageType == ItemFlag.CACHE) {
			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
			bitmapOptions.inJustDecodeBounds = true;
			int scale = 1;
			bitmapOptions.inSampleSize = scale;
			bitmapOptions.inPurgeable = true;
			bitmapOptions.inInputShareable = true;
			bitmapOptions.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(getImageFileName(), bitmapOptions);
		} else {
			bitmap = super.getImageBitmap();
		}
		return bitmap;
	}
}
