/*
 * Hosts the cells of a collage template as child views and turns touches into edits of that
 * template. setLayoutPuzzle attaches a LayoutPuzzle's cells and decorations, plus a selection
 * overlay and a hint view, and must run before most other methods, which read the puzzle without
 * null checks. On a down, dispatchTouchEvent picks a divider group, a vertical piece or a corner
 * point. Each move's delta then goes to the matching mover, which tries the change on a scratch
 * rect first and drops the whole step if any cell would get too small or leave the bounds. While a
 * snapshot is being dragged, every event goes to onDragEvent instead, and the drop swaps images
 * between cells. drawLayouts renders the same cells into an export canvas of another size.
 */
package star.collagemaker.lib.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.List;

import star.collagemaker.lib.bitmap.BitmapLoadTask;
import star.collagemaker.lib.collage.builder.LayoutPuzzle;
import star.collagemaker.lib.collage.layout.BaseCollageView;
import star.collagemaker.lib.collage.layout.BitmapDecoration;
import star.collagemaker.lib.collage.layout.CollageElement;
import star.collagemaker.lib.collage.layout.CollageGroup;
import star.collagemaker.lib.collage.layout.PolygonLayout;
import star.collagemaker.lib.collage.layout.CornerPoint;
import star.collagemaker.lib.collage.layout.GraphicPiece;
import star.collagemaker.lib.collage.layout.LayoutLine;
import star.collagemaker.lib.collage.layout.OvalLayout;
import star.collagemaker.lib.collage.layout.PathLayoutItem;
import star.collagemaker.lib.collage.layout.SelectionListener;
import star.collagemaker.lib.filter.gpu.FilterType;
import it.sephiroth.android.library.imagezoom.graphics.FastBitmapDrawable;

public class CollageView extends RelativeLayout implements SelectionListener {

	/**
	 * The template whose cells, lines, groups, pieces, corner points and decorations this view
	 * edits; null until setLayoutPuzzle is called.
	 */
	LayoutPuzzle layoutPuzzle;
	/**
	 * Overlay that marks the selected cell; onSelected moves and toggles it, and the zoom, flip,
	 * rotate and color methods act on the cell it reports.
	 */
	SelectedLayoutView selectedLayout;

	/**
	 * Snapshot view being dragged between cells; while it is non-null, dispatchTouchEvent routes
	 * every event to onDragEvent.
	 */
	CollageSnapshotView dragLayout;

	/**
	 * Accumulated layout size in pixels, captured lazily from the current size by the scale
	 * methods and reset to null on each new puzzle, so repeated scaling compounds in float rather
	 * than in the rounded int params.
	 */
	private PointF layoutSize;

	private VoidCallback onMoveListener;
	
	private BooleanCallback selectedEditListener;
	
	private float paddingLayout;
	HintView hintView;
	
	/**
	 * Position of the previous event; move handlers take deltas against it and then store the new
	 * position, so each delta covers one event only.
	 */
	private PointF lastTouchPoint = new PointF();

	private boolean touchEnabled = true;

	/**
	 * Created with no looper argument, so it posts to the thread that constructed the view.
	 */
	private Handler handler = new Handler();

	
	/**
	 * Corner rounding rate; 0 means no rounding, see setLayoutRound.
	 */
	private float layoutRoundScale = 0;

	/**
	 * Optional external container; when it is set before setLayoutPuzzle, the overlay and hint
	 * view are added to it instead of to this view.
	 */
	private RelativeLayout selectedLayoutCan;

	/**
	 * Set when a down grabs a handle and cleared when a puzzle is attached.
	 */
	boolean dragging = false;

	/**
	 * Group hit by the last down, moved vertically by moveHorizontalLines; null when the down
	 * missed every group.
	 */
	private CollageGroup selectedHorizontalLine;

	/**
	 * Piece hit by the last down, moved sideways by moveVerticalLines.
	 */
	private GraphicPiece selectedVerticalLine;

	private CornerPoint selectedCornerPoint;

	/**
	 * tempRect and rectItem are scratch objects reused by the line movers so that move events
	 * allocate nothing; they carry no state from one call to the next.
	 */
	private RectF tempRect = new RectF();
	
	private RectItem rectItem;
	
	@SuppressWarnings("unused")
	private Paint borderPaint = new Paint();
	{
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(Color.BLUE);
		borderPaint.setStrokeWidth(5);
		rectItem = new RectItem();
	}
	

	public CollageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Splits one move into a vertical delta for the selected group, a horizontal delta for the
	 * selected piece and both deltas for the corner point. Each mover returns at once when its
	 * handle is null, so only handles grabbed on the down move. Example: previous point (100, 200)
	 * and event at (104, 197) give deltax 4 and deltay -3.
	 */
	private void onTouchMove(MotionEvent event) {
		float currentY = event.getY();
		float deltay = currentY - lastTouchPoint.y;
		moveHorizontalLines(deltay);

		float currentX = event.getX();
		float deltax = currentX - lastTouchPoint.x;
		moveVerticalLines(deltax);

		moveSelectedLayout(deltax, deltay);
		if (onMoveListener != null)
			onMoveListener.onComplete();
		
	}

	/**
	 * Exchanges the content of the dragged snapshot's cell and the target cell. Mask flag, mask
	 * color, source uri and filter type are crossed first, then the pixels: bitmaps of similar
	 * size are swapped in place, and the others are reloaded from their uris at each cell's own
	 * size.
	 */
	private void swapImageLayout(BaseCollageView imageLayout) {
		dragLayout.getImageLayout().setIsMaskColor(imageLayout.isMaskColorEnabled());
		dragLayout.getImageLayout().setMaskColor(imageLayout.getMaskColor());
		dragLayout.getImageLayout().setOriImageUri(imageLayout.getOriImageUri());
		dragLayout.getImageLayout().setGpuFilterType(imageLayout.getGpuFilterType());
		
		imageLayout.setIsMaskColor(dragLayout.isMaskColorEnabled());
		imageLayout.setMaskColor(dragLayout.getMaskColor());
		imageLayout.setOriImageUri(dragLayout.getOriImageUri());
		imageLayout.setGpuFilterType(dragLayout.getGpuFilterType());
		
		int itemImageSize = imageLayout.getImageSize();
		int dragImageSize = dragLayout.getImageSize();
		// Ratio of the smaller to the larger image size, so never above 1. Example: sizes 900 and
		// 1024 give about 0.88, so bitmaps and matrices are swapped; 800 and 1024 give about 0.78,
		// so both are reloaded. Two zero sizes give NaN, which fails the test and takes the reload
		// path.
		float sizeRatio = Math.min(itemImageSize, dragImageSize) / (float)Math.max(itemImageSize, dragImageSize);
		if (sizeRatio > 0.8) {
			dragLayout.getImageLayout().setBitmapMatrix(imageLayout.getmBitmap(),
					imageLayout.getDisplayMatrix());

			imageLayout.setBitmapMatrix(dragLayout.getmBitmap(),
					dragLayout.getDisplayMatrix());

			imageLayout.invalidate();
			dragLayout.getImageLayout().invalidate();
			
			// The snapshot is removed and cleared here, so later hits in the same drop loop in
			// onDragEvent skip the swap.
			removeView(dragLayout);
			dragLayout = null;
		} else {
			Bitmap itemBitmap = imageLayout.getmBitmap();
			// Each bitmap is detached from its view before it is recycled, so the view never draws
			// a recycled bitmap.
			imageLayout.setImageBitmap(null);
			if (itemBitmap != null && !itemBitmap.isRecycled()) {
				itemBitmap.recycle();
			}
			Bitmap dragBitmap = dragLayout.getmBitmap();
			dragLayout.setImageBitmap(null);
			if (dragBitmap != null && !dragBitmap.isRecycled()) {
				dragBitmap.recycle();
			}
			// Each loader reads the uri and size now stored on its cell, which the first half of
			// this method has already crossed over.
			BitmapLoadTask dragImageLoader = new BitmapLoadTask();
			dragImageLoader.setData(getContext(), dragLayout.getImageLayout()
					.getOriImageUri(), dragLayout.getImageLayout().getImageSize());
			BitmapLoadTask itemImageLoader = new BitmapLoadTask();
			itemImageLoader.setData(getContext(), imageLayout.getOriImageUri(), imageLayout.getImageSize());
			// Only the drag loader is started here; its callback receives the target cell together
			// with the item loader, and the item loader is given a GpuFilterCallback for the
			// target cell.
			dragImageLoader.setListener(new ViewBitmapCallback(this, imageLayout, itemImageLoader));
			itemImageLoader.setListener(new GpuFilterCallback(this, imageLayout));
			dragImageLoader.execute();
			removeView(dragLayout);
		}
	}


	/**
	 * Rebuilds derived geometry after handles move. Crossovers on every line are cleared first,
	 * then each polygon cell re-inits and syncs its layout params, and only then are line extreme
	 * points recomputed, so they come from the updated polygons.
	 */
	final void refreshLayouts() {
		for (LayoutLine l : layoutPuzzle.getLines()) {
			l.clearCrossovers();
		}
		for (BaseCollageView imageLayout : layoutPuzzle.getImageLayouts()) {
			if (imageLayout instanceof PolygonLayout) {
				((PolygonLayout) imageLayout).init();
				((PolygonLayout) imageLayout).syncLayoutParams();
			}
		}
		for (LayoutLine l : layoutPuzzle.getLines()) {
			l.computeExtremePoints();
		}
	}

	/**
	 * Hides only the selection overlay; the hint view and the selected cell are left as they are.
	 */
	public void hideSelectedLayout() {
		if (selectedLayout != null)
			selectedLayout.setVisibility(View.INVISIBLE);
	}

	 
	/**
	 * Tries the horizontal move of the selected piece on every element to its left and right
	 * before moving anything, so one blocked element cancels the whole step. A neighbouring piece
	 * shifts whole, other left elements move only their right edge and right elements only their
	 * left edge. The step is dropped if any trial width is at or below the minimum size, a left
	 * edge goes below 0 or a right edge passes the maximum width.
	 */
	public void moveVerticalLines(float deltax) {
		CollageScale cs = CollageScale.getInstance();
		if (selectedVerticalLine != null) {
			boolean canMoveLine = true;
			for (CollageElement imageLayout : selectedVerticalLine.getLeftElements()) {
				imageLayout.getLocationRect(tempRect);
				rectItem.setLocationRect(tempRect);
				if (imageLayout instanceof GraphicPiece) {
					rectItem.adjustLeft(deltax);
					rectItem.adjustRight(deltax);
				} else
					rectItem.adjustRight(deltax);
				rectItem.getLocationRect(tempRect);
				if (rectItem.getWidth() <= cs.getMinSize()
						|| tempRect.left < 0
						|| (int) tempRect.right > cs.getMaxWidth()) {
					canMoveLine = false;
					break;
				}
			}
			for (CollageElement imageLayout : selectedVerticalLine.getRightElements()) {
				imageLayout.getLocationRect(tempRect);
				rectItem.setLocationRect(tempRect);
				if (imageLayout instanceof GraphicPiece) {
					rectItem.adjustLeft(deltax);
					rectItem.adjustRight(deltax);
				} else
					rectItem.adjustLeft(deltax);
				rectItem.getLocationRect(tempRect);
				if (rectItem.getWidth() <= cs.getMinSize()
						|| tempRect.left < 0
						|| (int) tempRect.right > cs.getMaxWidth()) {
					canMoveLine = false;
					break;
				}
			}
			// The sign picks the direction method; a zero delta goes to moveLeft.
			if (canMoveLine) {
				if (deltax <= 0) {
					selectedVerticalLine.moveLeft(deltax);
				} else {
					selectedVerticalLine.moveRight(deltax);
				}
			}
		}
	}
	 
	/**
	 * Moves the selected corner point by the full delta on both axes, the sign picking each
	 * direction method, then refreshes every polygon and line so the cells follow the corner.
	 */
	public void moveSelectedLayout(float deltax, float deltay) {
		if (selectedCornerPoint != null) {
			if (deltax > 0)
				selectedCornerPoint.moveRight(deltax);
			else
				selectedCornerPoint.moveLeft(deltax);

			if (deltay > 0)
				selectedCornerPoint.moveDown(deltay);
			else
				selectedCornerPoint.moveUp(deltay);
			refreshLayouts();
		}
	}
	
	/**
	 * Renders every cell, then every decoration, into an export canvas of bitmapWidth by
	 * bitmapHeight. Positions are stored in view coordinates and are mapped through the ratio of
	 * export size to this view's size on each axis. Cells are drawn in puzzle order and
	 * decorations after them, so decorations end up on top.
	 */
	public void drawLayouts(Canvas canvas, int bitmapWidth, int bitmapHeight) {
		// draw layouts
		boolean isFilter = false;
		boolean isRound = false;
		boolean isIrregular = false;
		for (BaseCollageView imageLayout : layoutPuzzle.getImageLayouts()) {
			if(imageLayout.getGpuFilterType() != FilterType.NOFILTER){
				isFilter = true;
			}
			if(imageLayout.getLayoutDraw() instanceof CircleMaskShape || imageLayout.getLayoutDraw() instanceof RoundLayoutDraw){
				isRound = true;
			}
			if(imageLayout.getLayoutDraw() instanceof IrregularLayoutDraw){
				isIrregular = true;
			}
			drawLayout(imageLayout, canvas, bitmapWidth, bitmapHeight);
		}

		// draw decorations
		for (BitmapDecoration decoration : layoutPuzzle.getDecorations()) {
			// A fresh RectF per decoration holds its view rect before it is mapped; missing or
			// recycled decoration bitmaps are skipped rather than drawn.
			RectF decorationRect = new RectF();
			decoration.getLocationRect(decorationRect);
			CollageScale cs = CollageScale.getInstance();
			RectF dr = new RectF(
					cs.scaleBy(decorationRect.left, bitmapWidth, getWidth()),
					cs.scaleBy(decorationRect.top, bitmapHeight, getHeight()),
					cs.scaleBy(decorationRect.right, bitmapWidth,
							getWidth()),
					cs.scaleBy(decorationRect.bottom, bitmapHeight,
							getHeight()));
			Bitmap bitmap = decoration.getBitmap();
			if (bitmap != null && !bitmap.isRecycled()) {
				canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), dr, null);
			}
		}

		
		HashMap<String, String> map = new HashMap<String, String>();
		if(isFilter){
			map.put("isFilter","YES");
		}else{
			map.put("isFilter","NO");
		}
		if(this.paddingLayout == 0){
			map.put("isPadding","NO");
		}else{
			map.put("isPadding","YES");
		}
		if(isRound){
			map.put("isRound","YES");
		}else{
			map.put("isRound","NO");
		}
		if(isIrregular){
			map.put("isIrregular","YES");
		}else{
			map.put("isIrregular","NO");
		}
		if(bitmapWidth  ==  bitmapHeight){
			map.put("isScale","1:1");
		}else{
			map.put("isScale","5:4");
		}
		new HashMap<String, String>().put("templateName", layoutPuzzle.getTemplateName());
	}

	/**
	 * Toggles the selection on a tapped cell. Tapping the cell already shown as selected hides the
	 * overlay and the hint controls. Tapping any other cell moves the overlay to its inner rect,
	 * moves the layout listener from the previous cell to the new one so only one cell reports to
	 * the overlay, and shows both. The edit listener then gets the new visibility; while the
	 * overlay or hint view is null, only the invalidate runs.
	 */
	@Override
	public void onSelected(final BaseCollageView selectedView) {
		selectedView.invalidate();
		if(selectedLayout!=null && hintView != null){
			if(selectedLayout.getVisibility() == View.VISIBLE
					&& selectedLayout.getSelectedImageLayout() == selectedView){
				hintView.setHintControlState(HintState.ALL);
				selectedLayout.setVisibility(View.INVISIBLE);
				hintView.setControlVisibility(View.INVISIBLE);
				if(selectedEditListener != null){
					selectedEditListener.onToggle((selectedLayout.getVisibility() == View.VISIBLE));
				}
			}else{
				RectF locationRect = new RectF();
				selectedView.getInnerRect(locationRect);
				selectedLayout.setLocationRect(locationRect);
				BaseCollageView lastimageLayout = selectedLayout.getSelectedImageLayout();
				if(lastimageLayout!=null){
					lastimageLayout.setLayoutListener(null);
				}
				selectedView.setLayoutListener(selectedLayout);
				selectedLayout.setSelectedImageLayout(selectedView);
				hintView.setHintControlState(HintState.SINGLE);
				hintView.setImageLayout(selectedView);
				selectedLayout.setVisibility(View.VISIBLE);

				hintView.setControlVisibility(View.VISIBLE);
				hintView.invalidate();
				if(selectedEditListener != null){
					selectedEditListener.onToggle((selectedLayout.getVisibility() == View.VISIBLE));
				}
				
			}
			
		}
	}

	/**
	 * Draws one cell with the canvas clip confined to the cell's inner rect scaled to export size;
	 * save and restore keep that clip from leaking into the next cell. A cell with a LayoutDraw
	 * draws itself; otherwise its bitmap is drawn through a copy of its view matrix, shifted by
	 * the cell's origin and then scaled.
	 */
	public void drawLayout(BaseCollageView imageLayout, Canvas canvas, int bitmapWidth, int bitmapHeight) {
		// save canvas
		canvas.save();

		// clip imageLayout rect
		RectF layoutRect = new RectF();
		imageLayout.getInnerRect(layoutRect);
		CollageScale cs = CollageScale.getInstance();
		RectF clipRect = new RectF(
				cs.scaleBy(layoutRect.left, bitmapWidth, getWidth()),
				cs.scaleBy(layoutRect.top, bitmapHeight, getHeight()),
				cs.scaleBy(layoutRect.right, bitmapWidth, getWidth()),
				cs.scaleBy(layoutRect.bottom, bitmapHeight, getHeight()));
		canvas.clipRect(clipRect);

		if (imageLayout.getLayoutDraw() != null) {
			imageLayout.getLayoutDraw().draw(canvas, bitmapWidth, bitmapHeight, getWidth(), getHeight());
		} else {
			FastBitmapDrawable bd = (FastBitmapDrawable) imageLayout
					.getDrawable();
			if (bd != null) {
				Bitmap bitmap = bd.getBitmap();
				if (bitmap != null && !bitmap.isRecycled()) {
					Matrix matrix = imageLayout.getImageViewMatrix();
					// The view matrix is copied so the export does not change the matrix the cell
					// displays with.
					Matrix m = new Matrix();
					m.set(matrix);
					// The width ratio serves both axes. Example: a 540 wide view and a 1080 wide
					// export give scale 2, so a cell at left 270 is translated to 270 and then
					// scaled to 540; translating before scaling is what puts the origin in export
					// pixels.
					float scale = bitmapWidth / (float) getWidth();
					m.postTranslate(layoutRect.left, layoutRect.top);
					m.postScale(scale, scale);
					canvas.drawBitmap(bitmap, m, null);
				}
			}
		}
		// The mask color is painted after the image and within the same clip, so it tints only
		// this cell.
		if (imageLayout.isMaskColorEnabled()) {
			canvas.drawColor(imageLayout.getMaskColor());
		}
		canvas.restore();
	}

	/**
	 * Pans the selected cell's image by one percent of the cell's size along one axis; e.g. a 400
	 * px wide cell moved LEFT pans by -4.
	 */
	public void moveSelectedByDirection(Edge direction) {
		float deltax = 0, deltay = 0;
		if (selectedLayout != null) {
			BaseCollageView selectedImageLayout = selectedLayout.getSelectedImageLayout();
			switch (direction) {
			case LEFT:
				deltax = -selectedImageLayout.getWidth() * 0.01f;
				break;
			case RIGHT:
				deltax = selectedImageLayout.getWidth() * 0.01f;
				break;
			case TOP:
				deltay = -selectedImageLayout.getHeight() * 0.01f;
				break;
			case BOTTOM:
				deltay = selectedImageLayout.getHeight() * 0.01f;
				break;
			}
			selectedImageLayout.panBy(deltax, deltay);
		}
	}

	 
	/**
	 * Queues an AddViewRunnable for the snapshot on the handler, so it runs on a later turn of the
	 * message loop rather than inside the current call.
	 */
	public void postLayoutAction(CollageSnapshotView dragLayout) {
		AddViewRunnable addViewRunnable = new AddViewRunnable(this, dragLayout);
		handler.post(addViewRunnable);
	}

	

	/**
	 * Drives a drag of the snapshot. Moves stretch the snapshot's edges by the event delta and
	 * mark every cell not under the finger as avoided. The up clears those marks and swaps with
	 * each cell under the finger, or with the snapshot's own cell when the finger is over none.
	 * Always returns true, so the gesture is consumed here.
	 */
	public boolean onDragEvent(MotionEvent event) {
		boolean ret = true;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastTouchPoint.set(event.getX(), event.getY());
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float currentY = event.getY();
			float deltay = currentY - lastTouchPoint.y;
			// A positive y delta moves the bottom edge and a zero or negative one the top edge;
			// the x delta below is split the same way between right and left.
			if (deltay > 0) {
				dragLayout.adjustBottom(deltay);
			} else {
				dragLayout.adjustTop(deltay);
			}

			float currentX = event.getX();
			float deltax = currentX - lastTouchPoint.x;
			if (deltax > 0) {
				dragLayout.adjustRight(deltax);
			} else {
				dragLayout.adjustLeft(deltax);
			}
			for (BaseCollageView view : layoutPuzzle.getImageLayouts()) {
				if (view.hitTest(event.getX(), event.getY())) {
					view.setIsAvoid(false);
				} else {
					view.setIsAvoid(true);
				}
				view.invalidate();
			}
			lastTouchPoint.x = event.getX();
			lastTouchPoint.y = event.getY();
			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			boolean outSide = true;
			for (BaseCollageView view : layoutPuzzle.getImageLayouts()) {
				view.setIsAvoid(false);
				view.invalidate();
				// Needed because a swap on the similar-size path clears dragLayout partway through
				// this loop.
				if (dragLayout != null) {
					if (view.hitTest(event.getX(), event.getY())) {
						outSide = false;
						swapImageLayout(view);
					}
				}
			}
			if (outSide && dragLayout != null) {
				swapImageLayout(dragLayout.getImageLayout());
			}
			invalidate();
		}
		return ret;
	}

	public void flipSelectedLayout() {
		if (selectedLayout != null) {
			BaseCollageView selectedImageLayout = selectedLayout.getSelectedImageLayout();
			if (selectedImageLayout != null)
				selectedImageLayout.flipVertical();
		}
	}

	/**
	 * Stretches the template sideways by scaleX. Cell and group rects are scaled, while each piece
	 * keeps its width and only moves its centre, so a vertical divider keeps its thickness;
	 * polygon cells and the hint view also get the factor. The view's width param then comes from
	 * the accumulated layout size, e.g. 720 times 1.25 gives 900.
	 */
	public void scaleLayoutsHorizontally(float scaleX) {
		CollageScale cs = CollageScale.getInstance();
		RectF locationRect = new RectF();
		for (BaseCollageView imageLayout : layoutPuzzle.getImageLayouts()) {
			imageLayout.getLocationRect(locationRect);
			cs.scaleRect(locationRect, scaleX, 1);
			RectF dr = new RectF();

			dr.left = locationRect.left * scaleX;
			imageLayout.setLocationRect(locationRect);
			if (imageLayout instanceof PolygonLayout)
				((PolygonLayout) imageLayout).multiplyScaleX(scaleX);
		}

		for (CollageGroup collageGroup : layoutPuzzle.getCollageGroups()) {
			collageGroup.getLocationRect(locationRect);
			cs.scaleRect(locationRect, scaleX, 1);
			collageGroup.setLocationRect(locationRect);
		}

		for (GraphicPiece graphicPiece : layoutPuzzle.getGraphicPieces()) {
			graphicPiece.getLocationRect(locationRect);
			float cx = locationRect.left + locationRect.width() / 2.0f;
			float newCx = cs.multiply(cx, scaleX);
			float width = locationRect.width();
			locationRect.left = newCx - width / 2.0f;
			locationRect.right = newCx + width / 2.0f;
			graphicPiece.setLocationRect(locationRect);
		}

		if (layoutSize == null) {
			layoutSize = new PointF(getWidth(), getHeight());
		}

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
		layoutSize.x = cs.multiply(layoutSize.x, scaleX);
		// Adding 0.5 before the int cast rounds to nearest: 899.6 becomes 900, not 899.
		lp.width = (int) (layoutSize.x + 0.5f);
		
		if(hintView!= null){
			hintView.multiplyScaleX(scaleX);
		}
	}

	public void flipSelectedLayoutVertically() {
		if (selectedLayout != null) {
			BaseCollageView selectedImageLayout = selectedLayout.getSelectedImageLayout();
			if (selectedImageLayout != null)
				selectedImageLayout.flipHorizontal();
		}
	}

	/**
	 * Vertical twin of scaleLayoutsHorizontally: here groups keep their height and move only their
	 * centre, while cells and pieces are scaled by scaleY.
	 */
	public void scaleLayoutsVertically(float scaleY) {
		CollageScale cs = CollageScale.getInstance();
		RectF locationRect = new RectF();
		for (BaseCollageView imageLayout : layoutPuzzle.getImageLayouts()) {
			imageLayout.getLocationRect(locationRect);
			cs.scaleRect(locationRect, 1, scaleY);
			imageLayout.setLocationRect(locationRect);
			if (imageLayout instanceof PolygonLayout)
				((PolygonLayout) imageLayout).multiplyScaleY(scaleY);
		}

		for (CollageGroup collageGroup : layoutPuzzle.getCollageGroups()) {
			collageGroup.getLocationRect(locationRect);
			float cy = locationRect.top + locationRect.height() / 2.0f;
			float newCy = cs.multiply(cy, scaleY);
			float height = locationRect.height();
			locationRect.top = newCy - height / 2.0f;
			locationRect.bottom = newCy + height / 2.0f;
			collageGroup.setLocationRect(locationRect);
		}

		for (GraphicPiece graphicPiece : layoutPuzzle.getGraphicPieces()) {
			graphicPiece.getLocationRect(locationRect);
			cs.scaleRect(locationRect, 1, scaleY);
			graphicPiece.setLocationRect(locationRect);
		}

		if (layoutSize == null) {
			layoutSize = new PointF(getWidth(), getHeight());
		}

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();

		layoutSize.y = cs.multiply(layoutSize.y, scaleY);
		lp.height = (int) (layoutSize.y + 0.5f);
		if(hintView!= null){
			hintView.multiplyScaleY(scaleY);
		}
	}

	/**
	 * Raises the selected cell's zoom by 0.15 of scale, with 100 passed as the animation duration.
	 */
	public void zoomInSelected() {
		if (selectedLayout != null) {
			BaseCollageView selectedImageLayout = selectedLayout.getSelectedImageLayout();
			if (selectedImageLayout != null)
				selectedImageLayout.zoomTo(selectedImageLayout.getScale() + 0.15f, 100);
		}
	}
	 
	/**
	 * Vertical twin of moveVerticalLines for the selected group. Its overlays take the delta on
	 * their bottom edge and its children on their top edge, while a nested group shifts whole. The
	 * step is dropped if any trial height is at or below the minimum size, a top goes below 0 or a
	 * bottom passes the maximum height.
	 */
	public void moveHorizontalLines(float deltay) {
		CollageScale cs = CollageScale.getInstance();
		if (selectedHorizontalLine != null) {
			boolean canMoveLine = true;
			for (CollageElement imageLayout : (List<CollageElement>) selectedHorizontalLine.getOverlays()) {
				imageLayout.getLocationRect(tempRect);
				rectItem.setLocationRect(tempRect);
				if (imageLayout instanceof CollageGroup) {
					rectItem.adjustBottom(deltay);
					rectItem.adjustTop(deltay);
				} else
					rectItem.adjustBottom(deltay);
				rectItem.getLocationRect(tempRect);
				if (rectItem.getHeight() <= cs.getMinSize()
						|| tempRect.top < 0
						|| (int) tempRect.bottom > cs.getMaxHeight()) {
					canMoveLine = false;
					break;
				}
			}
			for (CollageElement imageLayout : (List<CollageElement>) selectedHorizontalLine.getChildren()) {
				imageLayout.getLocationRect(tempRect);
				rectItem.setLocationRect(tempRect);
				if (imageLayout instanceof CollageGroup) {
					rectItem.adjustBottom(deltay);
					rectItem.adjustTop(deltay);
				} else
					rectItem.adjustTop(deltay);
				rectItem.getLocationRect(tempRect);
				if (rectItem.getHeight() <= cs.getMinSize()
						|| tempRect.top < 0
						|| (int) tempRect.bottom > cs.getMaxHeight()) {
					canMoveLine = false;
					break;
				}
			}
			if (canMoveLine) {
				// A zero delta goes to adjustTop.
				if (deltay <= 0) {
					selectedHorizontalLine.adjustTop(deltay);
				} else {
					selectedHorizontalLine.adjustBottom(deltay);
				}
			}
		}
	}

	
	/**
	 * Routes every touch. Two or more pointers are first reported to each cell. A live snapshot
	 * drag takes all events. Otherwise, with touch enabled, a down picks at most one group, one
	 * piece and one corner point under the finger, and later moves drive them through onTouchMove.
	 * A withheld down still returns true, so the gesture keeps coming here.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean ret = true;

		if (layoutPuzzle != null && ev.getPointerCount() >= 2) {
			for (BaseCollageView view : layoutPuzzle.getImageLayouts()) {
				view.setPoint(ev.getPointerCount());
			}
		}

		if (this.dragLayout != null) {
			ret = onDragEvent(ev);
		} else {
			// Without a puzzle the touch goes straight to the children.
			touchEnabled = layoutPuzzle != null && layoutPuzzle.isTouchEnabled();
			if (!touchEnabled) {
				ret = super.dispatchTouchEvent(ev);
			} else {
				// Every down clears the previous handles, so a down on empty space leaves nothing
				// to move.
				if (ev.getAction() == MotionEvent.ACTION_DOWN) {
					selectedHorizontalLine = null;
					selectedVerticalLine = null;
					selectedCornerPoint = null;
					lastTouchPoint.set(ev.getX(), ev.getY());
					boolean selected = false;

					// Each list stops at its first hit, but all three lists are checked, so one
					// down can grab a group, a piece and a corner point together.
					for (CollageGroup t : layoutPuzzle.getCollageGroups()) {
						if (t.hitTest(ev.getX(), ev.getY())) {
							selected = true;
							selectedHorizontalLine = t;
							break;
						}
					}

					for (GraphicPiece t : layoutPuzzle.getGraphicPieces()) {
						if (t.contains(ev.getX(), ev.getY())) {
							selected = true;
							selectedVerticalLine = t;
							break;
						}
					}
					
					// 刷新布局
					if(layoutPuzzle.getCornerPoints() != null){
						// Geometry is refreshed before the corner hit test so that test uses
						// current positions.
						refreshLayouts();
					}

					for (CornerPoint p : layoutPuzzle.getCornerPoints()) {
						if (p.contains(ev.getX(), ev.getY())) {
							selected = true;
							selectedCornerPoint = p;
							break;
						}
					}

					// Any hit marks the puzzle as not idle and shows the hint view.
					if (selected) {
						dragging = true;
						this.layoutPuzzle.setIdle(false);
						if (hintView != null)
							hintView.setVisibility(View.VISIBLE);
					}
				} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
					// The delta is taken before lastTouchPoint is updated; swapping these steps
					// would make every delta zero.
					onTouchMove(ev);
					lastTouchPoint.x = ev.getX();
					lastTouchPoint.y = ev.getY();
				}

				else if (ev.getAction() == MotionEvent.ACTION_UP) {
					// On up the hint view is hidden only while the overlay is hidden, so it stays
					// up while a cell is selected.
					this.layoutPuzzle.setIdle(true);
					if (selectedLayout != null && hintView != null&&selectedLayout
									.getVisibility() == View.INVISIBLE) {
						hintView.setVisibility(View.INVISIBLE);
					}
				}

				if (this.hintView != null) {
					hintView.invalidate();
				}

				// A down that grabbed a handle is withheld from children: only a relayout is requested
				// and the gesture stays here. Later events reach the cell that took the down.
				if (layoutPuzzle.shouldDispatchTouch() || ev.getAction() != MotionEvent.ACTION_DOWN) {
					ret = super.dispatchTouchEvent(ev);
				} else {
					
					requestLayout();
				}
			}
		}
		return ret;
	}

	/**
	 * Lowers zoom by 0.15 with the same duration as zoomInSelected.
	 */
	public void zoomOutSelected() {
		if (selectedLayout != null) {
			BaseCollageView selectedImageLayout = selectedLayout.getSelectedImageLayout();
			if (selectedImageLayout != null)
				selectedImageLayout.zoomTo(selectedImageLayout.getScale() - 0.15f, 100);
		}
	}

	/**
	 * Replaces the selected cell's bitmap with a copy rotated 90 degrees about its centre, keeping
	 * the display matrix and setting zoom bounds of 1 to 4.
	 */
	public void rotateSelectedLayout() {
		if (selectedLayout != null) {
			BaseCollageView selectedImageLayout = selectedLayout.getSelectedImageLayout();
			if (selectedImageLayout != null) {
				Bitmap bitmap = selectedImageLayout.getmBitmap();
				if (bitmap != null && !bitmap.isRecycled()) {
					Matrix matrix = new Matrix();
					matrix.postRotate(90, bitmap.getWidth() / 2,
							bitmap.getHeight() / 2);

					Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0,
							bitmap.getWidth(), bitmap.getHeight(), matrix, true);

					// The old bitmap is recycled only when createBitmap returned a different
					// object, and it is detached from the view first so the view never draws it
					// after recycling.
					if (bitmap != newBitmap && bitmap != null
							&& !bitmap.isRecycled()) {
						selectedImageLayout.setImageBitmap(null);
						bitmap.recycle();
					}
					selectedImageLayout.setImageBitmap(newBitmap, selectedImageLayout.getDisplayMatrix(),
							1.0f, 4.0f);
				}
			}
		}
	}

	public float getLayoutRoundScale() {
		return layoutRoundScale;
	}

	public float getPaddingLayout() {
		return paddingLayout;
	}

	public SelectedLayoutView getSelectedLayout() {
		return selectedLayout;
	}

	public RelativeLayout getSelectedLayoutCan() {
		return selectedLayoutCan;
	}

	@Override
	public void invalidate() {
		super.invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Passes the same padding value to every cell and, when the puzzle has corner points, to each
	 * of them; the value passed in is what is kept for setLayoutPaddingFromCanvas.
	 */
	public void setAllpadding(float paddingLayout) {
		CollageScale cs = CollageScale.getInstance();
		this.paddingLayout = cs.scalePx(paddingLayout);
		this.paddingLayout = paddingLayout;
		for (BaseCollageView iv : layoutPuzzle.getImageLayouts()) {
			iv.setPaddingLayout(paddingLayout);
		}

		if(layoutPuzzle.getCornerPoints() != null){
			for (CornerPoint p : layoutPuzzle.getCornerPoints()) {
				p.setPaddingLayout(paddingLayout);
			}
		}
	}

	/**
	 * Applies the padding last set through setAllpadding again, e.g. after the cells were rebuilt.
	 */
	public void setLayoutPaddingFromCanvas() {
		setAllpadding(paddingLayout);
	}

	/**
	 * Swaps the template shown. The old puzzle's cells are hidden with their bitmaps detached and
	 * recycled, decorations recycle theirs, and all children, the overlay and the hint view are
	 * dropped. A non-null new puzzle then gets its cells added with this view as their selection
	 * listener, its decorations loaded and added, and a fresh hidden overlay and hint view.
	 * Passing null only tears down.
	 */
	public void setLayoutPuzzle(LayoutPuzzle layoutPuzzle) {
		if (this.layoutPuzzle != null) {
			for (BaseCollageView iv : this.layoutPuzzle.getImageLayouts()) {
				if (iv != null) {
					iv.setVisibility(View.INVISIBLE);
					Bitmap bitmap = iv.getmBitmap();
					iv.setImageBitmap(null);
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
			}
			for (BitmapDecoration iv : this.layoutPuzzle.getDecorations()) {
				iv.recycleBitmap();
			}
			removeAllViews();
			this.selectedLayout = null;
			// The overlay and hint view may live in the external container, so it is emptied too.
			if (selectedLayoutCan != null) {
				selectedLayoutCan.removeAllViews();
			}
			hintView = null;
		}
		
		this.layoutPuzzle = layoutPuzzle;

		if (this.layoutPuzzle != null) {
			dragging = false;
			layoutPuzzle.setCollageView(this);
			for (BaseCollageView iv : layoutPuzzle.getImageLayouts()) {
				this.addView(iv);
				iv.setSelectedLayoutListener(this);
			}
			for (BitmapDecoration iv : layoutPuzzle.getDecorations()) {
				iv.loadBitmap();
				this.addView(iv);
			}
			selectedLayout = new SelectedLayoutView(getContext());
			selectedLayout.setLayoutPuzzle(layoutPuzzle);
			selectedLayout.setVisibility(View.INVISIBLE);

			hintView = new HintView(getContext(), layoutPuzzle);

			// Reset so the next scale call starts again from the view's current size.
			layoutSize = null;
			if(selectedLayoutCan != null){
				selectedLayoutCan.addView(selectedLayout);
				selectedLayoutCan.addView(hintView,new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
			}else{
			this.addView(selectedLayout);
			this.addView(hintView,new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			}
			
			// A LayoutRunnable is queued to run after 500 ms and a HideViewRunnable after 3
			// seconds.
			LayoutRunnable layoutRunnable = new LayoutRunnable(this);
			
			handler.postDelayed(layoutRunnable, 500);
			HideViewRunnable hideHintRunnable = new HideViewRunnable(this);
			handler.postDelayed(hideHintRunnable, 3 * 1000);
			invalidate();
		}
	}

	/**
	 * Applies a corner rounding rate to all cells. Zero removes only RoundLayoutDraw instances, so
	 * other draws such as circle masks stay. A nonzero rate gives a RoundLayoutDraw to each cell
	 * without a draw, then sets the rate on every round draw. Polygon, path and oval cells also
	 * get the rate, and geometry is refreshed when the puzzle has lines.
	 */
	public void setLayoutRound(float roundRate) {
		layoutRoundScale = roundRate;
		// round rate, 0 is nothing
		if (layoutRoundScale == 0) {
			for (BaseCollageView imageLayout : layoutPuzzle.getImageLayouts()) {
				if (imageLayout.getLayoutDraw() instanceof RoundLayoutDraw) {
					imageLayout.setLayoutDraw(null);
					imageLayout.invalidate();
				}
			}
		} else {
			for (BaseCollageView imageLayout : layoutPuzzle.getImageLayouts()) {
				if (imageLayout.getLayoutDraw() == null) {
					RoundLayoutDraw layoutDraw = new RoundLayoutDraw(
							imageLayout);
					layoutDraw.setRoundParameter(layoutPuzzle.getShowSize());
					imageLayout.setLayoutDraw(layoutDraw);
				}
			}
			for (BaseCollageView imageLayout : layoutPuzzle.getImageLayouts()) {
				LayoutDraw ld = imageLayout.getLayoutDraw();
				if (ld instanceof RoundLayoutDraw) {
					((RoundLayoutDraw) ld).setRoundScale(layoutRoundScale);
					imageLayout.invalidate();
				}
			}
		}
		for (BaseCollageView imageLayout : layoutPuzzle.getImageLayouts()) {
			if (imageLayout instanceof PolygonLayout) {
				((PolygonLayout) imageLayout).setLayoutRound(roundRate);
			}
			if (imageLayout instanceof PathLayoutItem) {
				((PathLayoutItem) imageLayout).setLayoutRound(roundRate);
			}
			if (imageLayout instanceof OvalLayout) {
				((OvalLayout) imageLayout).setLayoutRound(roundRate);
			}
		}
		if (layoutPuzzle.getLines() != null)
			refreshLayouts();
	}

	/**
	 * Stores the rate without touching any cell; setLayoutRound is what applies a rate.
	 */
	public void setLayoutRoundScale(float layoutRoundScale) {
		this.layoutRoundScale = layoutRoundScale;
	}

	public void setOnMoveListener(VoidCallback listener) {
		this.onMoveListener = listener;
	}

	public void setSelectedEditListener(BooleanCallback selectedEditListener) {
		this.selectedEditListener = selectedEditListener;
	}

	public void setSelectedLayoutCan(RelativeLayout selectedLayoutCan) {
		this.selectedLayoutCan = selectedLayoutCan;
	}

	/**
	 * Sets or clears the mask color of the selected cell, and only while the overlay is visible.
	 * -1 turns the mask off; since -1 is also the int value of opaque white (0xFFFFFFFF), white
	 * cannot be set as a mask color here.
	 */
	public void setSeletLayoutColor(int color) {
		if (selectedLayout != null
				&& selectedLayout.getVisibility() == View.VISIBLE) {
			BaseCollageView view = selectedLayout.getSelectedImageLayout();
			if (view != null) {
				if (color == -1) {
					view.setIsMaskColor(false);
				} else {
					view.setIsMaskColor(true);
					view.setMaskColor(color);
				}
				view.invalidate();
			}
		}
	}

	
}
