/*
 * Wraps the support library's PathParser so that callers see every failure as a ParseException.
 */
package star.collagemaker.lib.collage;

import android.graphics.Path;
import android.support.v4.graphics.PathParser;

import java.text.ParseException;

/**
 * Turns SVG path data (the "d" attribute) into a Path.
 */
public class SvgPathParser {

    /**
     * Null data and any RuntimeException from the parser both throw at offset 0; the latter
     * carries the path data as its message.
     */
    public Path parse(String pathData) throws ParseException {
        if (pathData == null) {
            throw new ParseException("no path data", 0);
        }
        try {
            return PathParser.createPathFromPathData(pathData);
        } catch (RuntimeException e) {
            throw new ParseException(pathData, 0);
        }
    }
}
