/*
 * Paints drop shadows under each cell of a collage layout. onDraw works in this view's own
 * coordinates. drawShadows targets a canvas supplied by the caller, at template and shadow sizes
 * given by the caller. Both walk the puzzle's collage views and pick one of four painters through
 * setShape, based on the cell's layout-draw type. They then size that painter to the cell's inner
 * rectangle and, for path-shaped cells, give it the cell's outline. The painters are single shared
 * instances, so shape, bounds and path are set again for every cell before it is drawn. setPuzzle
 * must be called before either draw method, because both read puzzle directly.
 */
package star.collagemaker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.List;

import star.collagemaker.lib.collage.CircleMaskShape;
import star.collagemaker.lib.collage.CollageScale;
import star.collagemaker.lib.collage.IrregularLayoutDraw;
import star.collagemaker.lib.collage.PaddingLayoutDraw;
import star.collagemaker.lib.collage.builder.LayoutPuzzle;
import star.collagemaker.lib.collage.layout.BaseCollageView;
import star.collagemaker.lib.collage.layout.PolygonLayout;
import star.collagemaker.lib.collage.layout.OvalLayout;
import star.collagemaker.lib.collage.layout.PathLayoutItem;
import star.collagemaker.lib.util.ScreenUtil;
import star.collagemaker.shadow.OvalShadow;
import star.collagemaker.shadow.PathShadow;
import star.collagemaker.shadow.RectShadow;
import star.collagemaker.shadow.ShadowDepth;
import star.collagemaker.shadow.ShadowParams;
import star.collagemaker.shadow.ShadowType;
import star.collagemaker.shadow.SpecialShadow;

@SuppressLint("NewApi")
public class ShadowBackgroundView extends View {

    /**
     * Depth3 parameters that onDraw uses as they are; drawShadows builds its own scaled copy for
     * each cell.
     */
    private ShadowParams shadowParams;
    private RectShadow rectShadow;
    private OvalShadow ovalShadow;
    private PathShadow pathShadow;
    private SpecialShadow specialShadow;
    /**
     * The painter currently selected, always one of the four instances created in initShadows;
     * setShape switches it.
     */
    private ShadowType shadowType = null;

    private RectF bounds;
    /**
     * Corner rounding, multiplied by puzzleScale before it is converted to pixels for the
     * rectangle painter.
     */
    private float layoutRound = 0f;
    private LayoutPuzzle puzzle;
    /**
     * Starts as CollageScale.maxShowSize and is replaced by the puzzle's show size in setPuzzle.
     */
    private float puzzleScale = CollageScale.maxShowSize;
    /**
     * Only onDraw passes this to the special painter; drawShadows leaves that painter's stroke
     * width as it was last set.
     */
    private float pathStrokeWidth;

    public ShadowBackgroundView(Context context) {
        super(context);
        initShadows();
    }

    public ShadowBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShadows();
    }

    private void initShadows() {
        shadowParams = new ShadowParams();
        shadowParams.init(getContext(), ShadowDepth.Depth3);
        ovalShadow = new OvalShadow();
        rectShadow = new RectShadow();
        pathShadow = new PathShadow();
        specialShadow = new SpecialShadow(getContext());
        shadowType = rectShadow;

        bounds = new RectF();
    }

    /**
     * Only for the oval painter: trims the longer side equally at both ends, which leaves a
     * centred square. A 100 by 60 box loses 20 on the left and 20 on the right and becomes 60 by
     * 60. The method reads shadowType, so it must run after setShape.
     */
    private void adjustToSquare(RectF bounds) {
        if (shadowType == ovalShadow) {
            if (bounds.width() < bounds.height()) {
                float padding = (bounds.height() - bounds.width()) / 2;
                bounds.top += padding;
                bounds.bottom -= padding;
            } else {
                float padding = (bounds.width() - bounds.height()) / 2;
                bounds.left += padding;
                bounds.right -= padding;
            }
        }
    }

    /**
     * Draws shadows onto a canvas of another size. Each cell's inner rectangle is offset by
     * padding, scaled by scaleX and scaleY, and then passed through CollageScale.scaleBy with the
     * template and shadow dimensions. Path-shaped cells get a transformed copy of their outline,
     * and the special painter is blurred offscreen before it is composited.
     */
    @SuppressLint("WrongCall")
	public void drawShadows(Canvas canvas, float scaleX, float scaleY, float padding, int templetWidth, int templetHeight, int shadowWidth, int shadowHeight) {

        CollageScale collageScale = CollageScale.getInstance();

        // The translation comes before the scale, so the padding is scaled as well: a padding of
        // 10 with scaleX 2 shifts x by 20.
        Matrix offsetMatrix = new Matrix();
        offsetMatrix.postTranslate(padding, padding);
        offsetMatrix.postScale(scaleX, scaleY);

        RectF bounds = new RectF();

        List<BaseCollageView> collageViews = puzzle.getCollageViews();
        for (BaseCollageView collageView : collageViews) {
            collageView.getInnerRect(bounds);
            offsetMatrix.mapRect(bounds);

            RectF shadowRect = new RectF(CollageScale.scaleBy(bounds.left, templetWidth, shadowWidth),
                    CollageScale.scaleBy(bounds.top, templetHeight, shadowHeight),
                    CollageScale.scaleBy(bounds.right, templetWidth, shadowWidth),
                    CollageScale.scaleBy(bounds.bottom, templetHeight, shadowHeight));

            // The radius is derived from the larger side of the target canvas rather than from
            // this view's size.
            rectShadow.setCornerRadius(collageScale.scaleRatio(puzzleScale * layoutRound, Math.max(canvas.getWidth(), canvas.getHeight())));

            // The layout-draw type picks the painter. Padding draws get the special painter,
            // circle masks get the oval painter, irregular draws get the path painter, and
            // anything else gets the rectangle painter.
            if (collageView.getLayoutDraw() instanceof PaddingLayoutDraw) {
                setShape(ShapeType.SPECIAL_PATH);
            } else if (collageView.getLayoutDraw() instanceof CircleMaskShape) {
                setShape(ShapeType.OVAL);
            } else if (collageView.getLayoutDraw() instanceof IrregularLayoutDraw) {
                setShape(ShapeType.PATH);
            } else {
                setShape(ShapeType.RECT);
            }

            adjustToSquare(shadowRect);

            specialShadow.setTemplateSize(templetWidth, templetHeight);

            // shadow params scaled from the view height to the template height
            ShadowParams scaledParams = new ShadowParams();
            // A fresh Depth3 set for each cell keeps the shared shadowParams unscaled for onDraw.
            scaledParams.init(getContext(), ShadowDepth.Depth3);
            scaledParams.topBlur = CollageScale.scaleBy(scaledParams.topBlur, templetHeight, getHeight());
            scaledParams.topOffset = CollageScale.scaleBy(scaledParams.topOffset, templetHeight, getHeight());
            scaledParams.bottomBlur = CollageScale.scaleBy(scaledParams.bottomBlur, templetHeight, getHeight());
            scaledParams.bottomOffset = CollageScale.scaleBy(scaledParams.bottomOffset, templetHeight, getHeight());
            // The full mapped rectangle is set first. The path branches below set it again with a
            // 0,0 origin, because the paths they pass already carry the cell's position.
            shadowType.setParameters(scaledParams, (int) shadowRect.left, (int) shadowRect.top, (int) shadowRect.right, (int) shadowRect.bottom);

            if (shadowType instanceof PathShadow && collageView instanceof PolygonLayout) {
                shadowType.setParameters(scaledParams, 0, 0, (int) shadowRect.right, (int) shadowRect.bottom);
                Path shadowPath = new Path();
                PolygonLayout v = (PolygonLayout) collageView;
                // Rounded polygons arrive as triples of start, control and end points. Each triple
                // draws a line to the start and then a quadratic curve to the end. The loop steps
                // by 3, so it expects the list length to be a multiple of 3.
                if (v.getLayoutRound() != 0) {
                    List<PointF> fPointList = v.getBezierPointList();
                    boolean isFirst = true;
                    for (int i = 0; i < fPointList.size(); i += 3) {
                        float startX = padding * 2 + CollageScale.scaleBy(fPointList.get(i).x, templetWidth, shadowWidth) * scaleX;
                        float startY = padding * 2 + CollageScale.scaleBy(fPointList.get(i).y, templetWidth, shadowWidth) * scaleX;
                        if (isFirst) {
                            shadowPath.moveTo(startX, startY);
                            isFirst = false;
                        }

                        shadowPath.lineTo(startX, startY);

                        float controlX = padding * 2 + CollageScale.scaleBy(fPointList.get(i + 1).x, templetWidth, shadowWidth) * scaleX;
                        float controlY = padding * 2 + CollageScale.scaleBy(fPointList.get(i + 1).y, templetWidth, shadowWidth) * scaleX;
                        float endX = padding * 2 + CollageScale.scaleBy(fPointList.get(i + 2).x, templetWidth, shadowWidth) * scaleX;
                        float endY = padding * 2 + CollageScale.scaleBy(fPointList.get(i + 2).y, templetWidth, shadowWidth) * scaleX;
                        shadowPath.quadTo(controlX, controlY, endX, endY);
                    }
                } else {
                    List<PointF> fPointList = v.getVertexPointList();
                    boolean isFirst = true;
                    for (PointF point : fPointList) {
                        float x = CollageScale.scaleBy(point.x, templetWidth, shadowWidth) * scaleX + padding * 2;
                        float y = CollageScale.scaleBy(point.y, templetWidth, shadowWidth) * scaleX + padding * 2;
                        if (isFirst) {
                            shadowPath.moveTo(x, y);
                            isFirst = false;
                        }
                        Log.i("MyData", "name " + v.getName() + " x " + x + " y " + y);
                        shadowPath.lineTo(x, y);
                    }
                }
                // Closing joins the last point back to the first before the path goes to the
                // painter.
                shadowPath.close();
                ((PathShadow) shadowType).setPath(shadowPath);
            } else if (shadowType instanceof PathShadow && collageView instanceof PathLayoutItem) {
                shadowType.setParameters(scaledParams, 0, 0, (int) shadowRect.right, (int) shadowRect.bottom);
                PathLayoutItem v = (PathLayoutItem) collageView;
                // The cell's path is copied, so transforming it here leaves the cell's own path
                // untouched.
                Path outPath = new Path(v.getDrawPath());
                RectF outRect = new RectF();
                v.getInnerRect(outRect);

                // A uniform factor of templetWidth * scaleX / shadowWidth: with templetWidth 1000,
                // scaleX 1 and shadowWidth 500 the factor is 2. The translation then moves the
                // path to the cell's mapped top-left corner, plus twice the padding.
                float scale = ((float) templetWidth * scaleX) / (float) shadowWidth;
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                matrix.postTranslate(padding * 2 + CollageScale.scaleBy(outRect.left, templetWidth, shadowWidth) * scaleX, padding * 2 + CollageScale.scaleBy(outRect.top, templetHeight, shadowHeight) * scaleY);
                outPath.transform(matrix);
                outPath.close();
                ((PathShadow) shadowType).setPath(outPath);
            } else if (shadowType instanceof SpecialShadow && collageView instanceof OvalLayout) {
                shadowType.setParameters(scaledParams, 0, 0, (int) shadowRect.right, (int) shadowRect.bottom);
                OvalLayout v = (OvalLayout) collageView;
                Path outPath = new Path(v.getDrawPath());
                RectF outRect = new RectF();
                v.getInnerRect(outRect);

                // The same copy, scale and translate steps as the path branch above, handed to the
                // special painter instead.
                float scale = ((float) templetWidth * scaleX) / (float) shadowWidth;
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                matrix.postTranslate(padding * 2 + CollageScale.scaleBy(outRect.left, templetWidth, shadowWidth) * scaleX, padding * 2 + CollageScale.scaleBy(outRect.top, templetHeight, shadowHeight) * scaleY);
                outPath.transform(matrix);
                outPath.close();
                ((SpecialShadow) shadowType).setPath(outPath);
            }
            // The special painter is rendered to an offscreen bitmap, and extractAlpha blurs it
            // with a 15 px normal mask at alpha 80. extractAlpha writes an offset into outline.
            // The canvas is shifted by that offset, converted through dip2px, for the draw and
            // then shifted back, so later cells are not displaced. Each cell's bitmap is recycled
            // right after it is drawn.
            if (shadowType instanceof SpecialShadow) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setAlpha(80);
                paint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));
                int[] outline = new int[2];
                Bitmap bitmap = (((SpecialShadow) shadowType).createShadowBitmap(2.0f)).extractAlpha(paint, outline);
                canvas.translate(-ScreenUtil.dip2px(getContext(), outline[0]), -ScreenUtil.dip2px(getContext(), outline[1]));
                canvas.drawBitmap(bitmap, 0, 0, paint);
                canvas.translate(ScreenUtil.dip2px(getContext(), outline[0]), ScreenUtil.dip2px(getContext(), outline[1]));
                bitmap.recycle();
            } else {
                // Every other painter draws itself directly on the canvas.
                shadowType.onDraw(canvas);
            }
        }
    }

    /**
     * setLayerType does not exist before API 11, so older versions are skipped.
     */
    public void enableSoftwareLayer(View source) {
        if (Build.VERSION.SDK_INT >= 11)
            source.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Draws on-screen shadows in this view's coordinates. Each cell's inner rectangle is shifted
     * by the left and top padding, and the corner radius is puzzleScale * layoutRound converted
     * with scalePx. Unlike drawShadows, the cells' paths are passed as they are, with no copying
     * or scaling. The shared bounds field is refilled for every cell.
     */
    @SuppressLint("WrongCall")
	@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        List<BaseCollageView> collageViews = puzzle.getCollageViews();
        for (BaseCollageView collageView : collageViews) {
            collageView.getInnerRect(bounds);
            bounds.left += getPaddingLeft();
            bounds.right += getPaddingLeft();
            bounds.top += getPaddingTop();
            bounds.bottom += getPaddingTop();
            rectShadow.setCornerRadius(CollageScale.getInstance().scalePx(puzzleScale * layoutRound));

            if (collageView.getLayoutDraw() instanceof PaddingLayoutDraw) {
                setShape(ShapeType.SPECIAL_PATH);
            } else if (collageView.getLayoutDraw() instanceof CircleMaskShape) {
                setShape(ShapeType.OVAL);
            } else if (collageView.getLayoutDraw() instanceof IrregularLayoutDraw) {
                setShape(ShapeType.PATH);
            } else {
                setShape(ShapeType.RECT);
            }

            // Must run after setShape, because only the oval painter squares the bounds.
            adjustToSquare(bounds);

            // Only the special painter takes a stroke width, and it is set before the bounds are
            // applied.
            if (shadowType instanceof SpecialShadow) {
                ((SpecialShadow) shadowType).setStrokeWidth(pathStrokeWidth);
            }

            shadowType.setParameters(shadowParams, (int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);

            if (shadowType instanceof PathShadow && collageView instanceof PolygonLayout) {
                ((PathShadow) shadowType).setPath(((PolygonLayout) collageView).getPath());
            }
            if (shadowType instanceof PathShadow && collageView instanceof PathLayoutItem) {
                ((PathShadow) shadowType).setPath(((PathLayoutItem) collageView).getDrawPath());
            }
            if (shadowType instanceof SpecialShadow && collageView instanceof OvalLayout) {
                ((SpecialShadow) shadowType).setPath(((OvalLayout) collageView).getDrawPath());
            }
            shadowType.onDraw(canvas);
        }
    }

    /**
     * Only stored; it takes effect on the next draw, where it is combined with puzzleScale.
     */
    public void setLayoutRound(float puzzeRound) {
        this.layoutRound = puzzeRound;
    }

    public void setPathStrokeWidth(float pathStrokeWidth) {
        this.pathStrokeWidth = pathStrokeWidth;
    }

    /**
     * Also adopts the puzzle's show size as puzzleScale, so a null puzzle throws here. No redraw
     * is requested.
     */
    public void setPuzzle(LayoutPuzzle puzzle) {
        this.puzzle = puzzle;
        this.puzzleScale = puzzle.getShowSize();
    }

    /**
     * Replaces the painter only when the current one is not an instance of the requested class, so
     * repeated calls keep the same object. A ShapeType outside the four handled values leaves the
     * painter unchanged.
     */
    public void setShape(ShapeType type) {
        if (type == ShapeType.RECT) {
            if (!(shadowType instanceof RectShadow))
                shadowType = rectShadow;
        } else if (type == ShapeType.OVAL) {
            if (!(shadowType instanceof OvalShadow))
                shadowType = ovalShadow;
        } else if (type == ShapeType.PATH) {
            if (!(shadowType instanceof PathShadow))
                shadowType = pathShadow;
        } else if (type == ShapeType.SPECIAL_PATH) {
            if (!(shadowType instanceof SpecialShadow))
                shadowType = specialShadow;
        }
    }

    /**
     * Use {@link #setShape(ShapeType)} instead
     */
    @Deprecated
    public void setShape(boolean isRect) {
        // The boolean form chooses only between the rectangle and oval painters; the path and
        // special painters cannot be reached through it.
        if (isRect) {
            if (!(shadowType instanceof RectShadow))
                shadowType = rectShadow;
        } else {
            if (!(shadowType instanceof OvalShadow))
                shadowType = ovalShadow;
        }
    }
}
