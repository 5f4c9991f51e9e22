/*
 * Builds a LayoutPuzzle from template callbacks, converting each template rectangle to screen
 * pixels through the shared CollageScale before storing it. Guide lines and handles are kept in
 * two lists so that later pieces, handlers and corner points can look up a line by name. Each
 * piece's ImageExtras chooses the view it gets, its lines, its line editors and its mask paths.
 * Once elements are added, the link methods connect them by name. The add methods read
 * CollageScale.getInstance(), which setTemplate creates, and name lookups only find lines that
 * were added earlier.
 */
package star.collagemaker.lib.collage.builder;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;

import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import star.collagemaker.lib.collage.BorderDraw;
import star.collagemaker.lib.collage.CircleMaskShape;
import star.collagemaker.lib.collage.CollageScale;
import star.collagemaker.lib.collage.CollageSlotInfo;
import star.collagemaker.lib.collage.ImageExtras;
import star.collagemaker.lib.collage.SvgPathParser;
import star.collagemaker.lib.collage.layout.BaseCollageView;
import star.collagemaker.lib.collage.layout.BitmapDecoration;
import star.collagemaker.lib.collage.layout.CollageElement;
import star.collagemaker.lib.collage.layout.CollageGroup;
import star.collagemaker.lib.collage.layout.PolygonLayout;
import star.collagemaker.lib.collage.layout.CornerPoint;
import star.collagemaker.lib.collage.layout.GraphicPiece;
import star.collagemaker.lib.collage.layout.IndexedPath;
import star.collagemaker.lib.collage.layout.LineAction;
import star.collagemaker.lib.collage.layout.LineEditor;
import star.collagemaker.lib.collage.layout.LayoutLine;
import star.collagemaker.lib.collage.layout.OvalLayout;
import star.collagemaker.lib.collage.layout.PathLayoutItem;

/**
 * Holds the puzzle being built and the named lines that later calls refer to, so the order of
 * calls matters: lines first, then the pieces, corner points and links that use them.
 */
public class JsonPuzzleLayoutBuilder implements PuzzleLayoutBuilder {
    private Context context;
    private LayoutPuzzle layoutPuzzle;
    /**
     * Guide lines are stored here and also added to the puzzle; pieces and editors usually receive
     * copies of them.
     */
    private List<LayoutLine> guideLines = new ArrayList<>();
    /**
     * Handles are stored here and also added to the puzzle; pieces, editors and corner points
     * receive these same instances, not copies.
     */
    private List<LayoutLine> handles = new ArrayList<>();
    /**
     * Starts at CollageScale.maxShowSize and only goes down, as addPiece lowers it to the smallest
     * piece width or height seen.
     */
    private float minSize = CollageScale.maxShowSize;

    public JsonPuzzleLayoutBuilder(Context context) {
        this.context = context;
        layoutPuzzle = new LayoutPuzzle();
    }

    /**
     * Records a named guide line from a template rectangle, in pixels.
     */
    @Override
    public void addGuideLine(String name, Rect lineRect) {
        if (guideLines == null) {
            guideLines = new ArrayList<>();
        }
        // Each edge is scaled and truncated to int, and the result is written back into the
        // caller's Rect, so the caller's rectangle is in pixels after this call.
        CollageScale cs = CollageScale.getInstance();
        lineRect.left = (int) cs.scalePx(lineRect.left);
        lineRect.right = (int) cs.scalePx(lineRect.right);
        lineRect.top = (int) cs.scalePx(lineRect.top);
        lineRect.bottom = (int) cs.scalePx(lineRect.bottom);
        LayoutLine line = new LayoutLine(name, lineRect.left, lineRect.top,
                lineRect.right, lineRect.bottom);
        guideLines.add(line);
        // The same instance goes into both the local lookup list and the puzzle.
        layoutPuzzle.addLine(line);
    }

    /**
     * Records a named handle in pixels, with border limits scaled in the same way as the
     * coordinates.
     */
    @Override
    public void addHandle(String name, Rect lineRect, boolean borderFromY, float minBorder, float maxBorder ) {
        if (handles == null) {
            handles = new ArrayList<>();
        }

        CollageScale cs = CollageScale.getInstance();
        lineRect.left = (int) cs.scalePx(lineRect.left);
        lineRect.right = (int) cs.scalePx(lineRect.right);
        lineRect.top = (int) cs.scalePx(lineRect.top);
        lineRect.bottom = (int) cs.scalePx(lineRect.bottom);
        LayoutLine line = new LayoutLine(name, lineRect.left, lineRect.top,
                lineRect.right, lineRect.bottom);
        // Marked public, unlike guide lines, and it also carries border settings.
        line.setPublic(true);
        line.setBorderFromY(borderFromY);
        // The min and max borders are template units like the coordinates, so they are scaled too;
        // they are kept as floats and not truncated.
        line.setMinBorder(cs.scalePx(minBorder));
        line.setMaxBorder(cs.scalePx(maxBorder));
        handles.add(line);
        layoutPuzzle.addLine(line);
    }

    /**
     * Turns the padding-orientation array into a map from the text before the first dash to the
     * text after it.
     */
    private Map<String, String> parsePaddingOrientation(ImageExtras imageExtras){
        JSONArray jsonArray = imageExtras.getPaddingOrientations();
        Map<String, String> orientationMap = new HashMap<>();

        if (jsonArray != null) {
            // each entry has the form "key-value"
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    String s = jsonArray.getString(i);
                    // For example "top-left" gives key "top" and value "left"; with "a-b-c", split
                    // gives three parts, so the key is "a" and "c" is dropped. A later entry with
                    // the same key replaces an earlier one.
                    String string_array[] = s.split("-");
                    orientationMap.put(string_array[0], string_array[1]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return orientationMap;
    }

    /**
     * Builds one LineEditor per JSON object, all hosted by the given polygon piece, each measuring
     * a handle that is looked up by name.
     */
    private List<LineEditor> loadHandlers(PolygonLayout host, ImageExtras imageExtras) {
        JSONArray jsonArray = imageExtras.getHandlers();
        List<LineEditor> handlers = new ArrayList<>();
        if (jsonArray != null) {
            CollageScale cs = CollageScale.getInstance();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // The editor is added to the result only if every step of this object
                    // succeeds; a JSONException drops just this editor.
                    LineEditor lineEditor = new LineEditor();
                    lineEditor.setHost(host);
                    JSONObject object = jsonArray.getJSONObject(i);
                    String name = object.getString("name");
                    // The key line has only a name and zero coordinates; List.indexOf matches it
                    // to a stored handle through LayoutLine.equals.
                    lineEditor.setMeasurer(handles.get(handles.indexOf(
                            new LayoutLine(name,0,0,0,0))));

                    if (!object.isNull("limit")) {
                        // The limit comes as a string, is parsed as an integer, scaled to pixels
                        // and truncated to int.
                        lineEditor.setThreshold((int) cs.scalePx(Integer.valueOf(object.getString("limit"))));
                    }

                    // Both keys write the same threshold; when both are present limit_y wins
                    // because it is applied second, and it also sets measureY.
                    if (!object.isNull("limit_y")) {
                        lineEditor.setThreshold((int) cs.scalePx(Integer.valueOf(object.getString("limit_y"))));
                        lineEditor.setMeasureY(true);
                    }

                    // Only "add" and "del" set an action; any other value leaves the editor's
                    // greater-than action unchanged. The same mapping holds for less_than and
                    // padding_change.
                    if (!object.isNull("greater_than")) {
                        String expression = object.getString("greater_than");
                        if ("add".equals(expression)) {
                            lineEditor.setGreaterAction(LineAction.ADD);
                        } else if ("del".equals(expression)) {
                            lineEditor.setGreaterAction(LineAction.DEL);
                        }
                    }
                    if (!object.isNull("less_than")) {
                        String expression = object.getString("less_than");
                        if ("add".equals(expression)) {
                            lineEditor.setLessAction(LineAction.ADD);
                        } else if ("del".equals(expression)) {
                            lineEditor.setLessAction(LineAction.DEL);
                        }
                    }

                    if (!object.isNull("padding_change")) {
                        String expression = object.getString("padding_change");
                        if ("add".equals(expression)) {
                            lineEditor.setThresholdAction(LineAction.ADD);
                        } else if ("del".equals(expression)) {
                            lineEditor.setThresholdAction(LineAction.DEL);
                        }
                    }

                    // Each listed line is a copy of a named guide line, linked to the line it
                    // follows, which is looked up by its "previous" name.
                    if (!object.isNull("add_lines")) {
                        JSONArray add_lines_jsonArray = object.getJSONArray("add_lines");
                        List<LayoutLine> lines = new ArrayList<>();
                        for (int j = 0; j < add_lines_jsonArray.length(); j++) {
                            JSONObject jsonLine = add_lines_jsonArray.getJSONObject(j);
                            LayoutLine line = null;

                            // Guide lines are copied so each editor gets its own instance.
                            line = guideLines.get(guideLines.indexOf(new LayoutLine(
                                    jsonLine.getString("name"),0,0,0,0))).copy();

                            //这个是参考以来
                            LayoutLine lineKey = new LayoutLine(jsonLine.getString("previous"), 0, 0, 0, 0);
                            //优先从handle列表查询
                            int iPrev = handles.indexOf(lineKey);
                            LayoutLine previousLine;
                            if (iPrev != -1) {
                                // A handle used as the previous line is shared, so later moves of
                                // the handle can be seen through this link.
                                previousLine = handles.get(iPrev);
                            } else {
                                //如果没有从guildLine列表中查询
                                int iGuide = guideLines.indexOf(lineKey);
                                // lines whose previous line is unknown are skipped
                                if (iGuide == -1) {
                                    continue;
                                }
                                // A guide line used as the previous line is copied, in the same
                                // way as the added line itself.
                                previousLine = guideLines.get(iGuide).copy();
                            }
                            line.setPreviousLine(previousLine);
                            lines.add(line);
                        }
                        // setLines is called only when add_lines is present; without it the editor
                        // keeps whatever lines it starts with.
                        lineEditor.setLines(lines);
                    }
                    handlers.add(lineEditor);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return handlers;
    }

    /**
     * Loads each mask listed in the path-masks JSON from an SVG asset, scales it to pixels,
     * attaches an optional gravity, and adds it to the shape piece in array order.
     */
    private void loadShapePaths(ImageExtras imageExtras, PathLayoutItem pathLayoutItem, Rect rect) {
        try {
            JSONArray pathsJA = new JSONArray(
                    imageExtras.getPathMasks());
            for (int i = 0; i < pathsJA.length(); ++i) {
                JSONObject object = pathsJA.getJSONObject(i);
                String pathData = null;
                // Any failure while opening or reading the asset is printed here and leaves
                // pathData null, and the loop still goes on to the parse step.
                try {
                    DocumentBuilder dBuilder = DocumentBuilderFactory.newInstance()
                            .newDocumentBuilder();
                    InputStream in = context.getAssets().open(object.getString("PathMaskPath"));
                    Document doc = dBuilder.parse(in);
                    in.close();
                    // Only the d attribute of the first path element in the document is used; any
                    // later path elements are ignored.
                    NodeList nList = doc.getDocumentElement().getElementsByTagName("path");
                    Node node = nList.item(0);
                    NamedNodeMap att = node.getAttributes();
                    pathData = att.getNamedItem("d").getNodeValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Path path = null;

                try {
                    path = new SvgPathParser().parse(pathData);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Mask data is treated as drawn on a 1000-unit canvas, so scale is pixels per mask
                // unit: if scalePx(1000) gave 1500, every mask coordinate would be multiplied by
                // 1.5.
                float maskSize = 1000F;
                float scale = CollageScale.getInstance().scalePx(1000F)
                        / maskSize;
                IndexedPath p = new IndexedPath();
                p.setScaledPath(path, scale);
                // Without the key the path keeps its default index. Any unrecognised gravity word
                // falls through to Gravity.NO_GRAVITY, the same as "no_gravity".
                if (!object.isNull("PathMaskGravity")) {
                    String sGravity = object.getString("PathMaskGravity");
                    int iGravity = "bottom".equals(sGravity) ? Gravity.BOTTOM
                            : "top".equals(sGravity) ? Gravity.TOP
                            : "right".equals(sGravity) ? Gravity.RIGHT
                            : "left".equals(sGravity) ? Gravity.LEFT
                            : "center".equals(sGravity) ? Gravity.CENTER
                            : "no_gravity".equals(sGravity) ? Gravity.NO_GRAVITY
                            : Gravity.NO_GRAVITY;
                    p.setIndex(iGravity);
                }

                pathLayoutItem.addMaskPath(p);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Performs the same asset loading, scaling and gravity mapping as loadShapePaths, but adds
     * each mask to an OvalLayout.
     */
    private void loadSpecialShapePaths(ImageExtras imageExtras, OvalLayout ovalLayout, Rect rect) {
        try {
            JSONArray pathsJA = new JSONArray(
                    imageExtras.getPathMasks());
            for (int i = 0; i < pathsJA.length(); ++i) {
                JSONObject object = pathsJA.getJSONObject(i);
                String pathData = null;
                try {
                    DocumentBuilder dBuilder = DocumentBuilderFactory.newInstance()
                            .newDocumentBuilder();
                    InputStream in = context.getAssets().open(object.getString("PathMaskPath"));
                    Document doc = dBuilder.parse(in);
                    in.close();
                    NodeList nList = doc.getDocumentElement().getElementsByTagName("path");
                    Node node = nList.item(0);
                    NamedNodeMap att = node.getAttributes();
                    pathData = att.getNamedItem("d").getNodeValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Path path = null;

                try {
                    path = new SvgPathParser().parse(pathData);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                float maskSize = 1000F;
                float scale = CollageScale.getInstance().scalePx(1000F)
                        / maskSize;
                IndexedPath p = new IndexedPath();
                p.setScaledPath(path, scale);
                if (!object.isNull("PathMaskGravity")) {
                    String sGravity = object.getString("PathMaskGravity");
                    int iGravity = "bottom".equals(sGravity) ? Gravity.BOTTOM
                            : "top".equals(sGravity) ? Gravity.TOP
                            : "right".equals(sGravity) ? Gravity.RIGHT
                            : "left".equals(sGravity) ? Gravity.LEFT
                            : "center".equals(sGravity) ? Gravity.CENTER
                            : "no_gravity".equals(sGravity) ? Gravity.NO_GRAVITY
                            : Gravity.NO_GRAVITY;
                    p.setIndex(iGravity);
                }

                ovalLayout.addMaskPath(p);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * minSize is copied into the puzzle at the time of this call, so pieces added afterwards
     * change it only if this method is called again.
     */
    public LayoutPuzzle getLayoutPuzzle() {
        layoutPuzzle.setMinPieceSize(minSize);
        return layoutPuzzle;
    }

    /**
     * Chooses the view type from imageExtras: a non-photo slot gives BaseCollageView,
     * "special_shape" gives OvalLayout, "shape" gives PathLayoutItem, and any other shape type
     * gives PolygonLayout with lines and handlers.
     */
    @Override
    public void addPiece(String name, Rect locationRect, ImageExtras imageExtras) {
        CollageScale cs = CollageScale.getInstance();
        // The minimum is taken from the rectangle before it is scaled, so minSize is in template
        // units. For example, a 300 by 200 rectangle lowers minSize to 200 if it was larger.
        minSize = Math.min(locationRect.width(), minSize);
        minSize = Math.min(locationRect.height(), minSize);
        // The caller's rect is rewritten in pixels, and these pixel values are what the view and
        // its mask loading receive.
        locationRect.left = (int) cs.scalePx(locationRect.left);
        locationRect.right = (int) cs.scalePx(locationRect.right);
        locationRect.top = (int) cs.scalePx(locationRect.top);
        locationRect.bottom = (int) cs.scalePx(locationRect.bottom);

        BaseCollageView piece = null;
        // Slots that are not photo slots get a plain BaseCollageView, with no lines, handlers or
        // masks.
        if (!imageExtras.isPhotoSlot()) {
            piece = new BaseCollageView(context);
        } else {
            if ("special_shape".equals(imageExtras.getShapeType())) {
                OvalLayout ovalLayout = new OvalLayout(context);
                piece = ovalLayout;
                loadSpecialShapePaths(imageExtras, ovalLayout, locationRect);
                ovalLayout.setName(name);
            } else {
                if (!"shape".equals(imageExtras.getShapeType())) {
                    piece = new PolygonLayout(context);
                    ((PolygonLayout) piece).setName(name);

                    // Names are comma-separated; a name found in neither list is skipped without
                    // error. Handles are checked first, so a name used by both resolves to the
                    // handle.
                    String[] ids = imageExtras.getLineNames().split(",");
                    // The piece's own list of lines: handles are shared instances and guide lines
                    // are copies.
                    List<LayoutLine> lineListOfPieces = new ArrayList<LayoutLine>();
                    for (int i = 0; i < ids.length; i++) {
                        LayoutLine lineKey = new LayoutLine(ids[i], 0, 0, 0, 0);
                        // 优先从handle列表查询
                        int iResult = handles.indexOf(lineKey);
                        if (iResult != -1) {
                            lineListOfPieces.add(handles.get(iResult));
                        } else {
                            // 如果没有从guildLine列表中查询
                            iResult = guideLines.indexOf(lineKey);
                            if (iResult != -1) {
                                lineListOfPieces.add(guideLines.get(iResult)
                                        .copy());
                            }
                        }
                    }

                    // Handlers are loaded before the line list is set, and they use the handles
                    // list, not this piece's lines.
                    List<LineEditor> handlers = loadHandlers((PolygonLayout) piece, imageExtras);
                    ((PolygonLayout) piece).setLineList(lineListOfPieces);
                    ((PolygonLayout) piece).setHandlers(handlers);
                    ((PolygonLayout) piece).setPaddingOrientation(parsePaddingOrientation(imageExtras));
                } else {
                    PathLayoutItem pathLayoutItem = new PathLayoutItem(
                            context);
                    piece = pathLayoutItem;
                    pathLayoutItem.setName(name);
                    loadShapePaths(imageExtras, pathLayoutItem, locationRect);
                }

            }

        }
        // These apply to every piece type. When both flags are set, setLayoutDraw is called twice,
        // and the border call comes last.
        if (imageExtras.hasCircleMask()) {
            piece.setLayoutDraw(new CircleMaskShape(piece));
        }
        if (imageExtras.hasBorder()) {
            piece.setLayoutDraw(new BorderDraw(piece, imageExtras.getBorderSize()));
        }
        // The location is stored as a RectF made from the scaled integer rectangle.
        piece.setLocationRect(new RectF(locationRect));
        piece.setName(name);
        // Every piece points back to the shared puzzle and is registered with it last, after it is
        // fully configured.
        piece.setLayoutPuzzle(layoutPuzzle);
        piece.setImageExtras(imageExtras);
        layoutPuzzle.addPiece(piece);
    }

    /**
     * Places a corner point in pixels and attaches it to a handle found by name in the handles
     * list only; guide lines are not searched.
     */
    @Override
    public void addImage(String name, Rect imageRect, String handleID) {
        CollageScale cs = CollageScale.getInstance();
        imageRect.left = (int) cs.scalePx(imageRect.left);
        imageRect.right = (int) cs.scalePx(imageRect.right);
        imageRect.top = (int) cs.scalePx(imageRect.top);
        imageRect.bottom = (int) cs.scalePx(imageRect.bottom);
        CornerPoint block = new CornerPoint(context);
        block.setId(name);
        block.setLocationRect(new RectF(imageRect));
        // Matching uses LayoutLine.equals on a key that has only a name, in the same way as the
        // handle lookups in loadHandlers.
        int index = handles.indexOf(new LayoutLine(handleID, 0, 0, 0, 0));
        LayoutLine handle = handles.get(index);
        block.setHandle(handle);
        layoutPuzzle.addCornerPoint(block);
    }

    /**
     * Adds a decoration image, storing its path as given and its bounds scaled to pixels.
     */
    @Override
    public void addPhoto(String photoID, Rect imageRect, String imagePathFile) {
        CollageScale cs = CollageScale.getInstance();
        imageRect.left = (int) cs.scalePx(imageRect.left);
        imageRect.right = (int) cs.scalePx(imageRect.right);
        imageRect.top = (int) cs.scalePx(imageRect.top);
        imageRect.bottom = (int) cs.scalePx(imageRect.bottom);
        BitmapDecoration image = new BitmapDecoration(context);
        image.setName(photoID);
        image.setImagePathFile(imagePathFile);
        image.setLocationRect(new RectF(imageRect));
        layoutPuzzle.addDecoration(image);
    }

    /**
     * Adds a graphic piece whose bounds are widened horizontally before scaling.
     */
    @Override
    public void addShape(String shapeID, Rect imageRect) {
        CollageScale cs = CollageScale.getInstance();
        // The 36 units are added on each side in template units, before scaling; for example, left
        // 100 and right 200 become 64 and 236, and then each is scaled.
        imageRect.left = (int) cs.scalePx(imageRect.left - 36);
        imageRect.right = (int) cs.scalePx(imageRect.right + 36);
        imageRect.top = (int) cs.scalePx(imageRect.top);
        imageRect.bottom = (int) cs.scalePx(imageRect.bottom);
        GraphicPiece shape = new GraphicPiece();
        shape.setId(shapeID);
        shape.setLocationRect(new RectF(imageRect));
        layoutPuzzle.addGraphicPiece(shape);
    }

    /**
     * Adds a group for a text item, with bounds widened vertically by 36 template units on each
     * side before scaling; for example, top 50 and bottom 90 become 14 and 126.
     */
    @Override
    public void addText(String textViewID, Rect imageRect) {
        CollageScale cs = CollageScale.getInstance();
        imageRect.left = (int) cs.scalePx(imageRect.left);
        imageRect.right = (int) cs.scalePx(imageRect.right);
        imageRect.top = (int) cs.scalePx(imageRect.top - 36);
        imageRect.bottom = (int) cs.scalePx(imageRect.bottom + 36);
        CollageGroup textLayoutItem = new CollageGroup();
        textLayoutItem.setName(textViewID);
        textLayoutItem.setLocationRect(new RectF(imageRect));
        layoutPuzzle.addCollageGroup(textLayoutItem);
    }

    /**
     * Finds every shape named shapeID and links to it the elements named in overlayIDs (as overlays,
     * on its left) or childIDs (as children, on its right), searching pieces, images and shapes. Matching is by name, so
     * targets must already be added; a name found in several lists is linked once per match, and a
     * missing name is ignored.
     */
    @Override
    public void linkHandlers(String shapeID, List<String> overlayIDs, List<String> childIDs) {
        // Every graphic piece with a matching name gets the links, so two pieces with the same
        // name are both linked.
        List<? extends CollageElement> shapes = layoutPuzzle.getGraphicPieces();
        for (CollageElement shape : shapes) {
            if (shape.getName().equals(shapeID)) {
                // For each id, image layouts, images and graphic pieces are searched in that
                // order, and each match is added, so several elements sharing one name are all
                // linked.
                for (String overlayID : overlayIDs) {
                    List<? extends CollageElement> items = layoutPuzzle.getImageLayouts();
                    for (CollageElement item : items) {
                        if (item.getName().equals(overlayID)) {
                            shape.addOverlay(item);
                        }
                    }
                    List<CollageElement> blocks = layoutPuzzle.getImages();
                    for (CollageElement block : blocks) {
                        if (block.getName().equals(overlayID)) {
                            shape.addOverlay(block);
                        }
                    }
                    // This searches the same list as the outer loop, so a shape whose own name
                    // appears in overlayIDs is added as its own overlay.
                    List<? extends CollageElement> shapes2 = layoutPuzzle.getGraphicPieces();
                    for (CollageElement shape2 : shapes2) {
                        if (shape2.getName().equals(overlayID)) {
                            shape.addOverlay(shape2);
                        }
                    }
                }

                for (String childID : childIDs) {
                    List<? extends CollageElement> items = layoutPuzzle.getImageLayouts();
                    for (CollageElement item : items) {
                        if (item.getName().equals(childID)) {
                            shape.addChild(item);
                        }
                    }
                    List<CollageElement> blocks = layoutPuzzle.getImages();
                    for (CollageElement block : blocks) {
                        if (block.getName().equals(childID)) {
                            shape.addChild(block);
                        }
                    }
                    List<? extends CollageElement> shapes2 = layoutPuzzle.getGraphicPieces();
                    for (CollageElement shape2 : shapes2) {
                        if (shape2.getName().equals(childID)) {
                            shape.addChild(shape2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as linkHandlers, but the source is taken from images (handle points and horizontal
     * dividers), with overlays before it and children after it.
     */
    @Override
    public void linkPieces(String shapeID, List<String> overlayIDs, List<String> childIDs) {
        // Each image with the matching name is linked. The search order per id is image layouts,
        // then graphic pieces, then images.
        List<CollageElement> shapes = layoutPuzzle.getImages();
        for (CollageElement shape : shapes) {
            if (shape.getName().equals(shapeID)) {
                for (String overlayID : overlayIDs) {
                    List<? extends CollageElement> items = layoutPuzzle.getImageLayouts();
                    for (CollageElement item : items) {
                        if (item.getName().equals(overlayID)) {
                            shape.addOverlay(item);
                        }
                    }
                    List<? extends CollageElement> blocks = layoutPuzzle.getGraphicPieces();
                    for (CollageElement block : blocks) {
                        if (block.getName().equals(overlayID)) {
                            shape.addOverlay(block);
                        }
                    }
                    // As in linkHandlers, the outer list is searched again, so a matching id can
                    // link an image to itself.
                    List<CollageElement> shapes2 = layoutPuzzle.getImages();
                    for (CollageElement shape2 : shapes2) {
                        if (shape2.getName().equals(overlayID)) {
                            shape.addOverlay(shape2);
                        }
                    }
                }

                for (String childID : childIDs) {
                    List<? extends CollageElement> items = layoutPuzzle.getImageLayouts();
                    for (CollageElement item : items) {
                        if (item.getName().equals(childID)) {
                            shape.addChild(item);
                        }
                    }
                    List<? extends CollageElement> blocks = layoutPuzzle.getGraphicPieces();
                    for (CollageElement block : blocks) {
                        if (block.getName().equals(childID)) {
                            shape.addChild(block);
                        }
                    }
                    List<CollageElement> shapes2 = layoutPuzzle.getImages();
                    for (CollageElement shape2 : shapes2) {
                        if (shape2.getName().equals(childID)) {
                            shape.addChild(shape2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the template on the puzzle, then builds the shared scale from the template's base
     * size.
     */
    @Override
    public void setTemplate(CollageSlotInfo templateInfo) {
        layoutPuzzle.setTemplate(templateInfo);
        // The add methods take their pixel conversion from CollageScale.getInstance(), so the
        // scale they use is the one created here when this method runs before them.
        CollageScale.create(context, templateInfo.getBaseSize());
    }
}
