/*
 * Reads a JSON document from the app's assets at the path given to setPath and keeps the parsed
 * object for getJson and getPadding. Callers set the path, call load, then read the results; any
 * failure to open, read or parse is printed and leaves the earlier object in place.
 */
package star.collagemaker.bitmapsource;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

import star.collagemaker.lib.resource.Item;

public class AssetJsonLoader extends Item {

  private String path;

  private JSONObject json;

  private int index;

  public void setIndex(int index) {
    this.index = index;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public JSONObject getJson() {
    return json;
  }

  /**
   * The template's "padding" value, 0 when it has none.
   */
  public float getPadding() {
    // json is null until load has parsed a document, so load must succeed before this is called.
    return (float) json.optDouble("padding", 0);
  }

  public void load() {

    if (path == null || path == "") {
      return;
    }

    // The context comes from Item and must be set before load, since the asset manager is taken
    // from it.
    AssetManager assets = context.getAssets();

    try {
      StringBuilder buf = new StringBuilder();
      InputStream stream = assets.open(path);
      BufferedReader in = new BufferedReader(new InputStreamReader(stream), 4096);

      String str;
      // readLine drops line breaks, so lines are joined with no separator, which JSON parsing
      // accepts between tokens.
      while ((str = in.readLine()) != null) {
        buf.append(str);
      }
      in.close();

      this.json = new JSONObject(buf.toString());

    } catch (Exception e) {
      // On failure json keeps whatever value it had before this call.
      e.printStackTrace();
    }

  }

}
