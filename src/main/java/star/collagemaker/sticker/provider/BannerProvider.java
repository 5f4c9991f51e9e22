/*
 * Builds the fixed, ordered list of category banners that callers read through getCount and
 * getItem. The constructor does all the work. It asks StickerHistory for recent stickers,
 * optionally puts a history banner first and a DIY banner after it, then appends fifteen fixed
 * category banners. Each banner is a StickerLoader made by createBannerItem, with the same bundled
 * asset as both icon and image. The list is not changed after construction, so indices stay stable
 * for the provider's lifetime.
 */
package star.collagemaker.sticker.provider;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import star.collagemaker.lib.resource.Item;
import star.collagemaker.lib.resource.ItemFlag;
import star.collagemaker.lib.resource.manager.ItemManager;
import star.collagemaker.sticker.cache.StickerHistory;
import star.collagemaker.sticker.category.StickerCategory;
import star.collagemaker.sticker.loader.StickerLoader;

public class BannerProvider implements ItemManager {

    /**
     * Raw list that holds only StickerLoader objects; getItem casts them back to Item.
     */
    private List banners = new ArrayList();

    public BannerProvider(Context context, boolean showDiy, boolean showHistory) {
        // Fetched even when showHistory is false; a null or empty result leaves out the history
        // banner.
        List recents = StickerHistory.getInstance(context).getRecent();
        if (showHistory && recents != null && recents.size() > 0) {
            // The list is still empty here, so index 0 gives the same result as a plain add. With
            // both flags set, the order is history, diy, snap, emoji and so on.
            banners.add(0, createBannerItem(context, "banner_history", "sticker_assets/banner/img_recent.jpg", StickerCategory.HISTORY));
        }
        if (showDiy) {
            banners.add(createBannerItem(context, "banner_diy", "sticker_assets/banner/img_diy.jpg", StickerCategory.DIY));
        }

        banners.add(createBannerItem(context, "banner_14", "sticker_assets/banner/img_snap.jpg", StickerCategory.SNAP));
        banners.add(createBannerItem(context, "banner_5", "sticker_assets/banner/img_emoji.jpg", StickerCategory.EMOJI));
        banners.add(createBannerItem(context, "banner_3", "sticker_assets/banner/img_cute.jpg", StickerCategory.CUTE));
        banners.add(createBannerItem(context, "banner_6", "sticker_assets/banner/img_fresh.jpg", StickerCategory.FRESH));
        banners.add(createBannerItem(context, "banner_13", "sticker_assets/banner/img_queen.jpg", StickerCategory.QUEEN));
        banners.add(createBannerItem(context, "banner_21", "sticker_assets/banner/img_text.jpg", StickerCategory.TEXT));
        banners.add(createBannerItem(context, "banner_20", "sticker_assets/banner/img_deer.jpg", StickerCategory.DEER));
        banners.add(createBannerItem(context, "banner_9", "sticker_assets/banner/img_golden.jpg", StickerCategory.GOLDEN));
        banners.add(createBannerItem(context, "banner_11", "sticker_assets/banner/img_makeup.jpg", StickerCategory.MAKEUP));
        banners.add(createBannerItem(context, "banner_7", "sticker_assets/banner/img_giddy.jpg", StickerCategory.GIDDY));
        banners.add(createBannerItem(context, "banner_15", "sticker_assets/banner/img_sticky.jpg", StickerCategory.STICKY));
        banners.add(createBannerItem(context, "banner_16", "sticker_assets/banner/img_summer.jpg", StickerCategory.SUMMER));
        banners.add(createBannerItem(context, "banner_19", "sticker_assets/banner/img_writing.jpg", StickerCategory.WRITTING));
        banners.add(createBannerItem(context, "banner_2", "sticker_assets/banner/img_cartoon.jpg", StickerCategory.CARTOON));
        banners.add(createBannerItem(context, "banner_1", "sticker_assets/banner/img_amoji.jpg", StickerCategory.AMOJI));
    }

    /**
     * Uses imagePath for both image and icon and flags both ASSERT, so the file is read from the
     * app's assets. The category is what links the banner to the sticker set it stands for.
     */
    private StickerLoader createBannerItem(Context context, String name, String imagePath, StickerCategory category) {
        StickerLoader sticker = new StickerLoader();
        sticker.setContext(context);
        sticker.setImageType(ItemFlag.ASSERT);
        sticker.setIconType(ItemFlag.ASSERT);
        sticker.setImageFileName(imagePath);
        sticker.setIconFileName(imagePath);
        sticker.setName(name);
        sticker.setCategory(category);
        return sticker;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Item getItem(int i) {
        // Indexes straight into the list, so i must be in 0..getCount()-1 or List.get throws
        // IndexOutOfBoundsException.
        return (Item) banners.get(i);
    }

}
