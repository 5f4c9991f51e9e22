/*
 * Builds, once per process, a fixed catalog of collage background choices, made of solid colors
 * and asset-backed images, and serves it either as one flat list or split by EffectType category.
 * The private constructor creates each entry through the create* factory methods and appends it to
 * allItems in a fixed order. It then copies the entries of each type into a per-category list, so
 * every category list keeps the flat list's relative order. getInstance hands out the single
 * shared manager. getCount, getItem and findItemByName work on the flat list, while
 * getCountByType, indexOfItem and getItemAt map an EffectType to its category list through
 * matching switch statements. No shown method adds or removes entries after construction, so
 * counts and indexes stay stable once the catalog is built.
 */
package star.collagemaker.background;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import star.collagemaker.activity.MemoryLimits;
import star.collagemaker.lib.resource.Item;
import star.collagemaker.lib.resource.ItemFlag;
import star.collagemaker.lib.resource.manager.ItemManager;
import star.collagemaker.resource.EffectType;
import star.collagemaker.bitmapsource.BaseBitmapSource;
import star.collagemaker.bitmapsource.ColorBitmapSource;
import star.collagemaker.bitmapsource.PatternTileSource;
import star.collagemaker.bitmapsource.ShaderTileSource;

/**
 * Provide background resource items
 */
public class BackgroundManager implements ItemManager {
    /**
     * The lazily created shared manager. This static field keeps it, and the Context it captured,
     * reachable for as long as the class stays loaded.
     */
    private static BackgroundManager instance;

    /**
     * Captured at construction and passed to every item through setContext. Because the manager is
     * a singleton, this is the Context given to the first getInstance call.
     */
    private Context context;
    /**
     * Holds all 36 COLOR entries. The 5 solid swatches C1 to C5 come first, then the 31
     * image-backed entries C6 to C36, so getItemAt(5, COLOR) returns the first image entry rather
     * than a color.
     */
    private List colorItems = new ArrayList();
    private List emojiItems = new ArrayList();
    private List otherItems = new ArrayList();
    private List imageItems = new ArrayList();
    private List loveItems = new ArrayList();
    private List mouthItems = new ArrayList();
    /**
     * Every entry in creation order, 250 in all as built here. It feeds getCount, getItem and
     * findItemByName, and it is the source the category lists are partitioned from. It is a raw
     * List, so readers cast its elements to Item or BaseBitmapSource.
     */
    private List allItems = new ArrayList();
    /**
     * Holds the TILE entries P1 to P25. P4's image file depends on MemoryLimits.isSmallScreen at
     * the moment the singleton is built.
     */
    private List tileItems = new ArrayList();
    private List watercolorItems = new ArrayList();
    private List cottonyItems = new ArrayList();
    private List eatItems = new ArrayList();
    private List flowerItems = new ArrayList();
    private List fluffyItems = new ArrayList();
    private List heartItems = new ArrayList();
    private List leaveItems = new ArrayList();
    private List natureItems = new ArrayList();
    private List shinyItems = new ArrayList();
    private List slipperyItems = new ArrayList();
    private List smoothItems = new ArrayList();
    private List stoneItems = new ArrayList();
    private List wallItems = new ArrayList();


    /**
     * Returns the one shared manager and builds the whole catalog on the first call. The context
     * argument is used only on that first call; later calls ignore it and get the instance built
     * with the earlier Context.
     */
    public static BackgroundManager getInstance(Context context) {
        if (instance == null) {
            instance = new BackgroundManager(context);
        }

        return instance;
    }

    /**
     * Size of the flat list: 1 IMAGE, 36 COLOR, 15 LOVE, 25 TILE, 20 WATERCOLOR, 18 MOUTH, 12
     * EMOJI and 17 Other entries, plus 106 across the twelve texture categories from COTTONY to
     * WALL, for 250 in all.
     */
    @Override
    public int getCount() {
        return allItems.size();
    }

    /**
     * Maps the type to its category list and returns that list's size. Any EffectType without a
     * case here, such as MAGBG, falls through to 0. The result is the exclusive upper bound for
     * getItemAt with the same type: WALL gives 9, so indexes 0 to 8 are valid.
     */
    public int getCountByType(EffectType type) {
        switch (type) {
            case IMAGE:
                return imageItems.size();
            case COLOR:
                return colorItems.size();
            case TILE:
                return tileItems.size();
            case WATERCOLOR:
                return watercolorItems.size();
            case LOVE:
                return loveItems.size();
            case MOUTH:
                return mouthItems.size();
            case EMOJI:
                return emojiItems.size();
            case Other:
                return otherItems.size();
            case COTTONY:
                return cottonyItems.size();
            case EAT:
                return eatItems.size();
            case FLOWER:
                return flowerItems.size();
            case FLUFFY:
                return fluffyItems.size();
            case HEART:
                return heartItems.size();
            case LEAVE:
                return leaveItems.size();
            case NATURE:
                return natureItems.size();
            case SHINY:
                return shinyItems.size();
            case SLIPPERY:
                return slipperyItems.size();
            case SMOOTH:
                return smoothItems.size();
            case STONE:
                return stoneItems.size();
            case WALL:
                return wallItems.size();
        }

        // Reached only for types that have no category list, so callers see an empty category
        // rather than an error.
        return 0;
    }

    /**
     * Inverse of getItemAt within one category: returns the item's position in that category's
     * list, found by List.indexOf, which compares with equals. The result counts within the
     * category, not within allItems. It is -1 when the item is absent from that list or the type
     * has no case, so a COLOR item looked up with type TILE gives -1 even though it is in the
     * catalog.
     */
    public int indexOfItem(BaseBitmapSource item, EffectType type) {
        switch (type) {
            case IMAGE:
                return imageItems.indexOf(item);
            case COLOR:
                return colorItems.indexOf(item);
            case TILE:
                return tileItems.indexOf(item);
            case WATERCOLOR:
                return watercolorItems.indexOf(item);
            case LOVE:
                return loveItems.indexOf(item);
            case MOUTH:
                return mouthItems.indexOf(item);
            case EMOJI:
                return emojiItems.indexOf(item);
            case Other:
                return otherItems.indexOf(item);
            case COTTONY:
                return cottonyItems.indexOf(item);
            case EAT:
                return eatItems.indexOf(item);
            case FLOWER:
                return flowerItems.indexOf(item);
            case FLUFFY:
                return fluffyItems.indexOf(item);
            case HEART:
                return heartItems.indexOf(item);
            case LEAVE:
                return leaveItems.indexOf(item);
            case NATURE:
                return natureItems.indexOf(item);
            case SHINY:
                return shinyItems.indexOf(item);
            case SLIPPERY:
                return slipperyItems.indexOf(item);
            case SMOOTH:
                return smoothItems.indexOf(item);
            case STONE:
                return stoneItems.indexOf(item);
            case WALL:
                return wallItems.indexOf(item);
        }
        return -1;
    }

    /**
     * Fills the catalog in two phases. First every entry is appended to allItems; then one loop
     * per type copies the matching entries into that type's list. An entry appended after the
     * partition loops would count in getCount and getItem but never show up in the per-type
     * methods, so new entries belong in the first phase, next to their category.
     */
    private BackgroundManager(Context context) {
        // Assigned before anything else because every create* helper below reads this field. If it
        // were set later, each item would receive a null Context.
        this.context = context;

        // The only IMAGE entry. createPathItem sends IMAGE to the plain createImageItem branch and
        // gives it a null key.
        allItems.add(createPathItem("bg_blur", "backgrounds/icon/blur.png", "", EffectType.IMAGE));

        // Solid swatches C1 to C5, built as ColorBitmapSource with key equal to name; they become
        // the first five entries of colorItems. COTTONY reuses the names C1 to C5 later, but
        // findItemByName returns these swatches for those names because it stops at the first
        // match in allItems.
        allItems.add(createColorItemOfType("C1", "C1", Color.WHITE, EffectType.COLOR));
        // Color.parseColor turns each #RRGGBB literal into a packed int once, when the singleton
        // is built. A malformed literal would throw IllegalArgumentException and abort
        // construction.
        allItems.add(createColorItemOfType("C2", "C2", Color.parseColor("#373737"), EffectType.COLOR));
        allItems.add(createColorItemOfType("C3", "C3", Color.parseColor("#4285f4"), EffectType.COLOR));
        allItems.add(createColorItemOfType("C4", "C4", Color.parseColor("#FF4081"), EffectType.COLOR));
        allItems.add(createColorItemOfType("C5", "C5", Color.parseColor("#f8e71c"), EffectType.COLOR));

        // C6 to C36 are typed COLOR but carry icon and image asset paths. COLOR is not in
        // createStyledPathItem's shader list, so each becomes a plain BaseBitmapSource with key
        // set to its name. As a result colorItems mixes ColorBitmapSource and image-backed items,
        // and callers cannot assume a COLOR entry has a color value.
        allItems.add(createStyledPathItem("C6", "C6", "backgrounds/icon/img_bg_1.jpg", "backgrounds/image/img_bg_1.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C7", "C7", "backgrounds/icon/img_bg_2.jpg", "backgrounds/image/img_bg_2.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C8", "C8", "backgrounds/icon/img_bg_3.jpg", "backgrounds/image/img_bg_3.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C9", "C9", "backgrounds/icon/img_bg_4.jpg", "backgrounds/image/img_bg_4.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C10", "C10", "backgrounds/icon/img_bg_5.jpg", "backgrounds/image/img_bg_5.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C11", "C11", "backgrounds/icon/img_bg_6.jpg", "backgrounds/image/img_bg_6.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C12", "C12", "backgrounds/icon/img_bg_7.jpg", "backgrounds/image/img_bg_7.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C13", "C13", "backgrounds/icon/img_bg_8.jpg", "backgrounds/image/img_bg_8.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C14", "C14", "backgrounds/icon/img_bg_9.jpg", "backgrounds/image/img_bg_9.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C15", "C15", "backgrounds/icon/img_bg_10.jpg", "backgrounds/image/img_bg_10.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C16", "C16", "backgrounds/icon/img_bg_11.jpg", "backgrounds/image/img_bg_11.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C17", "C17", "backgrounds/icon/img_bg_12.jpg", "backgrounds/image/img_bg_12.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C18", "C18", "backgrounds/icon/img_bg_13.jpg", "backgrounds/image/img_bg_13.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C19", "C19", "backgrounds/icon/img_bg_14.jpg", "backgrounds/image/img_bg_14.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C20", "C20", "backgrounds/icon/img_bg_15.jpg", "backgrounds/image/img_bg_15.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C21", "C21", "backgrounds/icon/img_bg_16.jpg", "backgrounds/image/img_bg_16.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C22", "C22", "backgrounds/icon/img_bg_17.jpg", "backgrounds/image/img_bg_17.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C23", "C23", "backgrounds/icon/img_bg_18.jpg", "backgrounds/image/img_bg_18.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C24", "C24", "backgrounds/icon/img_bg_19.jpg", "backgrounds/image/img_bg_19.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C25", "C25", "backgrounds/icon/img_bg_20.jpg", "backgrounds/image/img_bg_20.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C26", "C26", "backgrounds/icon/img_bg_21.jpg", "backgrounds/image/img_bg_21.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C27", "C27", "backgrounds/icon/img_bg_22.jpg", "backgrounds/image/img_bg_22.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C28", "C28", "backgrounds/icon/img_bg_23.jpg", "backgrounds/image/img_bg_23.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C29", "C29", "backgrounds/icon/img_bg_24.jpg", "backgrounds/image/img_bg_24.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C30", "C30", "backgrounds/icon/img_bg_25.jpg", "backgrounds/image/img_bg_25.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C31", "C31", "backgrounds/icon/img_bg_26.jpg", "backgrounds/image/img_bg_26.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C32", "C32", "backgrounds/icon/img_bg_27.jpg", "backgrounds/image/img_bg_27.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C33", "C33", "backgrounds/icon/img_bg_28.jpg", "backgrounds/image/img_bg_28.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C34", "C34", "backgrounds/icon/img_bg_29.jpg", "backgrounds/image/img_bg_29.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C35", "C35", "backgrounds/icon/img_bg_30.jpg", "backgrounds/image/img_bg_30.jpg", EffectType.COLOR));
        allItems.add(createStyledPathItem("C36", "C36", "backgrounds/icon/img_bg_31.jpg", "backgrounds/image/img_bg_31.jpg", EffectType.COLOR));

        // LOVE entries L1 to L15, each a ShaderTileSource with a null key. L2 and L3 have separate
        // icon files; the others use their image path as icon too. LEAVE later reuses the names L1
        // to L8, and findItemByName resolves those names to these LOVE entries.
        allItems.add(createPathItem("L1", "backgrounds/love/icon/img_bg_01.jpg", "backgrounds/love/icon/img_bg_01.jpg", EffectType.LOVE));
        allItems.add(createPathItem("L2", "backgrounds/love/icon/img_bg_icon_02.jpg", "backgrounds/love/icon/img_bg_02.jpg", EffectType.LOVE));
        allItems.add(createPathItem("L3", "backgrounds/love/icon/img_bg_icon_03.jpg", "backgrounds/love/icon/img_bg_03.jpg", EffectType.LOVE));
        allItems.add(createPathItem("L4", "backgrounds/love/icon/img_bg_04.jpg", "backgrounds/love/icon/img_bg_04.jpg", EffectType.LOVE));
        allItems.add(createPathItem("L5", "backgrounds/love/icon/img_bg_05.jpg", "backgrounds/love/icon/img_bg_05.jpg", EffectType.LOVE));
        allItems.add(createPathItem("L6", "backgrounds/love/icon/img_bg_06.jpg", "backgrounds/love/icon/img_bg_06.jpg", EffectType.LOVE));
        allItems.add(createPathItem("L7", "backgrounds/love/icon/img_bg_07.jpg", "backgrounds/love/icon/img_bg_07.jpg", EffectType.LOVE));
        allItems.add(createPathItem("L8", "backgrounds/love/icon/img_bg_08.jpg", "backgrounds/love/icon/img_bg_08.jpg", EffectType.LOVE));
        allItems.add(createPathItem("L9", "backgrounds/love/icon/img_bg_09.jpg", "backgrounds/love/icon/img_bg_09.jpg", EffectType.LOVE));
        allItems.add(createPathItem("L10", "backgrounds/love/icon/img_bg_10.jpg", "backgrounds/love/icon/img_bg_10.jpg", EffectType.LOVE));
        allItems.add(createPathItem("L11", "backgrounds/love/icon/img_bg_11.jpg", "backgrounds/love/icon/img_bg_11.jpg", EffectType.LOVE));
        allItems.add(createPathItem("L12", "backgrounds/love/icon/img_bg_12.jpg", "backgrounds/love/icon/img_bg_12.jpg", EffectType.LOVE));
        allItems.add(createPathItem("L13", "backgrounds/love/icon/img_bg_13.jpg", "backgrounds/love/icon/img_bg_13.jpg", EffectType.LOVE));
        allItems.add(createPathItem("L14", "backgrounds/love/icon/img_bg_14.jpg", "backgrounds/love/icon/img_bg_14.jpg", EffectType.LOVE));
        allItems.add(createPathItem("L15", "backgrounds/love/icon/img_bg_15.jpg", "backgrounds/love/icon/img_bg_15.jpg", EffectType.LOVE));

        // TILE entries keep icons and full images in separate folders, and each becomes a
        // ShaderTileSource. P names appear only in this category, so name lookup finds them
        // unambiguously.
        allItems.add(createPathItem("P1", "backgrounds/tile/icon/tile_icon_23.jpg",
                "backgrounds/tile/image/tile_23.jpg", EffectType.TILE));
        allItems.add(createPathItem("P2", "backgrounds/tile/icon/tile_icon_24.jpg",
                "backgrounds/tile/image/tile_24.png", EffectType.TILE));
        allItems.add(createPathItem("P3", "backgrounds/tile/icon/tile_icon_25.jpg",
                "backgrounds/tile/image/tile_25.jpg", EffectType.TILE));

        // On small screens P4 points at the tile_26_min image while keeping the same icon. The
        // check runs once, while the singleton is being built, and is not repeated afterwards.
        String tile_26_image = "backgrounds/tile/image/tile_26.jpg";
        if (MemoryLimits.isSmallScreen())
            tile_26_image = "backgrounds/tile/image/tile_26_min.jpg";
        allItems.add(createPathItem("P4", "backgrounds/tile/icon/tile_icon_26.jpg",
                tile_26_image, EffectType.TILE));
        // From P5 on, names do not match file numbers: P5 uses tile_01, and tile_13 is skipped, so
        // P17 uses tile_14 and P25 uses tile_22.
        allItems.add(createPathItem("P5", "backgrounds/tile/icon/tile_icon_01.jpg", "backgrounds/tile/image/tile_01.jpg", EffectType.TILE));
        allItems.add(createPathItem("P6", "backgrounds/tile/icon/tile_icon_02.jpg", "backgrounds/tile/image/tile_02.jpg", EffectType.TILE));
        allItems.add(createPathItem("P7", "backgrounds/tile/icon/tile_icon_03.jpg", "backgrounds/tile/image/tile_03.jpg", EffectType.TILE));
        allItems.add(createPathItem("P8", "backgrounds/tile/icon/tile_icon_04.jpg", "backgrounds/tile/image/tile_04.jpg", EffectType.TILE));
        allItems.add(createPathItem("P9", "backgrounds/tile/icon/tile_icon_05.jpg", "backgrounds/tile/image/tile_05.jpg", EffectType.TILE));
        allItems.add(createPathItem("P10", "backgrounds/tile/icon/tile_icon_06.jpg", "backgrounds/tile/image/tile_06.jpg", EffectType.TILE));
        allItems.add(createPathItem("P11", "backgrounds/tile/icon/tile_icon_07.jpg", "backgrounds/tile/image/tile_07.jpg", EffectType.TILE));
        allItems.add(createPathItem("P12", "backgrounds/tile/icon/tile_icon_08.jpg", "backgrounds/tile/image/tile_08.jpg", EffectType.TILE));
        allItems.add(createPathItem("P13", "backgrounds/tile/icon/tile_icon_09.jpg", "backgrounds/tile/image/tile_09.jpg", EffectType.TILE));
        allItems.add(createPathItem("P14", "backgrounds/tile/icon/tile_icon_10.jpg", "backgrounds/tile/image/tile_10.jpg", EffectType.TILE));
        allItems.add(createPathItem("P15", "backgrounds/tile/icon/tile_icon_11.jpg", "backgrounds/tile/image/tile_11.jpg", EffectType.TILE));
        allItems.add(createPathItem("P16", "backgrounds/tile/icon/tile_icon_12.jpg", "backgrounds/tile/image/tile_12.jpg", EffectType.TILE));
        allItems.add(createPathItem("P17", "backgrounds/tile/icon/tile_icon_14.jpg", "backgrounds/tile/image/tile_14.jpg", EffectType.TILE));
        allItems.add(createPathItem("P18", "backgrounds/tile/icon/tile_icon_15.jpg", "backgrounds/tile/image/tile_15.jpg", EffectType.TILE));
        allItems.add(createPathItem("P19", "backgrounds/tile/icon/tile_icon_16.jpg", "backgrounds/tile/image/tile_16.jpg", EffectType.TILE));
        allItems.add(createPathItem("P20", "backgrounds/tile/icon/tile_icon_17.jpg", "backgrounds/tile/image/tile_17.jpg", EffectType.TILE));
        allItems.add(createPathItem("P21", "backgrounds/tile/icon/tile_icon_18.jpg", "backgrounds/tile/image/tile_18.jpg", EffectType.TILE));
        allItems.add(createPathItem("P22", "backgrounds/tile/icon/tile_icon_19.jpg", "backgrounds/tile/image/tile_19.jpg", EffectType.TILE));
        allItems.add(createPathItem("P23", "backgrounds/tile/icon/tile_icon_20.jpg", "backgrounds/tile/image/tile_20.jpg", EffectType.TILE));
        allItems.add(createPathItem("P24", "backgrounds/tile/icon/tile_icon_21.jpg", "backgrounds/tile/image/tile_21.jpg", EffectType.TILE));
        allItems.add(createPathItem("P25", "backgrounds/tile/icon/tile_icon_22.jpg", "backgrounds/tile/image/tile_22.jpg", EffectType.TILE));

        // WATERCOLOR entries use the icon file as both icon and image. Files 13 to 16 are skipped,
        // so W13 to W20 use files 17 to 24. WALL reuses the names W1 to W8, and findItemByName
        // returns these watercolor entries for them.
        allItems.add(createPathItem("W1", "backgrounds/watercolor/icon/watercolor_icon_01.jpg", "backgrounds/watercolor/icon/watercolor_icon_01.jpg", EffectType.WATERCOLOR));
        allItems.add(createPathItem("W2", "backgrounds/watercolor/icon/watercolor_icon_02.jpg", "backgrounds/watercolor/icon/watercolor_icon_02.jpg", EffectType.WATERCOLOR));
        allItems.add(createPathItem("W3", "backgrounds/watercolor/icon/watercolor_icon_03.jpg", "backgrounds/watercolor/icon/watercolor_icon_03.jpg", EffectType.WATERCOLOR));
        allItems.add(createPathItem("W4", "backgrounds/watercolor/icon/watercolor_icon_04.jpg", "backgrounds/watercolor/icon/watercolor_icon_04.jpg", EffectType.WATERCOLOR));
        allItems.add(createPathItem("W5", "backgrounds/watercolor/icon/watercolor_icon_05.jpg", "backgrounds/watercolor/icon/watercolor_icon_05.jpg", EffectType.WATERCOLOR));
        allItems.add(createPathItem("W6", "backgrounds/watercolor/icon/watercolor_icon_06.jpg", "backgrounds/watercolor/icon/watercolor_icon_06.jpg", EffectType.WATERCOLOR));
        allItems.add(createPathItem("W7", "backgrounds/watercolor/icon/watercolor_icon_07.jpg", "backgrounds/watercolor/icon/watercolor_icon_07.jpg", EffectType.WATERCOLOR));
        allItems.add(createPathItem("W8", "backgrounds/watercolor/icon/watercolor_icon_08.jpg", "backgrounds/watercolor/icon/watercolor_icon_08.jpg", EffectType.WATERCOLOR));
        allItems.add(createPathItem("W9", "backgrounds/watercolor/icon/watercolor_icon_09.jpg", "backgrounds/watercolor/icon/watercolor_icon_09.jpg", EffectType.WATERCOLOR));
        allItems.add(createPathItem("W10", "backgrounds/watercolor/icon/watercolor_icon_10.jpg", "backgrounds/watercolor/icon/watercolor_icon_10.jpg", EffectType.WATERCOLOR));
        allItems.add(createPathItem("W11", "backgrounds/watercolor/icon/watercolor_icon_11.jpg", "backgrounds/watercolor/icon/watercolor_icon_11.jpg", EffectType.WATERCOLOR));
        allItems.add(createPathItem("W12", "backgrounds/watercolor/icon/watercolor_icon_12.jpg", "backgrounds/watercolor/icon/watercolor_icon_12.jpg", EffectType.WATERCOLOR));
        allItems.add(createPathItem("W13", "backgrounds/watercolor/icon/watercolor_icon_17.jpg", "backgrounds/watercolor/icon/watercolor_icon_17.jpg", EffectType.WATERCOLOR));
        allItems.add(createPathItem("W14", "backgrounds/watercolor/icon/watercolor_icon_18.jpg", "backgrounds/watercolor/icon/watercolor_icon_18.jpg", EffectType.WATERCOLOR));
        allItems.add(createPathItem("W15", "backgrounds/watercolor/icon/watercolor_icon_19.jpg", "backgrounds/watercolor/icon/watercolor_icon_19.jpg", EffectType.WATERCOLOR));
        allItems.add(createPathItem("W16", "backgrounds/watercolor/icon/watercolor_icon_20.jpg", "backgrounds/watercolor/icon/watercolor_icon_20.jpg", EffectType.WATERCOLOR));
        allItems.add(createPathItem("W17", "backgrounds/watercolor/icon/watercolor_icon_21.jpg", "backgrounds/watercolor/icon/watercolor_icon_21.jpg", EffectType.WATERCOLOR));
        allItems.add(createPathItem("W18", "backgrounds/watercolor/icon/watercolor_icon_22.jpg", "backgrounds/watercolor/icon/watercolor_icon_22.jpg", EffectType.WATERCOLOR));
        allItems.add(createPathItem("W19", "backgrounds/watercolor/icon/watercolor_icon_23.jpg", "backgrounds/watercolor/icon/watercolor_icon_23.jpg", EffectType.WATERCOLOR));
        allItems.add(createPathItem("W20", "backgrounds/watercolor/icon/watercolor_icon_24.jpg", "backgrounds/watercolor/icon/watercolor_icon_24.jpg", EffectType.WATERCOLOR));

        // MOUTH entries M1 to M18 use the same file for icon and image; each becomes a
        // ShaderTileSource with a null key. The M names are unique in the catalog.
        allItems.add(createPathItem("M1", "backgrounds/mouth/img_bg_01.jpg", "backgrounds/mouth/img_bg_01.jpg", EffectType.MOUTH));
        allItems.add(createPathItem("M2", "backgrounds/mouth/img_bg_02.jpg", "backgrounds/mouth/img_bg_02.jpg", EffectType.MOUTH));
        allItems.add(createPathItem("M3", "backgrounds/mouth/img_bg_03.jpg", "backgrounds/mouth/img_bg_03.jpg", EffectType.MOUTH));
        allItems.add(createPathItem("M4", "backgrounds/mouth/img_bg_04.jpg", "backgrounds/mouth/img_bg_04.jpg", EffectType.MOUTH));
        allItems.add(createPathItem("M5", "backgrounds/mouth/img_bg_05.jpg", "backgrounds/mouth/img_bg_05.jpg", EffectType.MOUTH));
        allItems.add(createPathItem("M6", "backgrounds/mouth/img_bg_06.jpg", "backgrounds/mouth/img_bg_06.jpg", EffectType.MOUTH));
        allItems.add(createPathItem("M7", "backgrounds/mouth/img_bg_07.jpg", "backgrounds/mouth/img_bg_07.jpg", EffectType.MOUTH));
        allItems.add(createPathItem("M8", "backgrounds/mouth/img_bg_08.jpg", "backgrounds/mouth/img_bg_08.jpg", EffectType.MOUTH));
        allItems.add(createPathItem("M9", "backgrounds/mouth/img_bg_09.jpg", "backgrounds/mouth/img_bg_09.jpg", EffectType.MOUTH));
        allItems.add(createPathItem("M10", "backgrounds/mouth/img_bg_10.jpg", "backgrounds/mouth/img_bg_10.jpg", EffectType.MOUTH));
        allItems.add(createPathItem("M11", "backgrounds/mouth/img_bg_11.jpg", "backgrounds/mouth/img_bg_11.jpg", EffectType.MOUTH));
        allItems.add(createPathItem("M12", "backgrounds/mouth/img_bg_12.jpg", "backgrounds/mouth/img_bg_12.jpg", EffectType.MOUTH));
        allItems.add(createPathItem("M13", "backgrounds/mouth/img_bg_13.jpg", "backgrounds/mouth/img_bg_13.jpg", EffectType.MOUTH));
        allItems.add(createPathItem("M14", "backgrounds/mouth/img_bg_14.jpg", "backgrounds/mouth/img_bg_14.jpg", EffectType.MOUTH));
        allItems.add(createPathItem("M15", "backgrounds/mouth/img_bg_15.jpg", "backgrounds/mouth/img_bg_15.jpg", EffectType.MOUTH));
        allItems.add(createPathItem("M16", "backgrounds/mouth/img_bg_16.jpg", "backgrounds/mouth/img_bg_16.jpg", EffectType.MOUTH));
        allItems.add(createPathItem("M17", "backgrounds/mouth/img_bg_17.jpg", "backgrounds/mouth/img_bg_17.jpg", EffectType.MOUTH));
        allItems.add(createPathItem("M18", "backgrounds/mouth/img_bg_18.jpg", "backgrounds/mouth/img_bg_18.jpg", EffectType.MOUTH));

        // EMOJI entries E1 to E12. EAT later reuses E1 to E8, and name lookup resolves those names
        // to these emoji entries because they come first in allItems.
        allItems.add(createPathItem("E1", "backgrounds/emoji/img_bg_01.jpg", "backgrounds/emoji/img_bg_01.jpg", EffectType.EMOJI));
        allItems.add(createPathItem("E2", "backgrounds/emoji/img_bg_02.jpg", "backgrounds/emoji/img_bg_02.jpg", EffectType.EMOJI));
        allItems.add(createPathItem("E3", "backgrounds/emoji/img_bg_03.jpg", "backgrounds/emoji/img_bg_03.jpg", EffectType.EMOJI));
        allItems.add(createPathItem("E4", "backgrounds/emoji/img_bg_04.jpg", "backgrounds/emoji/img_bg_04.jpg", EffectType.EMOJI));
        allItems.add(createPathItem("E5", "backgrounds/emoji/img_bg_05.jpg", "backgrounds/emoji/img_bg_05.jpg", EffectType.EMOJI));
        allItems.add(createPathItem("E6", "backgrounds/emoji/img_bg_06.jpg", "backgrounds/emoji/img_bg_06.jpg", EffectType.EMOJI));
        allItems.add(createPathItem("E7", "backgrounds/emoji/img_bg_07.jpg", "backgrounds/emoji/img_bg_07.jpg", EffectType.EMOJI));
        allItems.add(createPathItem("E8", "backgrounds/emoji/img_bg_08.jpg", "backgrounds/emoji/img_bg_08.jpg", EffectType.EMOJI));
        allItems.add(createPathItem("E9", "backgrounds/emoji/img_bg_09.jpg", "backgrounds/emoji/img_bg_09.jpg", EffectType.EMOJI));
        allItems.add(createPathItem("E10", "backgrounds/emoji/img_bg_10.jpg", "backgrounds/emoji/img_bg_10.jpg", EffectType.EMOJI));
        allItems.add(createPathItem("E11", "backgrounds/emoji/img_bg_11.jpg", "backgrounds/emoji/img_bg_11.jpg", EffectType.EMOJI));
        allItems.add(createPathItem("E12", "backgrounds/emoji/img_bg_12.jpg", "backgrounds/emoji/img_bg_12.jpg", EffectType.EMOJI));


        // Other entries O1 to O17. The extension is taken exactly as written for each file: png
        // for O1 to O5 and jpg for the rest, so a rename on disk must be matched here.
        allItems.add(createPathItem("O1", "backgrounds/other/1.png", "backgrounds/other/1.png", EffectType.Other));
        allItems.add(createPathItem("O2", "backgrounds/other/2.png", "backgrounds/other/2.png", EffectType.Other));
        allItems.add(createPathItem("O3", "backgrounds/other/3.png", "backgrounds/other/3.png", EffectType.Other));
        allItems.add(createPathItem("O4", "backgrounds/other/4.png", "backgrounds/other/4.png", EffectType.Other));
        allItems.add(createPathItem("O5", "backgrounds/other/5.png", "backgrounds/other/5.png", EffectType.Other));
        allItems.add(createPathItem("O6", "backgrounds/other/6.jpg", "backgrounds/other/6.jpg", EffectType.Other));
        allItems.add(createPathItem("O7", "backgrounds/other/7.jpg", "backgrounds/other/7.jpg", EffectType.Other));
        allItems.add(createPathItem("O8", "backgrounds/other/8.jpg", "backgrounds/other/8.jpg", EffectType.Other));
        allItems.add(createPathItem("O9", "backgrounds/other/9.jpg", "backgrounds/other/9.jpg", EffectType.Other));
        allItems.add(createPathItem("O10", "backgrounds/other/10.jpg", "backgrounds/other/10.jpg", EffectType.Other));
        allItems.add(createPathItem("O11", "backgrounds/other/11.jpg", "backgrounds/other/11.jpg", EffectType.Other));
        allItems.add(createPathItem("O12", "backgrounds/other/12.jpg", "backgrounds/other/12.jpg", EffectType.Other));
        allItems.add(createPathItem("O13", "backgrounds/other/13.jpg", "backgrounds/other/13.jpg", EffectType.Other));
        allItems.add(createPathItem("O14", "backgrounds/other/14.jpg", "backgrounds/other/14.jpg", EffectType.Other));
        allItems.add(createPathItem("O15", "backgrounds/other/15.jpg", "backgrounds/other/15.jpg", EffectType.Other));
        allItems.add(createPathItem("O16", "backgrounds/other/16.jpg", "backgrounds/other/16.jpg", EffectType.Other));
        allItems.add(createPathItem("O17", "backgrounds/other/17.jpg", "backgrounds/other/17.jpg", EffectType.Other));


        // COTTONY numbering starts at C0, so each name is one below its file number: C0 is
        // img_bg_01 and C8 is img_bg_09. C0 is the only name here that findItemByName can reach,
        // since C1 to C8 match COLOR entries first.
        allItems.add(createPathItem("C0", "backgrounds/cottony/img_bg_01.png", "backgrounds/cottony/img_bg_01.png", EffectType.COTTONY));
        allItems.add(createPathItem("C1", "backgrounds/cottony/img_bg_02.png", "backgrounds/cottony/img_bg_02.png", EffectType.COTTONY));
        allItems.add(createPathItem("C2", "backgrounds/cottony/img_bg_03.png", "backgrounds/cottony/img_bg_03.png", EffectType.COTTONY));
        allItems.add(createPathItem("C3", "backgrounds/cottony/img_bg_04.png", "backgrounds/cottony/img_bg_04.png", EffectType.COTTONY));
        allItems.add(createPathItem("C4", "backgrounds/cottony/img_bg_05.png", "backgrounds/cottony/img_bg_05.png", EffectType.COTTONY));
        allItems.add(createPathItem("C5", "backgrounds/cottony/img_bg_06.png", "backgrounds/cottony/img_bg_06.png", EffectType.COTTONY));
        allItems.add(createPathItem("C6", "backgrounds/cottony/img_bg_07.png", "backgrounds/cottony/img_bg_07.png", EffectType.COTTONY));
        allItems.add(createPathItem("C7", "backgrounds/cottony/img_bg_08.png", "backgrounds/cottony/img_bg_08.png", EffectType.COTTONY));
        allItems.add(createPathItem("C8", "backgrounds/cottony/img_bg_09.jpg", "backgrounds/cottony/img_bg_09.jpg", EffectType.COTTONY));


        // EAT E0 to E8, where E0 is img_bg_01. Only E0 can be found by name; E1 to E8 resolve to
        // the emoji entries created earlier.
        allItems.add(createPathItem("E0", "backgrounds/eat/img_bg_01.jpg", "backgrounds/eat/img_bg_01.jpg", EffectType.EAT));
        allItems.add(createPathItem("E1", "backgrounds/eat/img_bg_02.jpg", "backgrounds/eat/img_bg_02.jpg", EffectType.EAT));
        allItems.add(createPathItem("E2", "backgrounds/eat/img_bg_03.jpg", "backgrounds/eat/img_bg_03.jpg", EffectType.EAT));
        allItems.add(createPathItem("E3", "backgrounds/eat/img_bg_04.jpg", "backgrounds/eat/img_bg_04.jpg", EffectType.EAT));
        allItems.add(createPathItem("E4", "backgrounds/eat/img_bg_05.jpg", "backgrounds/eat/img_bg_05.jpg", EffectType.EAT));
        allItems.add(createPathItem("E5", "backgrounds/eat/img_bg_06.jpg", "backgrounds/eat/img_bg_06.jpg", EffectType.EAT));
        allItems.add(createPathItem("E6", "backgrounds/eat/img_bg_07.jpg", "backgrounds/eat/img_bg_07.jpg", EffectType.EAT));
        allItems.add(createPathItem("E7", "backgrounds/eat/img_bg_08.jpg", "backgrounds/eat/img_bg_08.jpg", EffectType.EAT));
        allItems.add(createPathItem("E8", "backgrounds/eat/img_bg_09.jpg", "backgrounds/eat/img_bg_09.jpg", EffectType.EAT));

        // FLOWER F0 to F7, 8 entries. FLUFFY reuses F0 to F7, so findItemByName returns these
        // flower entries for all eight of those names.
        allItems.add(createPathItem("F0", "backgrounds/flower/img_bg_01.jpg", "backgrounds/flower/img_bg_01.jpg", EffectType.FLOWER));
        allItems.add(createPathItem("F1", "backgrounds/flower/img_bg_02.jpg", "backgrounds/flower/img_bg_02.jpg", EffectType.FLOWER));
        allItems.add(createPathItem("F2", "backgrounds/flower/img_bg_03.jpg", "backgrounds/flower/img_bg_03.jpg", EffectType.FLOWER));
        allItems.add(createPathItem("F3", "backgrounds/flower/img_bg_04.jpg", "backgrounds/flower/img_bg_04.jpg", EffectType.FLOWER));
        allItems.add(createPathItem("F4", "backgrounds/flower/img_bg_05.jpg", "backgrounds/flower/img_bg_05.jpg", EffectType.FLOWER));
        allItems.add(createPathItem("F5", "backgrounds/flower/img_bg_06.jpg", "backgrounds/flower/img_bg_06.jpg", EffectType.FLOWER));
        allItems.add(createPathItem("F6", "backgrounds/flower/img_bg_07.jpg", "backgrounds/flower/img_bg_07.jpg", EffectType.FLOWER));
        allItems.add(createPathItem("F7", "backgrounds/flower/img_bg_08.jpg", "backgrounds/flower/img_bg_08.jpg", EffectType.FLOWER));

        // FLUFFY F0 to F8, 9 entries. Only F8 reaches a fluffy item by name, so fetch the others
        // with getItemAt(index, FLUFFY).
        allItems.add(createPathItem("F0", "backgrounds/fluffy/img_bg_01.jpg", "backgrounds/fluffy/img_bg_01.jpg", EffectType.FLUFFY));
        allItems.add(createPathItem("F1", "backgrounds/fluffy/img_bg_02.jpg", "backgrounds/fluffy/img_bg_02.jpg", EffectType.FLUFFY));
        allItems.add(createPathItem("F2", "backgrounds/fluffy/img_bg_03.jpg", "backgrounds/fluffy/img_bg_03.jpg", EffectType.FLUFFY));
        allItems.add(createPathItem("F3", "backgrounds/fluffy/img_bg_04.jpg", "backgrounds/fluffy/img_bg_04.jpg", EffectType.FLUFFY));
        allItems.add(createPathItem("F4", "backgrounds/fluffy/img_bg_05.jpg", "backgrounds/fluffy/img_bg_05.jpg", EffectType.FLUFFY));
        allItems.add(createPathItem("F5", "backgrounds/fluffy/img_bg_06.jpg", "backgrounds/fluffy/img_bg_06.jpg", EffectType.FLUFFY));
        allItems.add(createPathItem("F6", "backgrounds/fluffy/img_bg_07.jpg", "backgrounds/fluffy/img_bg_07.jpg", EffectType.FLUFFY));
        allItems.add(createPathItem("F7", "backgrounds/fluffy/img_bg_08.png", "backgrounds/fluffy/img_bg_08.png", EffectType.FLUFFY));
        allItems.add(createPathItem("F8", "backgrounds/fluffy/img_bg_09.png", "backgrounds/fluffy/img_bg_09.png", EffectType.FLUFFY));

        // HEART H0 to H8 have names unique in the catalog, so each is reachable through
        // findItemByName.
        allItems.add(createPathItem("H0", "backgrounds/heart/img_bg_01.jpg", "backgrounds/heart/img_bg_01.jpg", EffectType.HEART));
        allItems.add(createPathItem("H1", "backgrounds/heart/img_bg_02.jpg", "backgrounds/heart/img_bg_02.jpg", EffectType.HEART));
        allItems.add(createPathItem("H2", "backgrounds/heart/img_bg_03.jpg", "backgrounds/heart/img_bg_03.jpg", EffectType.HEART));
        allItems.add(createPathItem("H3", "backgrounds/heart/img_bg_04.jpg", "backgrounds/heart/img_bg_04.jpg", EffectType.HEART));
        allItems.add(createPathItem("H4", "backgrounds/heart/img_bg_05.jpg", "backgrounds/heart/img_bg_05.jpg", EffectType.HEART));
        allItems.add(createPathItem("H5", "backgrounds/heart/img_bg_06.jpg", "backgrounds/heart/img_bg_06.jpg", EffectType.HEART));
        allItems.add(createPathItem("H6", "backgrounds/heart/img_bg_07.jpg", "backgrounds/heart/img_bg_07.jpg", EffectType.HEART));
        allItems.add(createPathItem("H7", "backgrounds/heart/img_bg_08.jpg", "backgrounds/heart/img_bg_08.jpg", EffectType.HEART));
        allItems.add(createPathItem("H8", "backgrounds/heart/img_bg_09.jpg", "backgrounds/heart/img_bg_09.jpg", EffectType.HEART));

        // LEAVE L0 to L8. Only L0 can be found by name, because L1 to L8 match the LOVE entries
        // created earlier.
        allItems.add(createPathItem("L0", "backgrounds/leave/img_bg_01.jpg", "backgrounds/leave/img_bg_01.jpg", EffectType.LEAVE));
        allItems.add(createPathItem("L1", "backgrounds/leave/img_bg_02.jpg", "backgrounds/leave/img_bg_02.jpg", EffectType.LEAVE));
        allItems.add(createPathItem("L2", "backgrounds/leave/img_bg_03.jpg", "backgrounds/leave/img_bg_03.jpg", EffectType.LEAVE));
        allItems.add(createPathItem("L3", "backgrounds/leave/img_bg_04.jpg", "backgrounds/leave/img_bg_04.jpg", EffectType.LEAVE));
        allItems.add(createPathItem("L4", "backgrounds/leave/img_bg_05.jpg", "backgrounds/leave/img_bg_05.jpg", EffectType.LEAVE));
        allItems.add(createPathItem("L5", "backgrounds/leave/img_bg_06.jpg", "backgrounds/leave/img_bg_06.jpg", EffectType.LEAVE));
        allItems.add(createPathItem("L6", "backgrounds/leave/img_bg_07.jpg", "backgrounds/leave/img_bg_07.jpg", EffectType.LEAVE));
        allItems.add(createPathItem("L7", "backgrounds/leave/img_bg_08.jpg", "backgrounds/leave/img_bg_08.jpg", EffectType.LEAVE));
        allItems.add(createPathItem("L8", "backgrounds/leave/img_bg_09.jpg", "backgrounds/leave/img_bg_09.jpg", EffectType.LEAVE));


        // NATURE N0 to N8 have names unique in the catalog, each pointing at the file numbered one
        // higher.
        allItems.add(createPathItem("N0", "backgrounds/nature/img_bg_01.jpg", "backgrounds/nature/img_bg_01.jpg", EffectType.NATURE));
        allItems.add(createPathItem("N1", "backgrounds/nature/img_bg_02.jpg", "backgrounds/nature/img_bg_02.jpg", EffectType.NATURE));
        allItems.add(createPathItem("N2", "backgrounds/nature/img_bg_03.jpg", "backgrounds/nature/img_bg_03.jpg", EffectType.NATURE));
        allItems.add(createPathItem("N3", "backgrounds/nature/img_bg_04.jpg", "backgrounds/nature/img_bg_04.jpg", EffectType.NATURE));
        allItems.add(createPathItem("N4", "backgrounds/nature/img_bg_05.jpg", "backgrounds/nature/img_bg_05.jpg", EffectType.NATURE));
        allItems.add(createPathItem("N5", "backgrounds/nature/img_bg_06.jpg", "backgrounds/nature/img_bg_06.jpg", EffectType.NATURE));
        allItems.add(createPathItem("N6", "backgrounds/nature/img_bg_07.jpg", "backgrounds/nature/img_bg_07.jpg", EffectType.NATURE));
        allItems.add(createPathItem("N7", "backgrounds/nature/img_bg_08.jpg", "backgrounds/nature/img_bg_08.jpg", EffectType.NATURE));
        allItems.add(createPathItem("N8", "backgrounds/nature/img_bg_09.jpg", "backgrounds/nature/img_bg_09.jpg", EffectType.NATURE));


        // SHINY S0 to S8. SLIPPERY, SMOOTH and STONE reuse the same S names, and findItemByName
        // returns these shiny entries for all of them because SHINY is created first.
        allItems.add(createPathItem("S0", "backgrounds/shiny/img_bg_01.png", "backgrounds/shiny/img_bg_01.png", EffectType.SHINY));
        allItems.add(createPathItem("S1", "backgrounds/shiny/img_bg_02.jpg", "backgrounds/shiny/img_bg_02.jpg", EffectType.SHINY));
        allItems.add(createPathItem("S2", "backgrounds/shiny/img_bg_03.png", "backgrounds/shiny/img_bg_03.png", EffectType.SHINY));
        allItems.add(createPathItem("S3", "backgrounds/shiny/img_bg_04.png", "backgrounds/shiny/img_bg_04.png", EffectType.SHINY));
        allItems.add(createPathItem("S4", "backgrounds/shiny/img_bg_05.png", "backgrounds/shiny/img_bg_05.png", EffectType.SHINY));
        allItems.add(createPathItem("S5", "backgrounds/shiny/img_bg_06.png", "backgrounds/shiny/img_bg_06.png", EffectType.SHINY));
        allItems.add(createPathItem("S6", "backgrounds/shiny/img_bg_07.png", "backgrounds/shiny/img_bg_07.png", EffectType.SHINY));
        allItems.add(createPathItem("S7", "backgrounds/shiny/img_bg_08.png", "backgrounds/shiny/img_bg_08.png", EffectType.SHINY));
        allItems.add(createPathItem("S8", "backgrounds/shiny/img_bg_09.png", "backgrounds/shiny/img_bg_09.png", EffectType.SHINY));

        // SLIPPERY S0 to S8. Every name here is shadowed by a SHINY entry, so these items are
        // reachable only by index or through their category.
        allItems.add(createPathItem("S0", "backgrounds/slippery/img_bg_01.png", "backgrounds/slippery/img_bg_01.png", EffectType.SLIPPERY));
        allItems.add(createPathItem("S1", "backgrounds/slippery/img_bg_02.png", "backgrounds/slippery/img_bg_02.png", EffectType.SLIPPERY));
        allItems.add(createPathItem("S2", "backgrounds/slippery/img_bg_03.png", "backgrounds/slippery/img_bg_03.png", EffectType.SLIPPERY));
        allItems.add(createPathItem("S3", "backgrounds/slippery/img_bg_04.png", "backgrounds/slippery/img_bg_04.png", EffectType.SLIPPERY));
        allItems.add(createPathItem("S4", "backgrounds/slippery/img_bg_05.png", "backgrounds/slippery/img_bg_05.png", EffectType.SLIPPERY));
        allItems.add(createPathItem("S5", "backgrounds/slippery/img_bg_06.png", "backgrounds/slippery/img_bg_06.png", EffectType.SLIPPERY));
        allItems.add(createPathItem("S6", "backgrounds/slippery/img_bg_07.png", "backgrounds/slippery/img_bg_07.png", EffectType.SLIPPERY));
        allItems.add(createPathItem("S7", "backgrounds/slippery/img_bg_08.jpg", "backgrounds/slippery/img_bg_08.jpg", EffectType.SLIPPERY));
        allItems.add(createPathItem("S8", "backgrounds/slippery/img_bg_09.png", "backgrounds/slippery/img_bg_09.png", EffectType.SLIPPERY));


        // SMOOTH S0 to S8, all jpg. Every name is shadowed by SHINY, so use getItemAt(index,
        // SMOOTH) rather than name lookup.
        allItems.add(createPathItem("S0", "backgrounds/smooth/img_bg_01.jpg", "backgrounds/smooth/img_bg_01.jpg", EffectType.SMOOTH));
        allItems.add(createPathItem("S1", "backgrounds/smooth/img_bg_02.jpg", "backgrounds/smooth/img_bg_02.jpg", EffectType.SMOOTH));
        allItems.add(createPathItem("S2", "backgrounds/smooth/img_bg_03.jpg", "backgrounds/smooth/img_bg_03.jpg", EffectType.SMOOTH));
        allItems.add(createPathItem("S3", "backgrounds/smooth/img_bg_04.jpg", "backgrounds/smooth/img_bg_04.jpg", EffectType.SMOOTH));
        allItems.add(createPathItem("S4", "backgrounds/smooth/img_bg_05.jpg", "backgrounds/smooth/img_bg_05.jpg", EffectType.SMOOTH));
        allItems.add(createPathItem("S5", "backgrounds/smooth/img_bg_06.jpg", "backgrounds/smooth/img_bg_06.jpg", EffectType.SMOOTH));
        allItems.add(createPathItem("S6", "backgrounds/smooth/img_bg_07.jpg", "backgrounds/smooth/img_bg_07.jpg", EffectType.SMOOTH));
        allItems.add(createPathItem("S7", "backgrounds/smooth/img_bg_08.jpg", "backgrounds/smooth/img_bg_08.jpg", EffectType.SMOOTH));
        allItems.add(createPathItem("S8", "backgrounds/smooth/img_bg_09.jpg", "backgrounds/smooth/img_bg_09.jpg", EffectType.SMOOTH));


        // STONE S0 to S7, 8 entries, one fewer than the neighbouring texture categories, so
        // getCountByType(STONE) is 8.
        allItems.add(createPathItem("S0", "backgrounds/stone/img_bg_01.jpg", "backgrounds/stone/img_bg_01.jpg", EffectType.STONE));
        allItems.add(createPathItem("S1", "backgrounds/stone/img_bg_02.jpg", "backgrounds/stone/img_bg_02.jpg", EffectType.STONE));
        allItems.add(createPathItem("S2", "backgrounds/stone/img_bg_03.jpg", "backgrounds/stone/img_bg_03.jpg", EffectType.STONE));
        allItems.add(createPathItem("S3", "backgrounds/stone/img_bg_04.jpg", "backgrounds/stone/img_bg_04.jpg", EffectType.STONE));
        allItems.add(createPathItem("S4", "backgrounds/stone/img_bg_05.jpg", "backgrounds/stone/img_bg_05.jpg", EffectType.STONE));
        allItems.add(createPathItem("S5", "backgrounds/stone/img_bg_06.jpg", "backgrounds/stone/img_bg_06.jpg", EffectType.STONE));
        allItems.add(createPathItem("S6", "backgrounds/stone/img_bg_07.jpg", "backgrounds/stone/img_bg_07.jpg", EffectType.STONE));
        allItems.add(createPathItem("S7", "backgrounds/stone/img_bg_08.jpg", "backgrounds/stone/img_bg_08.jpg", EffectType.STONE));

        // WALL W0 to W8. Only W0 is found by name, because W1 to W8 match the watercolor entries
        // created earlier.
        allItems.add(createPathItem("W0", "backgrounds/wall/img_bg_01.jpg", "backgrounds/wall/img_bg_01.jpg", EffectType.WALL));
        allItems.add(createPathItem("W1", "backgrounds/wall/img_bg_02.jpg", "backgrounds/wall/img_bg_02.jpg", EffectType.WALL));
        allItems.add(createPathItem("W2", "backgrounds/wall/img_bg_03.jpg", "backgrounds/wall/img_bg_03.jpg", EffectType.WALL));
        allItems.add(createPathItem("W3", "backgrounds/wall/img_bg_04.jpg", "backgrounds/wall/img_bg_04.jpg", EffectType.WALL));
        allItems.add(createPathItem("W4", "backgrounds/wall/img_bg_05.jpg", "backgrounds/wall/img_bg_05.jpg", EffectType.WALL));
        allItems.add(createPathItem("W5", "backgrounds/wall/img_bg_06.jpg", "backgrounds/wall/img_bg_06.jpg", EffectType.WALL));
        allItems.add(createPathItem("W6", "backgrounds/wall/img_bg_07.jpg", "backgrounds/wall/img_bg_07.jpg", EffectType.WALL));
        allItems.add(createPathItem("W7", "backgrounds/wall/img_bg_08.jpg", "backgrounds/wall/img_bg_08.jpg", EffectType.WALL));
        allItems.add(createPathItem("W8", "backgrounds/wall/img_bg_09.jpg", "backgrounds/wall/img_bg_09.jpg", EffectType.WALL));


        // Each partition loop rescans the whole flat list and keeps one type, so order inside a
        // category follows creation order regardless of the order of the loops. That is 20 scans
        // of 250 entries at construction. The instanceof test guards the cast because allItems is
        // a raw List of Object. COTTONY gets 9 entries, with C0 at index 0.
        for (Object baseItem : allItems) {
            if (baseItem instanceof BaseBitmapSource) {
                BaseBitmapSource item = (BaseBitmapSource) baseItem;
                if (item.getType() == EffectType.COTTONY)
                    cottonyItems.add(item);
            }
        }

        // EAT gets 9 entries; getItemAt(0, EAT) returns E0, the img_bg_01 item.
        for (Object baseItem : allItems) {
            if (baseItem instanceof BaseBitmapSource) {
                BaseBitmapSource item = (BaseBitmapSource) baseItem;
                if (item.getType() == EffectType.EAT)
                    eatItems.add(item);
            }
        }

        // FLOWER gets 8 entries, so getItemAt(7, FLOWER) is the last valid call and index 8 throws
        // IndexOutOfBoundsException.
        for (Object baseItem : allItems) {
            if (baseItem instanceof BaseBitmapSource) {
                BaseBitmapSource item = (BaseBitmapSource) baseItem;
                if (item.getType() == EffectType.FLOWER)
                    flowerItems.add(item);
            }
        }

        // FLUFFY gets 9 entries, F0 to F8. This list is the dependable way to reach fluffy items
        // whose names are shadowed.
        for (Object baseItem : allItems) {
            if (baseItem instanceof BaseBitmapSource) {
                BaseBitmapSource item = (BaseBitmapSource) baseItem;
                if (item.getType() == EffectType.FLUFFY)
                    fluffyItems.add(item);
            }
        }

        // HEART gets 9 entries in file order, H0 at index 0.
        for (Object baseItem : allItems) {
            if (baseItem instanceof BaseBitmapSource) {
                BaseBitmapSource item = (BaseBitmapSource) baseItem;
                if (item.getType() == EffectType.HEART)
                    heartItems.add(item);
            }
        }

        // LEAVE gets 9 entries; index 1 is the leave L1, not the love item that
        // findItemByName("L1") returns.
        for (Object baseItem : allItems) {
            if (baseItem instanceof BaseBitmapSource) {
                BaseBitmapSource item = (BaseBitmapSource) baseItem;
                if (item.getType() == EffectType.LEAVE)
                    leaveItems.add(item);
            }
        }

        // NATURE gets 9 entries, N0 to N8, at indexes 0 to 8.
        for (Object baseItem : allItems) {
            if (baseItem instanceof BaseBitmapSource) {
                BaseBitmapSource item = (BaseBitmapSource) baseItem;
                if (item.getType() == EffectType.NATURE)
                    natureItems.add(item);
            }
        }

        // SHINY gets 9 entries; it is the only S category whose items name lookup also returns.
        for (Object baseItem : allItems) {
            if (baseItem instanceof BaseBitmapSource) {
                BaseBitmapSource item = (BaseBitmapSource) baseItem;
                if (item.getType() == EffectType.SHINY)
                    shinyItems.add(item);
            }
        }

        // SLIPPERY gets 9 entries; its png and jpg items sit together in creation order.
        for (Object baseItem : allItems) {
            if (baseItem instanceof BaseBitmapSource) {
                BaseBitmapSource item = (BaseBitmapSource) baseItem;
                if (item.getType() == EffectType.SLIPPERY)
                    slipperyItems.add(item);
            }
        }

        // SMOOTH gets 9 entries, S0 to S8, at indexes 0 to 8.
        for (Object baseItem : allItems) {
            if (baseItem instanceof BaseBitmapSource) {
                BaseBitmapSource item = (BaseBitmapSource) baseItem;
                if (item.getType() == EffectType.SMOOTH)
                    smoothItems.add(item);
            }
        }

        // STONE gets 8 entries, so its valid indexes are 0 to 7.
        for (Object baseItem : allItems) {
            if (baseItem instanceof BaseBitmapSource) {
                BaseBitmapSource item = (BaseBitmapSource) baseItem;
                if (item.getType() == EffectType.STONE)
                    stoneItems.add(item);
            }
        }

        // WALL gets 9 entries; getItemAt(1, WALL) is the wall W1, distinct from the watercolor W1.
        for (Object baseItem : allItems) {
            if (baseItem instanceof BaseBitmapSource) {
                BaseBitmapSource item = (BaseBitmapSource) baseItem;
                if (item.getType() == EffectType.WALL)
                    wallItems.add(item);
            }
        }
        // COLOR gets 36 entries: indexes 0 to 4 are the ColorBitmapSource swatches and 5 to 35 are
        // the image-backed C6 to C36.
        for (Object baseItem : allItems) {
            if (baseItem instanceof BaseBitmapSource) {
                BaseBitmapSource item = (BaseBitmapSource) baseItem;
                if (item.getType() == EffectType.COLOR)
                    colorItems.add(item);
            }
        }

        // IMAGE gets a single entry, the blur item, so getItemAt(0, IMAGE) is its only valid call.
        for (Object baseItem : allItems) {
            if (baseItem instanceof BaseBitmapSource) {
                BaseBitmapSource item = (BaseBitmapSource) baseItem;
                if (item.getType() == EffectType.IMAGE)
                    imageItems.add(item);
            }
        }

        // TILE gets 25 entries; P4, the entry whose image depends on screen size, sits at index 3.
        for (Object baseItem : allItems) {
            if (baseItem instanceof BaseBitmapSource) {
                BaseBitmapSource item = (BaseBitmapSource) baseItem;
                if (item.getType() == EffectType.TILE)
                    tileItems.add(item);
            }
        }

        // WATERCOLOR gets 20 entries; index 12 is W13, which uses watercolor file 17.
        for (Object baseItem : allItems) {
            if (baseItem instanceof BaseBitmapSource) {
                BaseBitmapSource item = (BaseBitmapSource) baseItem;
                if (item.getType() == EffectType.WATERCOLOR)
                    watercolorItems.add(item);
            }
        }

        // LOVE gets 15 entries, L1 to L15, so index 0 holds L1.
        for (Object baseItem : allItems) {
            if (baseItem instanceof BaseBitmapSource) {
                BaseBitmapSource item = (BaseBitmapSource) baseItem;
                if (item.getType() == EffectType.LOVE)
                    loveItems.add(item);
            }
        }

        // MOUTH gets 18 entries, M1 to M18, at indexes 0 to 17.
        for (Object baseItem : allItems) {
            if (baseItem instanceof BaseBitmapSource) {
                BaseBitmapSource item = (BaseBitmapSource) baseItem;
                if (item.getType() == EffectType.MOUTH)
                    mouthItems.add(item);
            }
        }
        // EMOJI gets 12 entries, E1 at index 0 through E12 at index 11.
        for (Object baseItem : allItems) {
            if (baseItem instanceof BaseBitmapSource) {
                BaseBitmapSource item = (BaseBitmapSource) baseItem;
                if (item.getType() == EffectType.EMOJI)
                    emojiItems.add(item);
            }
        }
        // Other gets 17 entries, O1 to O17; the constant is matched as spelled, Other.
        for (Object baseItem : allItems) {
            if (baseItem instanceof BaseBitmapSource) {
                BaseBitmapSource item = (BaseBitmapSource) baseItem;
                if (item.getType() == EffectType.Other)
                    otherItems.add(item);
            }
        }

    }


    /**
     * Builds a solid-color entry as a ColorBitmapSource. It sets only the color, name, key and the
     * ItemFlag.ASSERT icon and image flags, with no file names. The type is left unset, so code in
     * this class goes through createColorItemOfType to give it one.
     */
    protected BaseBitmapSource createColorItem(String name, String key, int color) {
        ColorBitmapSource item = new ColorBitmapSource();
        item.setContext(context);
        item.setName(name);
        item.setColor(color);
        item.setIconType(ItemFlag.ASSERT);
        item.setImageType(ItemFlag.ASSERT);
        item.setKey(key);

        return item;
    }

    /**
     * Adds the type after createColorItem. The five swatches use COLOR, which places them in
     * colorItems during partitioning.
     */
    protected BaseBitmapSource createColorItemOfType(String name, String key, int color, EffectType type) {
        BaseBitmapSource item = createColorItem(name, key, color);
        item.setType(type);
        return item;
    }

    /**
     * Plain BaseBitmapSource carrying icon and image asset names with ItemFlag.ASSERT. It sets
     * neither type nor key; createStyledPathItem assigns both afterwards. It is the fallback for
     * any type outside the two special branches, which in this catalog means IMAGE and COLOR.
     */
    protected BaseBitmapSource createImageItem(String name, String icon, String image) {
        BaseBitmapSource item = new BaseBitmapSource();
        item.setContext(context);
        item.setName(name);
        item.setIconFileName(icon);
        item.setIconType(ItemFlag.ASSERT);
        item.setImageFileName(image);
        item.setImageType(ItemFlag.ASSERT);

        return item;
    }

    /**
     * Picks the item class from the type: the eighteen listed categories get ShaderTileSource,
     * MAGBG gets PatternTileSource, and every other type, including IMAGE and COLOR, gets a plain
     * BaseBitmapSource. All three paths set the same name, icon, image and ItemFlag.ASSERT fields,
     * and type and key are set last for each. For example, TILE P1 becomes a ShaderTileSource
     * while COLOR C6 becomes a BaseBitmapSource.
     */
    protected BaseBitmapSource createStyledPathItem(String name, String key, String icon, String image, EffectType type) {
        BaseBitmapSource item;

        // A new category must be added to this condition to get a ShaderTileSource, or it falls
        // through to the plain branch. It also needs a list, a partition loop and a case in each
        // switch to appear in the per-type methods.
        if (type == EffectType.TILE
                || type == EffectType.EMOJI
                || type == EffectType.WATERCOLOR
                || type == EffectType.LOVE
                || type == EffectType.MOUTH
                || type == EffectType.Other
                || type == EffectType.COTTONY
                || type == EffectType.EAT
                || type == EffectType.FLOWER
                || type == EffectType.FLUFFY
                || type == EffectType.HEART
                || type == EffectType.LEAVE
                || type == EffectType.NATURE
                || type == EffectType.SHINY
                || type == EffectType.SLIPPERY
                || type == EffectType.STONE
                || type == EffectType.SMOOTH
                || type == EffectType.WALL) {
            item = new ShaderTileSource();
            item.setContext(context);
            item.setName(name);
            item.setIconFileName(icon);
            item.setIconType(ItemFlag.ASSERT);
            item.setImageFileName(image);
            item.setImageType(ItemFlag.ASSERT);
        } else if (type == EffectType.MAGBG) {
            item = new PatternTileSource();
            item.setContext(context);
            item.setName(name);
            item.setIconFileName(icon);
            item.setIconType(ItemFlag.ASSERT);
            item.setImageFileName(image);
            item.setImageType(ItemFlag.ASSERT);
        } else {
            item = createImageItem(name, icon, image);
        }

        // Set after the branch so every item class gets them. The key stays null for entries
        // coming from createPathItem.
        item.setType(type);
        item.setKey(key);

        return item;
    }


    /**
     * Forwards to createStyledPathItem with a null key, so among the entries built here only the
     * 36 COLOR items carry a key.
     */
    protected BaseBitmapSource createPathItem(String name, String icon, String image, EffectType type) {
        return createStyledPathItem(name, null, icon, image, type);
    }

    /**
     * Positional access to the flat list. Valid indexes run from 0 to getCount() - 1, and anything
     * else throws IndexOutOfBoundsException from ArrayList. Index 0 is the blur IMAGE entry and
     * index 1 the white swatch C1.
     */
    @Override
    public Item getItem(int index) {
        return (Item) allItems.get(index);
    }

    /**
     * Returns the entry at the given position in the type's category list. The index counts within
     * that category: getItemAt(0, TILE) is P1, while getItem(0) is the blur entry. Types without a
     * case return null, and an index at or past getCountByType(type) throws
     * IndexOutOfBoundsException.
     */
    public Item getItemAt(int index, EffectType type) {
        switch (type) {
            case IMAGE:
                return (Item) imageItems.get(index);
            case COLOR:
                return (Item) colorItems.get(index);
            case TILE:
                return (Item) tileItems.get(index);
            case WATERCOLOR:
                return (Item) watercolorItems.get(index);
            case LOVE:
                return (Item) loveItems.get(index);
            case MOUTH:
                return (Item) mouthItems.get(index);
            case EMOJI:
                return (Item) emojiItems.get(index);
            case Other:
                return (Item) otherItems.get(index);
            case COTTONY:
                return (Item) cottonyItems.get(index);
            case EAT:
                return (Item) eatItems.get(index);
            case FLOWER:
                return (Item) flowerItems.get(index);
            case FLUFFY:
                return (Item) fluffyItems.get(index);
            case HEART:
                return (Item) heartItems.get(index);
            case LEAVE:
                return (Item) leaveItems.get(index);
            case NATURE:
                return (Item) natureItems.get(index);
            case SHINY:
                return (Item) shinyItems.get(index);
            case SLIPPERY:
                return (Item) slipperyItems.get(index);
            case SMOOTH:
                return (Item) smoothItems.get(index);
            case STONE:
                return (Item) stoneItems.get(index);
            case WALL:
                return (Item) wallItems.get(index);
        }
        // Same fall-through as getCountByType: a type with no category list yields null rather
        // than an exception, so callers must check before using the result.
        return null;
    }

    /**
     * Scans allItems from the start and returns the first entry whose name compares equal to the
     * argument, or null if none does. Because many names repeat across categories, the
     * earliest-created entry wins: "S3" gives the shiny entry and never the slippery, smooth or
     * stone one, and "C1" gives the white swatch rather than the cottony item.
     */
    public Item findItemByName(String name) {
        for (int i = 0; i < this.allItems.size(); ++i) {
            Item item = (Item) this.allItems.get(i);
            if (item.getName().compareTo(name) == 0) {
                return item;
            }
        }

        return null;
    }
}
