/*
 * Draws one collage cell as a polygon bounded by an ordered ring of LayoutLine objects, where each
 * line meets the next, and the last meets the first, at a corner. syncLayoutParams is the central
 * step: it intersects the lines, scales the results, shifts line copies by paddingLayout toward
 * the side named in paddingOrientation, takes the bounding box as the view's location and rebuilds
 * path relative to that box, with quadratic curves at the corners when layoutRound is set. Scale,
 * padding and handler changes all rerun it, and hitTest and the IrregularLayoutDraw share the
 * resulting path.
 */
package star.collagemaker.lib.collage.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import star.collagemaker.lib.collage.CollageScale;
import star.collagemaker.lib.collage.IrregularLayoutDraw;

/**
 * Ca thể hiện bố cục 2
 */

@SuppressLint("NewApi")
public class PolygonLayout extends BaseCollageView {
    private float layoutRound;
    /**
     * Ordered ring of lines; syncLayoutParams reads it and changes the originals only by appending
     * crossovers.
     */
    protected List<LayoutLine> lineList = new ArrayList<LayoutLine>();
    /**
     * Corners of the padded, scaled polygon in layout coordinates, one per line once
     * syncLayoutParams has run.
     */
    private List<PointF> vertexPointList;
    /**
     * Corners before padding, multiplied by scaleX and scaleY.
     */
    private List<PointF> oriVertexPointList;
    private List<LineEditor> handlers;
    private Path path = new Path();
    /**
     * The drawer holds this same Path object, so setPath must hand it the replacement as well.
     */
    private IrregularLayoutDraw pathDrawer = new IrregularLayoutDraw(this, path);

    /**
     * Maps a line name to top, bottom, left or right, choosing the side that line is shifted
     * toward when padding is applied.
     */
    private Map<String, String> paddingOrientation;

    private float paddingLayout = 0;

    private float scaleX = 1.0F;

    private float scaleY = 1.0F;

    /**
     * Three points per corner when rounded: curve start, corner as control point, curve end, in
     * layout coordinates.
     */
    private List<PointF> bezierPointList;

    /**
     * Bounding box of the padded polygon; path coordinates are relative to its top-left corner.
     */
    private RectF layoutRect = new RectF();

    public PolygonLayout(Context context) {
        super(context);
        setLayoutDraw(pathDrawer);
        vertexPointList = new ArrayList<PointF>();
        bezierPointList = new ArrayList<PointF>();
        oriVertexPointList = new ArrayList<PointF>();
    }

    /**
     * Solves both line equations by Cramer's rule. Example: x = 5 from (5, 0)-(5, 10) gives A =
     * 10, B = 0, C = -50, and y = 3 from (0, 3)-(10, 3) gives A = 0, B = -10, C = 30; the
     * denominator is -100, so the result is (5, 3). Parallel lines give a zero denominator and
     * non-finite coordinates.
     */
    private PointF intersect(LayoutLine line1, LayoutLine line2) {
        float x = (line1.B * line2.C - line2.B * line1.C)/(line1.A * line2.B - line2.A * line1.B);
        float y = (line2.A * line1.C - line1.A * line2.C)/(line1.A * line2.B - line2.A * line1.B);
        return new PointF(x, y);
    }

    @Override
    public void adjustTop(float offset) {
    }

    @Override
    public void adjustLeft(float offset) {
    }

    @Override
    public void adjustRight(float offset) {
    }

    @Override
    public void adjustBottom(float offset) {
    }

    /**
     * Scales compound: two calls with 1.2 leave scaleX at 1.44, and each call rebuilds the
     * geometry before redrawing.
     */
    public void multiplyScaleX(float scaleAmount){
        this.scaleX = this.scaleX * scaleAmount;
        syncLayoutParams();
        this.invalidate();
    }

    public void multiplyScaleY(float scaleAmount){
        this.scaleY = this.scaleY * scaleAmount;
        syncLayoutParams();
        this.invalidate();
    }
    @Override
    public void getInnerRect(RectF rect) {
        rect.set(layoutRect);
    }

    @Override
    public boolean hitTest(float x, float y) {
        // Turns path into a Region clipped to the path's own bounds and tests the point at
        // whole-pixel precision.
        Region region = new Region();
        if(path != null) {
            RectF rect = new RectF();
            if(layoutRect.contains(x,y)) { // 快速取样 缩小点击范围
                // Path coordinates are relative to layoutRect: with left 100 and top 50, a touch
                // at (130, 80) is tested as (30, 30).
                x -= layoutRect.left;
                y -= layoutRect.top;
                path.computeBounds(rect, true);
                region.setPath(path, new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom));
                if (region.contains((int)x, (int)y)) {
                    return true;
                }
            }
        }
        return false;
    }

    public List<PointF> getBezierPointList() {
        return bezierPointList;
    }

    public List<LineEditor> getHandlers() {
        return handlers;
    }

    public float getLayoutRound() {
        return layoutRound;
    }

    public List<LayoutLine> getLineList() {
        return lineList;
    }

    public List<PointF> getOriVertexPointList(){

        return oriVertexPointList;
    }

    @Override
    public float getPaddingLayout() {
        return paddingLayout;
    }
    public Path getPath() {
        return path;
    }

    public List<PointF> getVertexPointList() {
        return vertexPointList;
    }

    /**
     * Calls apply on every handler in order; with no handlers set it does nothing.
     */
    public void init() {
        if (handlers == null) {
            return;
        }
        for (LineEditor h : handlers){
            h.apply();
        }
    }
    public void syncLayoutParams()
    {
        // All three point lists and the path are rebuilt from scratch on each call.
        vertexPointList.clear();
        bezierPointList.clear();
        oriVertexPointList.clear();
        path.reset();
        LayoutLine line1, line2;
        // Find the vertex like origin -> Start is at (0,0)
        for (int i = 0; i < lineList.size(); i++) {
            line1 = lineList.get(i);
            // Corner i is where line i meets line i + 1; the last line wraps to the first.
            line2 = (i == lineList.size() - 1) ? lineList.get(0) : lineList.get(i + 1);
            // Both lines get their own copy of the corner, so later edits to the vertex lists do
            // not move their crossovers.
            PointF crossPoint = intersect(line1, line2);
            // adding crossover stick onto line
            line1.addCrossover(new PointF(crossPoint.x, crossPoint.y));
            line2.addCrossover(new PointF(crossPoint.x, crossPoint.y));
            if (crossPoint != null) {
                vertexPointList.add(crossPoint);
                oriVertexPointList.add(new PointF(crossPoint.x, crossPoint.y));
            }
        }
        // scale
        for (PointF p : oriVertexPointList) {
         // Multiplied in place, so this list holds scaled corners while vertexPointList keeps the
         // unscaled ones until it is cleared below.
         p.x = p.x * this.scaleX;
         p.y = p.y * this.scaleY;
        }
        // Padding works on copies, so lineList keeps its unscaled, unpadded positions for the next
        // rebuild.
        List<LayoutLine> tempOriLineList = new ArrayList<LayoutLine>();
        for(LayoutLine li : lineList) {
            tempOriLineList.add(li.copy());
        }
        // Move the line to see if it needs padding (Move and store line)
        for (int i = 0; i < tempOriLineList.size(); i++) {
            LayoutLine line = tempOriLineList.get(i);
            // The copy's K still comes from the unscaled points, as setPoints leaves K alone; A,
            // B, C and angle follow the scaled points.
            line.setPoints(line.getPointStart().x * scaleX, line.getPointStart().y * scaleY, line.getPointEnd().x * scaleX, line.getPointEnd().y * scaleY);
            if(paddingLayout != 0) {
                // Find the midpoint
                PointF controlPoint = new PointF(line.getPointStart().x + (line.getPointEnd().x - line.getPointStart().x)/2, line.getPointStart().y + (line.getPointEnd().y - line.getPointStart().y)/2);
                // pStart and pEnd lie on either side of the line, paddingLayout away from its
                // midpoint; pStart sits above pEnd, or to its left on a vertical line.
                PointF pStart = null, pEnd = null;
               // Case Vertical and Horizontal line
               if(line.getPointStart().x == line.getPointEnd().x)
               {
                   pStart = new PointF(controlPoint.x - paddingLayout, controlPoint.y);
                   pEnd = new PointF(controlPoint.x + paddingLayout, controlPoint.y);
               }
               else if (line.getPointStart().y == line.getPointEnd().y)
               {
                   pStart = new PointF(controlPoint.x , controlPoint.y - paddingLayout);
                   pEnd = new PointF(controlPoint.x , controlPoint.y + paddingLayout);
               }
               else {
                   // thiết lập khoảng cách middle -> point[i], point[i+1]
                   double hypotenuse = paddingLayout/ Math.sin(Math.toRadians(90));
                   double oppositeY = Math.abs(Math.sin(Math.toRadians(90 - line.angle)) * hypotenuse);
                   double oppositeX = Math.abs(hypotenuse * Math.sin(Math.toRadians(line.angle)));
                   // With K negative pEnd is offset down and to the right of the midpoint, with K
                   // positive down and to the left, in each case along the line's normal.
                   if (line.K < 0) {
                       // Draw from topleft->bottom right
                       pStart = new PointF(controlPoint.x - (float) oppositeX, controlPoint.y - (float) oppositeY);
                       pEnd = new PointF(controlPoint.x + (float) oppositeX, controlPoint.y + (float) oppositeY);
                   } else {
                       // Draw from bottomleft-> top right
                       pStart = new PointF(controlPoint.x + (float) oppositeX, controlPoint.y - (float) oppositeY);
                       pEnd = new PointF(controlPoint.x - (float) oppositeX, controlPoint.y + (float) oppositeY);
                   }
               }
                    // top and left move the copy through pStart, bottom and right through pEnd; a
                    // missing map or an unknown name leaves the line where it is. The copies have
                    // isPublic off, so the border check in adjustToPoint does not apply.
                    if(paddingOrientation!=null) {
                        String orientation = paddingOrientation.get(line.getName());
                        if ("top".equals(orientation)) {
                            line.adjustToPoint(pStart);
                        } else if ("bottom".equals(orientation)) {
                            line.adjustToPoint(pEnd);
                        } else if ("left".equals(orientation)) {
                            line.adjustToPoint(pStart);
                        } else if ("right".equals(orientation)) {
                            line.adjustToPoint(pEnd);
                        }
                    }
            }
        }
        // Find the vertex (New vertex)
        vertexPointList.clear();
        path.reset();
        // Setup path
        boolean firstPoint = true;
        for (int i = 0; i < tempOriLineList.size(); i++) {
            LayoutLine primaryLine = tempOriLineList.get(i);
            PointF crossPoint = intersect(primaryLine, (i == tempOriLineList.size() - 1) ? tempOriLineList.get(0) : tempOriLineList.get(i + 1));
            if (crossPoint != null) {
                vertexPointList.add(crossPoint);
                if(firstPoint) {
                    path.moveTo(crossPoint.x, crossPoint.y);
                    firstPoint = false;
                }else {
                    path.lineTo(crossPoint.x, crossPoint.y);
                }
            }
        }
        path.close();
        layoutRect.set(0.0F,0.0F,0.0F,0.0F);

        // layoutRect becomes the view's location, and the final path is drawn relative to its
        // top-left corner.
        path.computeBounds(layoutRect, false);
        setLocationRect(layoutRect);

        path.reset();
        if(layoutRound != 0) {
            CollageScale scale = CollageScale.getInstance();
            // Corner size: strength = layoutRound * scalePx(500), capped at half the edge to the
            // neighbouring corner; if scalePx(500) is 500, layoutRound 0.1 gives 50, and an
            // 80-pixel edge caps it at 40.
            float bRound = scale.scalePx(500);
            boolean firstBezier = true;
            for(int i = 0; i < tempOriLineList.size(); i++) {
                LayoutLine currentLine = tempOriLineList.get(i);
                LayoutLine awaitLine;
                // point0 is this corner, point1 the next and point2 the previous, all relative to
                // layoutRect; point2 to point0 runs along currentLine, point0 to point1 along
                // awaitLine.
                PointF point0 = new PointF(vertexPointList.get(i).x - this.layoutRect.left, vertexPointList.get(i).y - this.layoutRect.top);
                PointF point1;
                if(i == tempOriLineList.size() - 1) {
                    point1 = new PointF(vertexPointList.get(0).x - this.layoutRect.left, vertexPointList.get(0).y - this.layoutRect.top);
                    awaitLine = tempOriLineList.get(0);
                }
                else {
                    point1 = new PointF(vertexPointList.get(i + 1).x - this.layoutRect.left, vertexPointList.get(i + 1).y - this.layoutRect.top);
                    awaitLine = tempOriLineList.get(i + 1);
                }
                PointF point2;
                if(i == 0) {
                    point2 = new PointF(vertexPointList.get(vertexPointList.size()- 1).x - this.layoutRect.left, vertexPointList.get(vertexPointList.size()- 1).y - this.layoutRect.top);
                } else {
                    point2 = new PointF(vertexPointList.get(i - 1).x - this.layoutRect.left, vertexPointList.get(i - 1).y - this.layoutRect.top);
                }

                PointF pStart = new PointF(-1, -1);
                PointF controlPoint = new PointF(vertexPointList.get(i).x - this.layoutRect.left, vertexPointList.get(i).y - this.layoutRect.top);
                PointF pEnd = new PointF(-1, -1);

                float strength = layoutRound * bRound;
                double maxRange = Math.sqrt(Math.pow(point0.x - point2.x, 2) + Math.pow(point0.y - point2.y, 2));
                if(maxRange/2 < strength) {
                    strength = (float)maxRange/2;
                }

                // Draw starting point
                if(currentLine.getPointStart().x == currentLine.getPointEnd().x) {
                    pStart.x =controlPoint.x;
                    pStart.y =controlPoint.y - strength;
                    float minRange = Math.min(point0.y, point2.y);
                    float maxRange2 = Math.max(point0.y, point2.y);
                    if(minRange > pStart.y || pStart.y >= maxRange2) {
                        pStart.y =controlPoint.y + strength;
                   }
                }  else if(currentLine.getPointStart().y == currentLine.getPointEnd().y) {
                    pStart.y =controlPoint.y;
                    pStart.x =controlPoint.x - strength;
                    float minRange = Math.min(point0.x, point2.x);
                    float maxRange2 = Math.max(point0.x, point2.x);
                    if(minRange > pStart.x || pStart.x >= maxRange2) {
                        pStart.x =controlPoint.x + strength;
                    }
                }  else {
                    // For a sloped line the step is (strength * cos(angle), strength * sin(angle))
                    // along the line; the sign pair follows K and is reversed if isWithinBounds
                    // rejects it.
                    double hypotenuse = strength/ Math.sin(Math.toRadians(90));
                    double oppositeX = Math.abs(Math.sin(Math.toRadians(90 - currentLine.angle)) * hypotenuse);
                    double oppositeY = Math.abs(hypotenuse * Math.sin(Math.toRadians(currentLine.angle)));
                    if(currentLine.K < 0) {
                        pStart.x =controlPoint.x - (float)oppositeX;
                        pStart.y =controlPoint.y + (float)oppositeY;
                    } else {
                        pStart.x =controlPoint.x - (float)oppositeX;
                        pStart.y =controlPoint.y - (float)oppositeY;
                    }
                    if(!isWithinBounds(point0,point2,pStart)) {
                        if(currentLine.K < 0) {
                            pStart.x =controlPoint.x + (float)oppositeX;
                            pStart.y =controlPoint.y - (float)oppositeY;
                        } else {
                            pStart.x =controlPoint.x + (float)oppositeX;
                            pStart.y =controlPoint.y + (float)oppositeY;
                        }
                    }
                }

                // Draw to the middle point
                strength = layoutRound * bRound;
                // pEnd is placed the same way along awaitLine toward point1, with its own cap of
                // half that edge.
                double maxRange2 = Math.sqrt(Math.pow(point0.x - point1.x, 2) + Math.pow(point0.y - point1.y, 2));
                if(maxRange2/2 < strength) {
                    strength = (float)maxRange2/2;
                }
                // Draw Ending point
                if(awaitLine.getPointStart().x == awaitLine.getPointEnd().x) {
                    pEnd.x =controlPoint.x;
                    pEnd.y =controlPoint.y - strength;
                    float minRange = Math.min(point0.y, point1.y);
                    float maxRange3 = Math.max(point0.y, point1.y);
                    if(minRange > pEnd.y || pEnd.y >= maxRange3) {
                        pEnd.y =controlPoint.y + strength;
                    }
                } else if(awaitLine.getPointStart().y == awaitLine.getPointEnd().y) {
                    pEnd.y =controlPoint.y;
                    pEnd.x =controlPoint.x - strength;
                    float minRange = Math.min(point0.x, point1.x);
                    float maxRange3 = Math.max(point0.x, point1.x);
                    if(minRange > pEnd.x || pEnd.x >= maxRange3) {
                        pEnd.x =controlPoint.x + strength;
                    }
                }
                else {
                    double hypotenuse = strength/ Math.sin(Math.toRadians(90));
                    double oppositeX = Math.abs(Math.sin(Math.toRadians(90 - awaitLine.angle)) * hypotenuse);
                    double oppositeY = Math.abs(hypotenuse * Math.sin(Math.toRadians(awaitLine.angle)));
                    if(awaitLine.K < 0) {
                        pEnd.x =controlPoint.x + (float)oppositeX;
                        pEnd.y =controlPoint.y - (float)oppositeY;
                    } else {
                        pEnd.x =controlPoint.x + (float)oppositeX;
                        pEnd.y =controlPoint.y + (float)oppositeY;
                    }
                    if(!isWithinBounds(point0,point1,pEnd)) {
                        if(awaitLine.K < 0) {
                            pEnd.x =controlPoint.x - (float)oppositeX;
                            pEnd.y =controlPoint.y + (float)oppositeY;
                        } else {
                            pEnd.x =controlPoint.x - (float)oppositeX;
                            pEnd.y =controlPoint.y - (float)oppositeY;
                        }
                    }
                }
                // Each corner adds a straight line to pStart (a move for the first corner) and a
                // quadratic curve through the corner to pEnd; close joins the last pEnd to the
                // first pStart.
                if(firstBezier) {
                    path.moveTo(pStart.x, pStart.y);
                    firstBezier = false;
                } else {
                    path.lineTo(pStart.x, pStart.y);
                }
                path.quadTo(controlPoint.x, controlPoint.y,pEnd.x, pEnd.y);
                // Store bezier point into a list bezierPointList
                // Save counter point
                bezierPointList.add(new PointF(pStart.x + this.layoutRect.left, pStart.y + this.layoutRect.top));
                // Save intersections
                bezierPointList.add(new PointF(controlPoint.x + this.layoutRect.left, controlPoint.y + this.layoutRect.top));
                // 　Save the end
                bezierPointList.add(new PointF(pEnd.x + this.layoutRect.left, pEnd.y + this.layoutRect.top));
            }
        } else {
            // Without rounding the path is the plain polygon through the padded corners, shifted
            // by layoutRect.
            boolean firstVertex = true;
            for (PointF p : vertexPointList) {
                if(firstVertex)  {
                    path.moveTo(p.x -  this.layoutRect.left, p.y - this.layoutRect.top);
                    firstVertex = false;
                }else {
                    path.lineTo(p.x -  this.layoutRect.left, p.y - this.layoutRect.top);
                }
            }
        }
        path.close();
        // Sets a software layer on API 11 and up, where setLayerType exists.
        setSoftwareLayer(this);
    }
    public void setHandlers(List<LineEditor> handlers) {
        this.handlers = handlers;
    }

    public void setLayoutRound(float round) {
        this.layoutRound = round;
    }

    public void setLineList(List<LayoutLine> lineList) {
        this.lineList = lineList;
    }
    /**
     * Each handler gets the padding as its step and is applied before the rebuild, so
     * syncLayoutParams reads lineList as the handlers left it.
     */
    @Override
    public void setPaddingLayout(float dp) {
        paddingLayout = dp;
        if (handlers != null) {
            for (LineEditor h : handlers){
                h.setStep(dp);
            }
        }
        init();
        syncLayoutParams();
        invalidate();
    }

    public void setPaddingOrientation(Map<String, String> map) {
        this.paddingOrientation = map;
    }

    /**
     * Replaces the path for both this view and the drawer; syncLayoutParams then resets and fills
     * the new one.
     */
    public void setPath(Path path) {
        this.path = path;
        pathDrawer.setPath(this.path);
    }
    private void setSoftwareLayer(View view) {        
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
    
    /**
     * Inclusive bounding-box test on the segment from point0 to point1: (5, 5) lies within (0,
     * 0)-(10, 10), (11, 5) does not. The vertical and horizontal branches instead reject the
     * maximum itself.
     */
    private boolean isWithinBounds(PointF point0, PointF point1, PointF pointX) {
    	float minX = Math.min(point0.x, point1.x);
    	float maxX = Math.max(point0.x, point1.x);
    	float minY = Math.min(point0.y, point1.y);
    	float maxY = Math.max(point0.y, point1.y);
    	if(minX > pointX.x || pointX.x > maxX) {
    		return false;
    	}
    	if(minY > pointX.y || pointX.y > maxY) {
    		return false;
    	}
    	return true;
    }
}
