package star.collagemaker.lib.collage.builder;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import star.collagemaker.lib.collage.CollageSlotInfo;
import star.collagemaker.lib.collage.ImageExtras;

/**
 * Reads a template's JSON and hands it to a builder: the settings first, then guide lines and
 * handles, then pieces, handle points, texts, shapes and photos, and the links last. Coordinates
 * are template units, 0 to 1000 down and 0 to 1000 * ratio across. Keys of the top object:
 * <pre>
 * lines    [[name, x1, y1, x2, y2]]                   guide lines
 * handles  [[name, x1, y1, x2, y2, min, max, fromY]]  movable lines; fromY 1 measures min/max on y
 * pieces   [{name, rect:[l, t, r, b], lines:"a,b,c,d", ...ImageExtras keys}]
 * images   [[name, l, t, r, b, handle]]               drag points of a handle
 * texts    [[name, l, t, r, b]]                       horizontal dividers
 * shapes   [[name, l, t, r, b]]                       vertical dividers
 * photos   [[name, l, t, r, b, asset]]                decorations
 * links    [[name, [before...], [after...]]]         elements that move with a point or divider
 * </pre>
 * plus the CollageSlotInfo keys. A malformed template is logged and stops the load.
 */
public class PuzzleLoader {

    public void load(JSONObject json, PuzzleLayoutBuilder builder) {
        try {
            builder.setTemplate(new CollageSlotInfo(json));
            JSONArray a = array(json, "lines");
            for (int i = 0; i < a.length(); i++) {
                JSONArray l = a.getJSONArray(i);
                builder.addGuideLine(l.getString(0), rect(l, 1));
            }
            a = array(json, "handles");
            for (int i = 0; i < a.length(); i++) {
                JSONArray h = a.getJSONArray(i);
                builder.addHandle(h.getString(0), rect(h, 1), h.optInt(7) == 1,
                        (float) h.getDouble(5), (float) h.getDouble(6));
            }
            a = array(json, "pieces");
            for (int i = 0; i < a.length(); i++) {
                JSONObject p = a.getJSONObject(i);
                builder.addPiece(p.getString("name"), rect(p.getJSONArray("rect"), 0), new ImageExtras(p));
            }
            a = array(json, "images");
            for (int i = 0; i < a.length(); i++) {
                JSONArray b = a.getJSONArray(i);
                builder.addImage(b.getString(0), rect(b, 1), b.getString(5));
            }
            a = array(json, "texts");
            for (int i = 0; i < a.length(); i++) {
                builder.addText(a.getJSONArray(i).getString(0), rect(a.getJSONArray(i), 1));
            }
            Set<String> shapes = new HashSet<>();
            a = array(json, "shapes");
            for (int i = 0; i < a.length(); i++) {
                shapes.add(a.getJSONArray(i).getString(0));
                builder.addShape(a.getJSONArray(i).getString(0), rect(a.getJSONArray(i), 1));
            }
            a = array(json, "photos");
            for (int i = 0; i < a.length(); i++) {
                JSONArray p = a.getJSONArray(i);
                builder.addPhoto(p.getString(0), rect(p, 1), p.getString(5));
            }
            a = array(json, "links");
            for (int i = 0; i < a.length(); i++) {
                JSONArray k = a.getJSONArray(i);
                // vertical dividers link through linkHandlers, points and texts through linkPieces
                if (shapes.contains(k.getString(0))) {
                    builder.linkHandlers(k.getString(0), names(k.getJSONArray(1)), names(k.getJSONArray(2)));
                } else {
                    builder.linkPieces(k.getString(0), names(k.getJSONArray(1)), names(k.getJSONArray(2)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static JSONArray array(JSONObject json, String key) {
        JSONArray a = json.optJSONArray(key);
        return a != null ? a : new JSONArray();
    }

    private static Rect rect(JSONArray a, int from) throws JSONException {
        return new Rect(a.getInt(from), a.getInt(from + 1), a.getInt(from + 2), a.getInt(from + 3));
    }

    private static List<String> names(JSONArray a) throws JSONException {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            names.add(a.getString(i));
        }
        return names;
    }
}
