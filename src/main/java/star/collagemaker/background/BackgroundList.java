/*
 * Builds a fixed, ordered list of collage backgrounds and serves it by index through ItemManager.
 * A single shared instance is created lazily by getInstance. Its constructor fills the list with
 * five solid colours followed by six asset images, so indices 0 to 4 are colours and 5 to 10 are
 * images. Each entry is a bitmap source holding the context captured when the instance was built.
 */
package star.collagemaker.background;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import star.collagemaker.lib.resource.Item;
import star.collagemaker.lib.resource.ItemFlag;
import star.collagemaker.lib.resource.manager.ItemManager;
import star.collagemaker.bitmapsource.BaseBitmapSource;
import star.collagemaker.bitmapsource.ColorBitmapSource;

public class BackgroundList implements ItemManager {
    /**
     * Public and non-final, so it can be read or reassigned directly; getInstance builds a new
     * list only while this is null.
     */
    public static BackgroundList instance;

    /**
     * Holds BaseBitmapSource entries in a raw List; getItem casts each one back to Item.
     */
    private List backgrounds = new ArrayList();
    private Context context;


    private BackgroundList(Context context) {
        this.context = context;
        this.backgrounds.add(createColorBackground("bg_1", Color.WHITE));
        this.backgrounds.add(createColorBackground("bg_2", Color.BLACK));
        this.backgrounds.add(createColorBackground("bg_3", Color.parseColor("#4285f4")));
        this.backgrounds.add(createColorBackground("bg_4", Color.parseColor("#FF4081")));
        this.backgrounds.add(createColorBackground("bg_5", Color.parseColor("#f8e71c")));
        // Image entries pass the same asset path as both icon and image, so the thumbnail is the
        // full image file.
        this.backgrounds.add(createImageBackground("bg_6", "backgrounds/icon/img_bg_5.jpg", "backgrounds/icon/img_bg_5.jpg"));
        this.backgrounds.add(createImageBackground("bg_7", "backgrounds/icon/img_bg_6.jpg", "backgrounds/icon/img_bg_6.jpg"));
        this.backgrounds.add(createImageBackground("bg_8", "backgrounds/icon/img_bg_1.jpg", "backgrounds/icon/img_bg_1.jpg"));
        this.backgrounds.add(createImageBackground("bg_9", "backgrounds/icon/img_bg_2.jpg", "backgrounds/icon/img_bg_2.jpg"));
        this.backgrounds.add(createImageBackground("bg_10", "backgrounds/icon/img_bg_3.jpg", "backgrounds/icon/img_bg_3.jpg"));
        this.backgrounds.add(createImageBackground("bg_11", "backgrounds/icon/img_bg_4.jpg", "backgrounds/icon/img_bg_4.jpg"));
    }


    /**
     * Created on first call only; later calls ignore context and reuse the first context.
     */
    public static BackgroundList getInstance(Context context) {
        if (instance == null)
            instance = new BackgroundList(context);
        return instance;
    }

    /**
     * Colour entries mark their icon type as RES and set no icon or image file. Image entries
     * instead use ASSERT for both icon and image.
     */
    private BaseBitmapSource createColorBackground(String name , int color) {
        ColorBitmapSource colorBitmapSource = new ColorBitmapSource();
        colorBitmapSource.setContext(this.context);
        colorBitmapSource.setName(name);
        colorBitmapSource.setColor(color);
        colorBitmapSource.setIconType(ItemFlag.RES);
        return colorBitmapSource;
    }


    @Override
    public int getCount() {
        return this.backgrounds.size();
    }

    protected BaseBitmapSource createImageBackground(String name, String icon , String image) {
        BaseBitmapSource bitmapSource = new BaseBitmapSource();
        bitmapSource.setContext(this.context);
        bitmapSource.setName(name);
        bitmapSource.setIconFileName(icon);
        bitmapSource.setIconType(ItemFlag.ASSERT);
        bitmapSource.setImageFileName(image);
        bitmapSource.setImageType(ItemFlag.ASSERT);
        return bitmapSource;
    }

    @Override
    public Item getItem(int index) {
        // The index must be between 0 and getCount() - 1; otherwise List.get throws
        // IndexOutOfBoundsException.
        return (Item) this.backgrounds.get(index);
    }
}
