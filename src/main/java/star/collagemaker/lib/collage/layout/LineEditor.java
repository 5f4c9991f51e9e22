/*
 * Inserts a set of lines into a PolygonLayout's line list, or removes them, depending on where a
 * measuring line lies. apply reads the measurer's X or Y intercept and compares it with the
 * threshold, which may be shifted by twice the step. It then runs the action configured for the
 * greater case or the not-greater case. The host, the measurer and the actions must be set before
 * apply.
 */
package star.collagemaker.lib.collage.layout;

import java.util.Iterator;
import java.util.List;

public class LineEditor {
    private float threshold;
    private boolean measureY;
    private LineAction thresholdAction;
    private float step;
    private List lines;
    private LineAction greaterAction;
    private LayoutLine measurer;
    private PolygonLayout host;
    private LineAction lessAction;

    /**
     * Example: threshold 50, step 5 and threshold action ADD give 60. An intercept of 62 runs the
     * greater action, while exactly 60 runs the less action. A null action does nothing.
     */
    public void apply() {
        float measureValue = 0;
        // measureY picks the Y intercept; otherwise the X intercept is used.
        if(measureY) {
            measureValue = measurer.getYIntercept();
        } else {
            measureValue = measurer.getXIntercept();
        }

        float comparisonValue = threshold;
        if(thresholdAction == LineAction.ADD) {
            comparisonValue += (step * 2);
        }
        else if(thresholdAction == LineAction.DEL) {
            comparisonValue -= (step * 2);
        }

        if( measureValue > comparisonValue ) {
            if( greaterAction == LineAction.ADD ) {
                addLines();
            } else if( greaterAction == LineAction.DEL ) {
                removeLines();
            }
        }
        else if(!(measureValue > comparisonValue)) {
            if( lessAction == LineAction.ADD ) {
                addLines();
            } else if( lessAction == LineAction.DEL ) {
                removeLines();
            }
        }
    }

    public void setThreshold(float threshold) {
    	this.threshold = threshold;
    }
    
    public void setLines(List lines) {
    	this.lines = lines;
    }
    
    public void setGreaterAction(LineAction greaterAction) {
    	this.greaterAction = greaterAction;
    }
    
    public void setMeasurer(LayoutLine measurer) {
    	this.measurer = measurer;
    }
    
    public void setHost(PolygonLayout host) {
    	this.host = host;
    }
    
    public void setMeasureY(boolean measureY) {
    	this.measureY = measureY;
    }
    
    /**
     * The line set must not be empty. If its first line is already in the host's list, the whole
     * set is skipped, so repeated apply calls add nothing twice.
     */
    public void addLines() {
        if(lines != null) {
          List lineList = host.getLineList();
          if(lineList.indexOf(lines.get(0)) == -1) {
              for(Iterator i = lines.iterator(); i.hasNext();) {
                  LayoutLine line = (LayoutLine)i.next();
                  // Each line goes right after its previous line. A previous line that is not in
                  // the list gives index -1 + 1 = 0, the front. Lines are inserted in list order,
                  // so one added earlier can serve as the previous line of a later one.
                  lineList.add( lineList.indexOf(line.getPreviousLine()) + 1, line);
              }
          }
        }
    }
    
    public void setStep(float step) {
    	this.step = step;
    }

    public void setLessAction(LineAction lessAction) {
    	this.lessAction = lessAction;
    }
    
    /**
     * Lines not in the host's list are skipped; List.remove takes out only the first matching
     * entry.
     */
    public void removeLines() {
        if(lines != null) {
          List lineList = host.getLineList();
          for(Iterator i = lines.iterator(); i.hasNext();) {
              LayoutLine line = (LayoutLine)i.next();
              if(lineList.indexOf(line) != -1) {
                  lineList.remove(line);             
              }
          }
        }
    }

    public void setThresholdAction(LineAction thresholdAction) {
    	this.thresholdAction = thresholdAction;
    }
}
