/*
 * Lets the user mark a region of a photo by drawing a freehand outline or by moving, scaling and
 * rotating a shape bitmap, then cuts the photo to that region. onTouchEvent feeds startStroke and
 * moveStroke, which grow maskPath and touchPoints in freehand mode or update the shape matrix in
 * shape mode; ACTION_UP closes the outline. onDraw shows the outline, start handle and magnifier,
 * or the shape with its guide frame and zoom icon. crop fills the outline on an offscreen layer,
 * keeps only photo pixels inside it and trims the result to the outline's bounds. A touch-down
 * listener must be set before the first touch, and setWindowInfo before any magnifier is drawn.
 */
package star.collagemaker.cutoutlayout.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import star.collagemaker.lib.collage.SvgPathParser;
import star.collagemaker.lib.util.ScreenUtil;
import star.collagemaker.lovecollagemaker.R;

@SuppressLint("NewApi")
public class CutoutView extends ImageView {

    private Paint strokePaint;
    private Path maskPath; // freehand drawing path
    private Path cutPath; // shape path used for cropping
    /**
     * lastX and lastY hold the previous accepted touch position; midX and midY hold the midpoint
     * between it and the newest one, which is used as the end point of each smoothing curve.
     */
    private float lastX, lastY, midX, midY;
    private Bitmap maskBitmap; // shape bitmap shown in shape mode

    /**
     * Transform of the shape bitmap in view coordinates. Moves, zooms and rotations are
     * post-concatenated onto it, and drawGuide, getBoundsPoints, getMaskCenter and cropByPath all
     * map through it, so they stay aligned with what onDraw shows.
     */
    private Matrix matrix = new Matrix();
    private boolean drawMode = true; // freehand mode flag
    private boolean zooming; // zoom handle active flag
    /**
     * Number of the SVG asset that cropByPath reads from shape/path/<pathIndex>.xml. It starts at
     * 1 and changes only through setShapeBitmap.
     */
    private int pathIndex = 1;
    private boolean closed; // current free-hand shape is closed.
    /**
     * Pivot-to-finger distance and angle in degrees at the previous step of a zoom-handle drag.
     * Each move scales by the ratio of the new distance to this one and rotates by the difference
     * in angle.
     */
    private float lastZoomDistance;
    private float lastAngle;
    /**
     * Only sorted and read by getMaxPoint and getMinPoint, which cast the elements to Integer, and
     * cleared on touch-down and on a mode change.
     */
    private List xList = new ArrayList();
    private List yList = new ArrayList();

    /**
     * Each dp value is scaled by the display density. The int cast rounds the result, so density 3
     * gives 10 × 3 + 0.5 = 30.5 and a radius of 30. The float fields below keep the extra half
     * pixel, so zoomIconSize becomes 45.5 at that density.
     */
    private int handleRadius = (int) (10 * getContext().getResources().getDisplayMetrics().density + 0.5); // radius of the free-hand start handle
    private float zoomIconSize = (float) (15 * getContext().getResources().getDisplayMetrics().density + 0.5);
    private float strokeWidth = (float) (1 * getContext().getResources().getDisplayMetrics().density + 0.5); // guide line stroke
    private float margin = (float) (20 * getContext().getResources().getDisplayMetrics().density + 0.5); // margin to adjust for guidelines
    private PointF tempPoint = new PointF(); // current target point
    private float scale = 1.0f; // current zoom scale target
    /**
     * Null when touch-down finds no mask bitmap. It is replaced by the two-finger midpoint on a
     * second pointer down. zoom and rotate dereference it, so it must be set before either is
     * called.
     */
    private PointF pivot; // center of rotation
    /**
     * Where the current freehand stroke began. It is drawn as the start handle and is the end
     * point that closes the outline on ACTION_UP.
     */
    private PointF startPoint;
    private PointF releasePoint;
    /**
     * Defaults to 50 dp in pixels; setDistance and getDistance store and return it.
     */
    private float distance = ScreenUtil.dp2px(getContext(), 50);
    float offsetX = 0, offsetY = 0;

    private Activity activity;
    /**
     * The view's offset in the window. getThumbnailsBitmap adds it to view-space touch coordinates
     * to find the area to magnify.
     */
    private int[] screenLocation;

    /**
     * Latest move position in view coordinates. It is non-null from a move until the next
     * ACTION_UP, and while it is set onDraw draws the magnifier in freehand mode.
     */
    private PointF currentPoint;
    /**
     * Stroke points after mapping through getImageMatrix(), not raw touch coordinates;
     * cropByFreehand rebuilds the outline from them.
     */
    private List touchPoints;
    private Drawable zoomDrawable;
    private Drawable handleDrawable;
    private Drawable greenDrawable;

    /**
     * Where the magnifier thumbnail is drawn, always a handleSize square at one of the two top
     * corners.
     */
    private RectF thumbRect;
    private int viewWidth;
    /**
     * A third of the screen width. It is the side of both the corner zones tested in
     * updateThumbRect and the thumbnail square.
     */
    private int handleSize;
    private OnTouchDownListener touchDownListener;
    private float[] boundsPoints;
    private float lastDelta;
    /**
     * Two-pointer span and angle from the previous pinch step. A span of 0 means there is no
     * baseline yet, so the first step does not scale.
     */
    protected float lastPinchDistance, lastPinchAngle;


    public CutoutView(Context context) {
        this(context, null);
    }

    public CutoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CutoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The paint and paths must exist before any touch or draw. All three drawables are loaded
        // here, but handleDrawable is later swapped between red and green as the outline opens and
        // closes.
        initPaint();
        initPaths();

        touchPoints = new ArrayList();
        handleSize = ScreenUtil.getScreenWidth(getContext()) / 3;
        zoomDrawable = getResources().getDrawable(R.drawable.sticker_zoom);
        handleDrawable = getResources().getDrawable(R.drawable.shape_oval_red);
        greenDrawable = getResources().getDrawable(R.drawable.shape_oval_green);

        if (android.os.Build.VERSION.SDK_INT >= 11) {
            // Renders the view through an offscreen software layer, so the DST_OUT drawing in
            // onDraw erases pixels inside that layer.
            setLayerType(View.LAYER_TYPE_SOFTWARE, strokePaint);
        }
    }

    /**
     * Gets distance between two points
     */
    private float pointDistance(PointF start, PointF end) {
        // Plain Euclidean distance; for example, (0,0) to (30,40) gives 50.
        return (float) Math.sqrt((end.x - start.x) * (end.x - start.x) + (end.y - start.y) * (end.y - start.y));
    }

    private void addTouchPoint(float x, float y) {
        float[] pts = new float[]{x, y};
        // Maps through the image matrix before storing, so touchPoints lives in a different space
        // from maskPath, which keeps the raw coordinates.
        getImageMatrix().mapPoints(pts);
        PointF pointF = new PointF();
        pointF.set(pts[0], pts[1]);
        touchPoints.add(pointF);
    }

    /**
     * Starts a new free-hand drawing.
     */
    private void startStroke(MotionEvent event) {
        // Each touch-down starts a fresh outline. The first point goes into maskPath as raw
        // coordinates and into touchPoints as mapped coordinates.
        maskPath.reset();
        startPoint = new PointF(event.getX(), event.getY());
        touchPoints.clear();
        lastX = event.getX();
        lastY = event.getY();
        addTouchPoint(lastX, lastY);
        maskPath.moveTo(lastX, lastY);
    }

    /**
     * Checks if a touch is hitting the zoom handle
     */
    private boolean hitZoomIcon(int x, int y) {
        // Tests the bounds that drawGuide last gave the zoom icon, so a hit can only land where
        // the icon was last drawn. The rect is widened by 4 px per side; for example, bounds
        // (100,100,130,130) accept x and y from 96 through 133.
        Rect iconBounds = zoomDrawable.getBounds();
        final int touchBuffer = 4;
        iconBounds.inset(-touchBuffer, -touchBuffer);
        return iconBounds.contains(x, y);
    }

    /**
     * Crops in free-draw mode.
     */
    private Bitmap cropByFreehand(Bitmap photo, Matrix refMatrix, int w, int h) {
        Bitmap outputBitmap = null;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        try {
            // Builds the output at w×h, falling back to ARGB_4444 if the ARGB_8888 allocation runs
            // out of memory.
            outputBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            outputBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        }
        Canvas canvas = new Canvas(outputBitmap);
        // Everything up to restoreToCount goes into an offscreen layer, so the SRC_IN step below
        // blends only with the filled outline.
        int sCount = canvas.saveLayer(0, 0, w, h, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // The first point is appended again so the rebuilt outline returns to its start;
        // touchPoints keeps that extra point afterwards. Each quadTo uses the previous point as
        // its control, and that control equals the segment start, so every segment is effectively
        // a straight line.
        if (touchPoints.size() > 0) {
            touchPoints.add(touchPoints.size(), touchPoints.get(0));
            maskPath.reset();
            cutPath.reset();
            maskPath.moveTo(((PointF) touchPoints.get(0)).x, ((PointF) touchPoints.get(0)).y);
            // left and top are the smallest x and y among the points. cutPath is the same outline
            // shifted by them; for example, points (30,40), (130,90) and (80,140) give left 30 and
            // top 40, so cutPath starts at (0,0).
            float left = ((PointF) touchPoints.get(0)).x;
            for (int i = 1; i < touchPoints.size(); i++) {
                left = ((PointF) touchPoints.get(i)).x < left ? ((PointF) touchPoints.get(i)).x : left;
            }
            float top = ((PointF) touchPoints.get(0)).y;
            for (int i = 1; i < touchPoints.size(); i++) {
                top = ((PointF) touchPoints.get(i)).y < top ? ((PointF) touchPoints.get(i)).y : top;
            }
            cutPath.moveTo(((PointF) touchPoints.get(0)).x - left, ((PointF) touchPoints.get(0)).y - top);
            for (int j = 1; j < touchPoints.size(); j++) {
                maskPath.quadTo(((PointF) touchPoints.get(j - 1)).x, ((PointF) touchPoints.get(j - 1)).y, ((PointF) touchPoints.get(j)).x, ((PointF) touchPoints.get(j)).y);
                cutPath.quadTo(((PointF) touchPoints.get(j - 1)).x - left, ((PointF) touchPoints.get(j - 1)).y - top, ((PointF) touchPoints.get(j)).x - left, ((PointF) touchPoints.get(j)).y - top);
            }
            // The filled outline's alpha is what SRC_IN later keeps of the photo.
            canvas.drawPath(maskPath, paint);
        }
        // Path.op needs API 19. Where it is available, the outline is clipped to the w×h output
        // before its bounds are searched.
        if (Build.VERSION.SDK_INT >= 19) {
            Path maxPathRect = new Path();
            maxPathRect.addRect(0, 0, w, h, Path.Direction.CCW);
            Path rectPathIntersect = new Path();
            rectPathIntersect.op(maxPathRect, maskPath, Path.Op.INTERSECT);
            maskPath = rectPathIntersect;
        }
        // Walks the first contour, including its closing segment, in steps of 1 px of length to
        // find the bounding box, so a longer outline costs proportionally more samples.
        PathMeasure measure = new PathMeasure(maskPath, true);
        float[] point = new float[2];
        measure.getPosTan(0, point, null);
        float postLeft = point[0];
        float postMaxRight = point[0];
        float posTop = point[1];
        float posBottom = point[1];
        for (float i = 0; i < measure.getLength(); i += 1) {
            measure.getPosTan(i, point, null);
            if (point[0] < postLeft) {
                postLeft = point[0];
            }
            if (point[0] > postMaxRight) {
                postMaxRight = point[0];
            }
            if (point[1] < posTop) {
                posTop = point[1];
            }
            if (point[1] > posBottom) {
                posBottom = point[1];
            }
        }
        // The box is clamped to this view's width and height, not to w and h.
        if (postLeft < 0) {
            postLeft = 0;
        }
        if (postMaxRight > getWidth()) {
            postMaxRight = getWidth();
        }
        if (posTop < 0) {
            posTop = 0;
        }
        if (posBottom > getHeight()) {
            posBottom = getHeight();
        }
        // This local hides the shape matrix field and only shifts the outline so the box's
        // top-left corner sits at the origin. The stored path then lines up with the cropped
        // bitmap.
        Matrix matrix = new Matrix();
        matrix.postTranslate(-postLeft, -posTop);
        maskPath.transform(matrix);
        setPath(maskPath);

        // SRC_IN keeps the photo, placed by refMatrix, only where the outline was filled.
        // Restoring the layer composites the result into outputBitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(photo, refMatrix, paint);
        canvas.restoreToCount(sCount);

        Bitmap croppedBitmap = null;
        // Casts truncate. For example, a box from (30,40) to (130,140) yields a 100×100 copy taken
        // from (30,40). An empty box returns the whole w×h output instead, and the photo is
        // recycled in both cases.
        int width = (int) (postMaxRight - postLeft);
        int height = (int) (posBottom - posTop);
        if (width > 0 && height > 0) {
            croppedBitmap = Bitmap.createBitmap(outputBitmap, (int) postLeft, (int) posTop, width, height);
        }
        photo.recycle();

        return croppedBitmap == null ? outputBitmap : croppedBitmap;
    }

    /**
     * Draws the start handle for free-handing.
     */
    private void drawStartHandle(Canvas canvas) {
        // Centres a square of side 2 × handleRadius on the stroke's first touch. Nothing is drawn
        // before the first touch or after setDraw clears startPoint.
        if (startPoint != null) {
            handleDrawable.setBounds((int) (startPoint.x - handleRadius), (int) (startPoint.y - handleRadius), (int) (startPoint.x + handleRadius), (int) (startPoint.y + handleRadius));
            handleDrawable.draw(canvas);
        }
    }

    /**
     * Handles a move: extends the free-hand path and, in shape mode, zooms, rotates or moves the shape.
     */
    private void moveStroke(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // Moves of under 2 px on both axes are ignored and lastX and lastY stay put, so slow drags
        // accumulate until they pass the threshold.
        if (dx >= 2 || dy >= 2) {
            // The path runs to the midpoint of the last and current positions, with the last
            // position as control, which smooths the stroke. For example, last (100,100) and
            // current (110,104) record (105,102).
            midX = (x + lastX) / 2;
            midY = (y + lastY) / 2;
            addTouchPoint(midX, midY);
            if (drawMode) {
                // Any further movement reopens a freehand outline.
                closed = false;
            } else if (zooming) {
                // For a zoom-handle drag the scale is the ratio of pivot distances; for example,
                // 100 px last time and 120 px now gives 1.2.
                float distance = pointDistance(pivot, new PointF(event.getX(), event.getY()));
                scale = distance / lastZoomDistance;
                boolean scaleAllowed = true;
                // Shrinking is refused once the mapped diagonal between the bitmap's (0,0) and
                // (width,height) corners drops below 50 dp; squared lengths avoid a square root.
                // The early return also skips updating the baselines and lastX and lastY, so the
                // next move is measured from the older position.
                if (maskBitmap != null) { // prevent scaling to smaller than icon size
                    int size = (int) (50 * getContext().getResources().getDisplayMetrics().density + 0.5);
                    float[] connerPts = getUpdateConnerPts();
                    float x2 = connerPts[0] - connerPts[2];
                    float y2 = connerPts[1] - connerPts[3];
                    float size2 = x2 * x2 + y2 * y2;
                    if (size2 < size * size && scale <= 1)
                        scaleAllowed = false;
                }

                if (scaleAllowed) {
                    zoom(scale);
                } else {
                    return;
                }
                lastZoomDistance = distance;
                // Rotation follows the change in the finger's angle around the pivot since the
                // previous step.
                float angle = pivotAngle(event);
                rotate(angle - lastAngle);
                lastAngle = angle;
            } else {
                // (mid − last) × 2 equals the full finger delta, so the shape follows a single
                // finger exactly.
                matrix.postTranslate((midX - lastX) * 2, (midY - lastY) * 2);
                // With a second finger down, the shape is also pinch-zoomed and twisted about the
                // pivot set at ACTION_POINTER_DOWN.
                if (event.getPointerCount() >= 2) {
                    float distance = pointerSpan(event);
                    if (lastPinchDistance != 0) {
                        zoom(distance / lastPinchDistance);
                    }
                    lastPinchDistance = distance;
                    float angle = pointerAngle(event);
                    rotate(angle - lastPinchAngle);
                    lastPinchAngle = angle;
                }
            }
            // The path grows in every mode, shape mode included.
            maskPath.quadTo(lastX, lastY, midX, midY);
            lastX = x;
            lastY = y;
        }
    }

    private float pointerSpan(MotionEvent event) {
        // Distance between pointer 0 and pointer 1; the event must carry at least two pointers.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Returns the angle of the line between the first two pointers.
     */
    private float pointerAngle(MotionEvent event) {
        // Screen y grows downward. Pointers at (200,100) and (100,100) give 0°, and pointers at
        // (100,200) and (100,100) give 90°.
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }

    /**
     * Returns the angle of the touch point relative to the pivot.
     */
    private float pivotAngle(MotionEvent event) {
        // Needs a non-null pivot.
        return (float) Math.toDegrees(Math.atan2(event.getY() - pivot.y, event.getX() - pivot.x));
    }

    /**
     * Crops a bitmap by a path.
     */
    private Bitmap cropByPath(Bitmap photo, Matrix refMatrix, int w, int h) {
        Bitmap outputBitmap = null;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        try {
            // Same output allocation and offscreen layer as cropByFreehand.
            outputBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            outputBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        }
        Canvas canvas = new Canvas(outputBitmap);
        int sc = canvas.saveLayer(0, 0, w, h, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        SvgPathParser parser;
        String sample = null;

        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            // Reads the d attribute of the first path element in the asset. On any failure the
            // error is printed and sample stays null.
            InputStream inputStream = getContext().getAssets().open("shape/path/" + pathIndex + ".xml");
            Document doc = docBuilder.parse(inputStream);
            inputStream.close();
            Node node = doc.getDocumentElement().getElementsByTagName("path").item(0);
            sample = node.getAttributes().getNamedItem("d").getNodeValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The path data is parsed twice. cutPath keeps the outline for bounds and for setPath, and
        // the second copy is filled. Both are mapped through the shape matrix so they match the
        // shape shown on screen. Only the fill's coverage matters, because SRC_IN takes its colour
        // from the photo. If parsing throws, nothing is filled and cutPath keeps its earlier
        // value.
        parser = new SvgPathParser();
        try {
            cutPath = parser.parse(sample);
            cutPath.transform(matrix);
            //fill it in canvas
            Path path = parser.parse(sample);
            path.transform(matrix);
            Paint fillPaint = new Paint();
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(Color.BLUE);
            canvas.drawPath(path, fillPaint);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // As in cropByFreehand, the outline is clipped to the output where Path.op exists.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            Path maxPathRect = new Path();
            maxPathRect.addRect(0, 0, w, h, Path.Direction.CCW);
            Path rectPathIntersect = new Path();
            rectPathIntersect.op(maxPathRect, cutPath, Path.Op.INTERSECT);
            cutPath = rectPathIntersect;
        }
        // Same 1-px walk for the bounding box, then clamped to the view's size.
        PathMeasure measure = new PathMeasure(cutPath, true);
        float[] point = new float[2];
        measure.getPosTan(0, point, null);
        float postLeft = point[0];
        float postMaxRight = point[0];
        float posTop = point[1];
        float posBottom = point[1];
        for (float i = 0; i < measure.getLength(); i += 1) {
            measure.getPosTan(i, point, null);
            if (point[0] < postLeft) {
                postLeft = point[0];
            }
            if (point[0] > postMaxRight) {
                postMaxRight = point[0];
            }
            if (point[1] < posTop) {
                posTop = point[1];
            }
            if (point[1] > posBottom) {
                posBottom = point[1];
            }
        }
        if (postLeft < 0) {
            postLeft = 0;
        }
        if (postMaxRight > getWidth()) {
            postMaxRight = getWidth();
        }
        if (posTop < 0) {
            posTop = 0;
        }
        if (posBottom > getHeight()) {
            posBottom = getHeight();
        }
        //将绘制的路径移动到左上角
        Matrix matrix = new Matrix();
        // Declared after the shape transform above, this local hides the field and only shifts
        // cutPath to the crop origin.
        matrix.postTranslate(-postLeft, -posTop);
        cutPath.transform(matrix);
        setPath(cutPath);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(photo, refMatrix, paint);
        canvas.restoreToCount(sc);

        Bitmap croppedBitmap = null;
        // width and height stay floats here and are truncated only when copying, so 99.7 becomes
        // 99.
        float width = postMaxRight - postLeft;
        float height = posBottom - posTop;
        if (width > 0 && height > 0) {
            croppedBitmap = Bitmap.createBitmap(outputBitmap, (int) postLeft, (int) posTop, (int) width, (int) height);
        }
        photo.recycle();

        return croppedBitmap == null ? outputBitmap : croppedBitmap;
    }

    /**
     * Initializes the stroke paint.
     */
    private void initPaint() {
        // Creates a new paint, so the DST_OUT mode that onDraw sets on strokePaint in shape mode
        // is dropped whenever setDraw calls this.
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(ScreenUtil.dp2px(getContext(), 5));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(Color.parseColor("#4285f4"));
    }

    /**
     * Clears the closed free-hand path out of the canvas in free-draw mode.
     */
    private void drawMaskOverlay(Canvas canvas) {
        Paint maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setDither(true);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(0xFFFFFFFF);
        // DST_OUT keeps the destination only where the source is transparent, so this opaque fill
        // erases the view's pixels inside a closed outline. An open stroke erases nothing.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        if (closed)
            canvas.drawPath(maskPath, maskPaint);

        maskPaint.setXfermode(null);
    }

    /**
     * Initializes the shape paths.
     */
    private void initPaths() {
        // New objects rather than reset, so a Path handed out earlier by getPath keeps its
        // contents.
        maskPath = new Path();
        cutPath = new Path();
    }

    private float[] getUpdateConnerPts() {
        // Maps the (width,height) and (0,0) corners through the shape matrix into [x1, y1, x0,
        // y0]; moveStroke uses their distance as the on-screen diagonal. It needs a mask bitmap.
        float[] pts = new float[4];
        pts[0] = maskBitmap.getWidth();
        pts[1] = maskBitmap.getHeight();
        pts[2] = 0;
        pts[3] = 0;
        matrix.mapPoints(pts);
        return pts;
    }

    /**
     * Places the magnifier thumbnail in the top corner away from the touch.
     */
    private void updateThumbRect(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // For example, on a 1080-px screen handleSize is 360. A touch at (100,100) falls in the
        // left zone and puts the thumbnail at (720,0)–(1080,360) when viewWidth is 1080. A touch
        // outside both zones leaves it top-left. viewWidth comes from the last onDraw.
        Rect leftCorner = new Rect(0, 0, handleSize, handleSize);
        Rect rightCorner = new Rect(viewWidth - handleSize, 0, viewWidth, handleSize);

        ThumbSide thumbSide;
        if (leftCorner.contains(x, y))
            thumbSide = ThumbSide.left;
        else if (rightCorner.contains(x, y))
            thumbSide = ThumbSide.right;
        else
            thumbSide = ThumbSide.def;
        final float cornerSize = handleSize;
        switch (thumbSide) {
            case left:
                thumbRect = new RectF(rightCorner);
                break;
            case right:
                thumbRect = new RectF(leftCorner);
                break;
            case def:
                thumbRect = new RectF(0, 0, cornerSize, cornerSize);
                break;
        }
    }

    /**
     * Gets center of the shape for rotating and tilting.
     */
    private PointF getMaskCenter() {
        PointF pivotPoint;
        // Null without a mask bitmap, which also disables the zoom handle. The half is integer
        // division; for example, width 201, handleRadius 10 and margin 20 give 10 − 20 + 211 / 2 =
        // 95 before mapping through the shape matrix.
        if (maskBitmap == null) {
            pivotPoint = null;
        } else {
            float[] pts = new float[2];
            pts[0] = handleRadius - margin + (maskBitmap.getWidth() + handleRadius) / 2;
            pts[1] = handleRadius - margin + (maskBitmap.getHeight() + handleRadius) / 2;
            matrix.mapPoints(pts);
            pivotPoint = new PointF(pts[0], pts[1]);
        }
        return pivotPoint;
    }

    private Point getMaxPoint() {
        Point point;
        // Sorts both lists in place and pairs the largest x with the largest y, which may come
        // from different entries. Returns null if either list is empty.
        if (yList.size() > 0 && xList.size() > 0) {
            Collections.sort(xList);
            Collections.sort(yList);
            point = new Point((Integer) xList.get(xList.size() - 1), (Integer) yList.get(yList.size() - 1));
        } else {
            point = null;
        }
        return point;
    }

    private Point getMinPoint() {
        Point point;
        // Same as getMaxPoint but pairs the smallest x with the smallest y.
        if (yList.size() > 0 && xList.size() > 0) {
            Collections.sort(xList);
            Collections.sort(yList);
            point = new Point((Integer) xList.get(0), (Integer) yList.get(0));
        } else {
            point = null;
        }
        return point;
    }

    /**
     * Picks the crop by mode; photo is recycled either way.
     */
    public Bitmap crop(Bitmap photo, Matrix refMatrix, int w, int h) {
        // refMatrix places the photo in the w×h output; the mode set by setDraw picks the method.
        return drawMode ? cropByFreehand(photo, refMatrix, w, h) : cropByPath(photo, refMatrix, w, h);
    }

    public void rotate(float angle) {
        // Post-rotates about pivot, which must be non-null; a positive angle turns clockwise on
        // screen.
        matrix.postRotate(angle, pivot.x, pivot.y);
        invalidate();
    }

    public void setWindowInfo(Activity activity, int[] point) {
        // The point array is stored as given. Its x and y are added to touch coordinates in
        // getThumbnailsBitmap.
        this.activity = activity;
        screenLocation = point;
    }

    /**
     * Recycles the previous mask bitmap and keeps bitmap. pathIndex must name an asset under
     * shape/path/.
     */
    public void setShapeBitmap(Bitmap bitmap, int pathIndex) {
        // The view takes ownership of bitmap. The previous one is recycled, and this one may be
        // recycled later by setDraw(true) or by the next set call.
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
        }
        maskBitmap = bitmap;
        this.pathIndex = pathIndex;
        invalidate();
    }

    public void drawGuide(Canvas canvas) {
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#4285f4"));
        paint.setStrokeWidth(strokeWidth);
        // Corners are laid out as top-left (0,1), bottom-right (2,3), bottom-left (4,5) and
        // top-right (6,7). The top-left starts at handleRadius − margin and the bottom-right at
        // size + handleRadius, both before mapping through the shape matrix.
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            int width = maskBitmap.getWidth();
            int height = maskBitmap.getHeight();
            float[] pts = new float[8];
            pts[0] = this.handleRadius - margin;
            pts[1] = this.handleRadius - margin;
            pts[2] = width + this.handleRadius;
            pts[3] = height + this.handleRadius;
            pts[4] = this.handleRadius - margin;
            pts[5] = height + this.handleRadius;
            pts[6] = width + this.handleRadius;
            pts[7] = this.handleRadius - margin;
            this.matrix.mapPoints(pts);
            canvas.drawLine(pts[0], pts[1], pts[6], pts[7], paint);
            canvas.drawLine(pts[0], pts[1], pts[4], pts[5], paint);
            canvas.drawLine(pts[4], pts[5], pts[2], pts[3], paint);
            canvas.drawLine(pts[6], pts[7], pts[2], pts[3], paint);
            // Centres the zoom icon, 2 × zoomIconSize wide, on the mapped bottom-right corner;
            // hitZoomIcon tests these bounds on the next touch.
            this.zoomDrawable.setBounds((int) (pts[2] - this.zoomIconSize), (int) (pts[3] - this.zoomIconSize),
                    (int) (pts[2] + this.zoomIconSize), (int) (pts[3] + this.zoomIconSize));
            this.zoomDrawable.draw(canvas);
        }
    }

    public void updateRotation(boolean turned, float degree, float rotation) {
        lastDelta = rotation;
    }

    public boolean hasMask() {
        // True in shape mode once a bitmap is set, or in freehand mode after ACTION_UP closes an
        // outline. setDraw(true) clears both.
        return maskBitmap != null || closed;
    }

    public void zoom(float s) {
        // Post-scales about pivot, which must be non-null; s = 1.2 moves each point 20% farther
        // from it.
        matrix.postScale(s, s, pivot.x, pivot.y);
        invalidate();
    }

    public Matrix getBaseMatrix() {
        // Returns the live shape matrix, so changes made by the caller affect drawing, cropping
        // and hit-testing.
        return matrix;
    }

    public float[] getBoundsPoints() {
        // Same corner layout as drawGuide, mapped through the shape matrix and also kept in
        // boundsPoints. It needs a mask bitmap.
        float[] pts = new float[8];
        pts[0] = handleRadius - margin;
        pts[1] = handleRadius - margin;
        pts[2] = maskBitmap.getWidth() + handleRadius;
        pts[3] = maskBitmap.getHeight() + handleRadius;
        pts[4] = handleRadius - margin;
        pts[5] = maskBitmap.getHeight() + handleRadius;
        pts[6] = maskBitmap.getWidth() + handleRadius;
        pts[7] = handleRadius - margin;

        matrix.mapPoints(pts);

        boundsPoints = pts;
        return boundsPoints;
    }

    public float getDistance() {
        return distance;
    }

    public Path getPath() {
        return cutPath;
    }

    public Bitmap getThumbnailsBitmap() {
        // Captures the whole window through the decor view's drawing cache and cuts an 80 dp
        // square centred on currentPoint, shifted by screenLocation into window coordinates. The
        // square is pushed back inside at each edge; at density 2 the side is 160, so a touch at
        // window x 50 gives left 50 − 80 = −30, clamped to 0. onDraw calls this on every frame of
        // a freehand drag.
        View rootView = activity.getWindow().getDecorView();
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache();
        Bitmap bmp = rootView.getDrawingCache();
        Bitmap thumbnails;
        int w = ScreenUtil.dp2px(getContext(), 80);
        float left = (screenLocation[0] + currentPoint.x) - w / 2;
        float top = (screenLocation[1] + currentPoint.y) - w / 2;
        if (left < 0)
            left = 0;
        if (top < 0)
            top = 0;
        if (left + w > bmp.getWidth())
            left = bmp.getWidth() - w;
        if (top + w > bmp.getHeight())
            top = bmp.getHeight() - w;
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        thumbnails = Bitmap.createBitmap(bmp, (int) left, (int) top, w, w);
        rootView.setDrawingCacheEnabled(false);
        return thumbnails;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // updateThumbRect reads viewWidth, so it stays 0 until the first draw.
        viewWidth = canvas.getWidth();
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Freehand mode erases inside a closed outline, then draws the outline, the start handle
        // and, during a drag, the framed thumbnail.
        if (drawMode) {
            drawMaskOverlay(canvas);
            canvas.drawPath(maskPath, strokePaint);
            drawStartHandle(canvas);
            if (currentPoint != null && thumbRect != null) {
                Bitmap thumbnails = getThumbnailsBitmap();
                final Rect source = new Rect(0, 0, thumbnails.getWidth(), thumbnails.getHeight());
                canvas.drawBitmap(thumbnails, source, thumbRect, strokePaint);
                canvas.drawRect(thumbRect, strokePaint);
            }
        } else {
            // Shape mode draws the mask with DST_OUT, which erases this view's pixels wherever the
            // bitmap is opaque. The mode stays on strokePaint until initPaint replaces the paint.
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            if (matrix != null) {
                if (maskBitmap != null && !maskBitmap.isRecycled()) {
                    canvas.drawBitmap(maskBitmap, matrix, strokePaint);
                }
            }
            drawGuide(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking drops the pointer-index bits, so a second finger arrives as ACTION_POINTER_DOWN.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The listener is called without a null check, so one must be set first. Replacing
                // the paths leaves getPath empty until the next crop.
                touchDownListener.onTouchDown();
                initPaths();
                xList.clear();
                yList.clear();
                startStroke(event);
                zooming = false;
                // Recomputed on every touch-down from the current shape matrix, and null without a
                // mask.
                pivot = getMaskCenter();
                if (!drawMode) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // Without a mask there is no pivot, so the zoom handle cannot be grabbed.
                    if (pivot != null && hitZoomIcon(x, y)) {
                        tempPoint.set(event.getX(), event.getY());
                        lastZoomDistance = pointDistance(pivot, tempPoint);
                        lastAngle = pivotAngle(event);
                        zooming = true;
                    } else
                        zooming = false;
                } else {
                    // Starting a new outline reopens it, shown by the red handle and a transparent
                    // background.
                    handleDrawable = getResources().getDrawable(R.drawable.shape_oval_red);
                    setBackgroundColor(Color.parseColor("#00000000"));
                    closed = false;
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() > 1) {
                    // Resets the pinch baselines and pivots at the two fingers' midpoint; for
                    // example, (100,200) and (300,400) give (200,300).
                    lastPinchDistance = pointerSpan(event);
                    lastPinchAngle = pointerAngle(event);

                    pivot = new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // The magnifier position and corner are refreshed on every move, but onDraw only
                // shows them in freehand mode.
                moveStroke(event);
                currentPoint = new PointF(event.getX(), event.getY());
                updateThumbRect(event);
                break;

            case MotionEvent.ACTION_UP:
                // On release the outline is closed with a curve from its current end back to the
                // start point, with the release point as control. The green handle and dim
                // background mark it as closed, and clearing currentPoint hides the magnifier.
                if (drawMode) {
                    releasePoint = new PointF(event.getX(), event.getY());
                    try {
                        maskPath.quadTo(releasePoint.x, releasePoint.y, startPoint.x, startPoint.y);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    maskPath.close();
                    closed = true;
                    handleDrawable = getResources().getDrawable(R.drawable.shape_oval_green);
                    setBackgroundColor(Color.parseColor("#bb000000"));
                    currentPoint = null;
                }
                break;
        }
        // Every event triggers a redraw and is consumed, so the view receives the whole gesture.
        invalidate();
        return true;
    }

    public void setDistance(float distance) {
        this.distance = distance;
        invalidate();
    }


    /**
     * @param drawMode - if true free-hand mode is used, shape mode otherwise.
     */
    public void setDraw(boolean drawMode) {
        // Switching mode discards the outline, the points, the shape transform and the closed
        // state.
        this.drawMode = drawMode;
        initPaint();
        initPaths();

        yList.clear();
        xList.clear();
        touchPoints.clear();
        matrix.reset();

        startPoint = null;
        releasePoint = null;
        // The outline drawn before is gone, so it no longer counts as closed.
        closed = false;
        midX = 0;
        midY = 0;

        if (this.drawMode) {
            // Freehand mode recycles and drops the shape bitmap, so hasMask becomes false.
            if (maskBitmap != null && !maskBitmap.isRecycled()) {
                maskBitmap.recycle();
                maskBitmap = null;
            }
        } else {
            // Shape mode centres a bitmap that is already set, using integer halves; a 400×300
            // bitmap in a 1080×1920 view moves by (340, 810). The setters do not centre, so the
            // bitmap must be set before this call.
            if (maskBitmap != null && !maskBitmap.isRecycled()) {
                matrix.postTranslate((getWidth() / 2) - (maskBitmap.getWidth() / 2), (getHeight() / 2) - (maskBitmap.getHeight() / 2));
            }
        }

        // The dim overlay shows at once in shape mode, while freehand mode dims only after an
        // outline closes.
        if (this.drawMode) {
            setBackgroundColor(Color.parseColor("#00000000"));
        } else
            setBackgroundColor(Color.parseColor("#bb000000"));
        invalidate();
    }

    /**
     * Sets the shape bitmap.
     */
    public void setMaskBitmap(Bitmap bitmap) {
        // Same ownership rule as setShapeBitmap, but pathIndex is kept, so cropByPath still reads
        // the previous shape asset.
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
        }
        maskBitmap = bitmap;
        invalidate();
    }

    public void setOnTouchDownListener(OnTouchDownListener listener) {
        this.touchDownListener = listener;
    }

    /**
     * Sets the path used for cropping.
     */
    public void setPath(Path p) {
        // The crop methods store their origin-aligned outline here, so getPath matches the
        // coordinates of the returned bitmap.
        cutPath = p;
    }

}
