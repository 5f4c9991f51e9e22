/*
 * Models one straight dividing line of a collage layout by two endpoints and the coefficients of
 * its equation Ax + By + C = 0, which PolygonLayout intersects with neighbouring lines to find
 * polygon corners. setPoints is the one place that refreshes A, B, C and angle, while K is fixed
 * at construction. adjustToPoint slides the line parallel to itself, limited to a border range for
 * public lines that have one. Points gathered through addCrossover feed computeExtremePoints,
 * which keeps the two farthest apart.
 */
package star.collagemaker.lib.collage.layout;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import star.collagemaker.lib.collage.CollageScale;

public class LayoutLine implements Cloneable{
    private String name;
    private LayoutLine previousLine;
    private PointF pointStart =  new PointF();
    private PointF pointEnd = new PointF();
    private PointF sExtremePoint = new PointF(); // Smallest extreme point
    private PointF eExtremePoint = new PointF(); // End extreme point
    /**
     * Intersections recorded on this line; they accumulate until clearCrossovers is called.
     */
    private List<PointF> crossoverList;
    private boolean isPublic = false;
    private boolean isBorderFromY = false;
    /**
     * A value of -1 on either border means no range is set, and adjustToPoint then moves the line
     * freely.
     */
    private float minBorder = -1.0F;
    private float maxBorder = -1.0F;

    /**
     * A, B and C satisfy A*x + B*y + C = 0 at both endpoints; K is the slope dy/dx and angle the
     * unsigned incline in whole degrees, 0 to 90.
     */
    public float A,B,C,K,angle;
    public LayoutLine(String name, float xStart, float yStart, float xEnd, float yEnd) {
        this.name = name;

        this.crossoverList = new ArrayList<PointF>();
        setPoints(xStart, yStart, xEnd, yEnd);
        // K comes only from the constructor's points; setPoints leaves it unchanged, so it still
        // holds after adjustToPoint moves the line parallel.
        K = (yEnd - yStart)/(xEnd - xStart);
    }

    public void setBorderFromY(boolean isFromY){
        this.isBorderFromY = isFromY;
    }
    public void setPoints(float xStart, float yStart, float xEnd, float yEnd) {
        this.pointStart = new PointF(xStart, yStart);
        this.pointEnd =  new PointF(xEnd, yEnd);

        // Example: (0, 0) to (10, 5) gives A = 5, B = -10, C = 0, so 5x - 10y = 0 holds at both
        // ends.
        A = (pointEnd.y - pointStart.y);
        B = (pointStart.x - pointEnd.x);
        C = pointEnd.x * pointStart.y - pointStart.x * pointEnd.y;

        float width = Math.abs(pointStart.x - pointEnd.x);
        float height = Math.abs(pointStart.y - pointEnd.y);
        double length = Math.sqrt(width * width + height * height);
        // asin of the vertical share of the length, in degrees: from (0, 0) to (10, 10) it is
        // asin(0.707) = 45; two equal points give NaN, which Math.round turns into 0.
        angle = Math.round((float) (Math.asin(height/length)/Math.PI*180.0));
    }
    public void setPublic(boolean isPub){
        this.isPublic = isPub;
    }

    public LayoutLine getPreviousLine() {
        return previousLine;
    }

    public void setPreviousLine(LayoutLine previousLine) {
        this.previousLine = previousLine;
    }

    /**
     * Moves the line parallel to itself so it passes through point. The new line spans x (or y for
     * a vertical line) from 0 to scalePx(1000). It returns false, and stays put, for a null point
     * or when a handle with a range would leave it.
     */
    public boolean adjustToPoint(PointF point) {
        if (point == null) {
            return false;
        }
        PointF lineStart;
        PointF lineEnd;

        CollageScale collageScale = CollageScale.getInstance();
        if (this.pointStart.x == this.pointEnd.x)
        {
            lineStart = new PointF(point.x, 0);
            lineEnd = new PointF(point.x, collageScale.scalePx(1000));
        }
        else if (this.pointStart.y == this.pointEnd.y)
        {
            lineStart = new PointF(0, point.y);
            lineEnd = new PointF(collageScale.scalePx(1000), point.y);
        }
        else
        {
            // Keeps slope K and solves the intercept through point: K = 2 and point (3, 10) give
            // yStart = 4 and yEnd = 2 * scalePx(1000) + 4.
            float yStart = point.y - this.K * point.x;
            float endX = collageScale.scalePx(1000);
            float yEnd = this.K * endX + yStart;
            lineStart = new PointF(0, yStart);
            lineEnd = new PointF(endX, yEnd);
        }
        // The trial runs on a copy with isPublic off, so the nested call skips this check, and the
        // real line moves only when the copy's intercept lies in [minBorder, maxBorder], ends
        // included.
        if(isPublic && minBorder != -1 && maxBorder != -1) {
            boolean isMatched;
            LayoutLine lineTemp = copy();
            lineTemp.isPublic = false;
            lineTemp.adjustToPoint(point);
            // Check if it is in the middle of the point
            if(isBorderFromY)
            {
                // With isBorderFromY the y-intercept (value at x = 0) is compared, otherwise the
                // x-intercept (value at y = 0).
                float valueY = lineTemp.getYIntercept();
                isMatched = minBorder <= valueY && valueY <= maxBorder;
            }
            else
            {
                float valueX = lineTemp.getXIntercept();
                isMatched = minBorder <= valueX && valueX <= maxBorder;
            }
            if (!isMatched) {
                return false;
            }
        }
        setPoints(lineStart.x, lineStart.y, lineEnd.x, lineEnd.y);
        return true;
    }

    public void setMinBorder(float minBorder){
        this.minBorder = minBorder;
    }
    public void setMaxBorder(float maxBorder){
        this.maxBorder = maxBorder;
    }
    public PointF getPointStart() {
        return pointStart;
    }
    public void addCrossover(PointF crossover){
        this.crossoverList.add(crossover);
    }
    public PointF getPointEnd() {
        return pointEnd;
    }
    @Override
    public Object clone()
    {
        return copy();
    }

    /**
     * The copy gets name, endpoints and extreme points; previous line, crossovers, public flag and
     * borders start at defaults, and K is recomputed from the current endpoints.
     */
    public LayoutLine copy() {
        LayoutLine rs = new LayoutLine(this.name, this.pointStart.x, this.pointStart.y, this.pointEnd.x, this.pointEnd.y);
        rs.sExtremePoint = new PointF(sExtremePoint.x, sExtremePoint.y);
        rs.eExtremePoint = new PointF(eExtremePoint.x, eExtremePoint.y);
        return rs;
    }

    public String getName() {
        return name;
    }

    /**
     * Lines are equal when their names are equal, and hashCode likewise uses the name alone.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LayoutLine that = (LayoutLine) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    public PointF getSExtremePoint() {
        return sExtremePoint;
    }

    public void clearCrossovers(){
        crossoverList.clear();
    }
    /**
     * Where the line meets y = 0: for 5x - 10y - 20 = 0 that is x = -(-20 / 5) = 4.
     */
    public float getXIntercept(){
        return -(C / A);
    }

    /**
     * Where the line meets x = 0: for the same line y = -(-20 / -10) = -2.
     */
    public float getYIntercept(){
        return -(C / B);
    }
    /**
     * Checks every ordered pair of crossovers and keeps the pair with the largest squared
     * distance, the one with smaller x as sExtremePoint; with fewer than two distinct points the
     * old extremes stay, since only a distance above 0 replaces them.
     */
    public void computeExtremePoints() {
        double maxSquaredDistance = 0;
        for(int i = 0; i < crossoverList.size(); i++) {
            for (int j = 0; j < crossoverList.size(); j++) {
                double squaredDistance = Math.abs(Math.pow(crossoverList.get(i).y - crossoverList.get(j).y, 2) + Math.pow(crossoverList.get(i).x - crossoverList.get(j).x, 2));
                if(squaredDistance > maxSquaredDistance) {
                    maxSquaredDistance = squaredDistance;

                   if(crossoverList.get(i).x < crossoverList.get(j).x) {
                       sExtremePoint = crossoverList.get(i);
                       eExtremePoint = crossoverList.get(j);
                   } else {
                       sExtremePoint = crossoverList.get(j);
                       eExtremePoint = crossoverList.get(i);
                   }
                }
            }
        }
    }

    public PointF getEExtremePoint() {
        return eExtremePoint;
    }

    public boolean isPublic() {
        return isPublic;
    }

    @Override
    public String toString() {
        return "LayoutLine{" +
                "name='" + name + '\'' +
                ", previousLine=" + previousLine +
                ", pointStart=" + pointStart +
                ", pointEnd=" + pointEnd +
                ", sExtremePoint=" + sExtremePoint +
                ", eExtremePoint=" + eExtremePoint +
                ", crossoverList=" + crossoverList +
                ", isPublic=" + isPublic +
                ", isBorderFromY=" + isBorderFromY +
                ", minBorder=" + minBorder +
                ", maxBorder=" + maxBorder +
                ", A=" + A +
                ", B=" + B +
                ", C=" + C +
                ", K=" + K +
                ", angle=" + angle +
                '}';
    }
}
