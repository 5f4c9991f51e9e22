/*
 * Frame layout that inflates a gallery with a triangle pointer and lets callers set the adapter,
 * item size, pointer color and pointer visibility. setAdapter must be called before updateLayout,
 * because updateLayout resizes the adapter's items. setAdapter also hooks selection events, so
 * each selected item reaches the listener given to setOnChangedListener.
 */
package star.collagemaker.lib.instatextview.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.Gallery;

import star.collagemaker.lib.sysbackground.color.ColorPalette;
import star.collagemaker.lib.sysbackground.widget.pointer.GalleryPointerView;
import star.collagemaker.lib.util.ScreenUtil;
import star.collagemaker.lovecollagemaker.R;

public class TextureGalleryView extends FrameLayout
{
	private Context context;

	TextureAdapter adapter;
	OnChangedListener changedListener;

	private Gallery      gallery;
	private GalleryPointerView pointer;

	public TextureGalleryView(Context context) {
		super(context);
		init(context);
	}

	public TextureGalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated into this frame with attach set to true, so the gallery and the
		// pointer become children that are found by id below.
		inflater.inflate(R.layout.view_texture_gallery, this, true);

		gallery = findViewById(R.id.gallery);
		pointer = findViewById(R.id.pointer);
	}

	public void updateLayout(int itemW, int itemH, int spacing, boolean pointToBottom) {
		// ------- recalc  location and size
		if (pointToBottom) {
			// Only the gallery's height follows the item size; its width fills the parent, and
			// pointToBottom picks the edge it sits against.
			gallery.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(context, itemH), Gravity.BOTTOM));
		}
		else {
			gallery.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(context, itemH), Gravity.TOP));
		}
		gallery.setSpacing(ScreenUtil.dpToPx(context, spacing));
		adapter.setItemSize(itemW, itemH);
		pointer.setItemSize(itemW, itemH);
		pointer.setPointToBottom(pointToBottom);
	}

	public void setAdapter(TextureAdapter adapter) {
		this.adapter = adapter;

		gallery.setAdapter(this.adapter);
		gallery.setUnselectedAlpha(1.1f);
		// Selection starts at the middle palette index, whatever the adapter's count: if
		// colorCount were 20, item 10 would be selected.
		gallery.setSelection(ColorPalette.colorCount / 2);
		// Selection events go through GalleryItemSelectedListener, which reads the adapter and
		// changedListener fields of this view.
		gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
	}

	public void setOnChangedListener(OnChangedListener listener) {
		this.changedListener = listener;
	}

	public void setPointTo(int newPoint) {
		gallery.setSelection(newPoint);
	}

	public void setPointerColor(int pointerColor) {
		pointer.setTriangleColor(pointerColor);
	}

	public void setPointerVisibility(int pointerVisibility) {
		pointer.setVisibility(pointerVisibility);
	}
}
