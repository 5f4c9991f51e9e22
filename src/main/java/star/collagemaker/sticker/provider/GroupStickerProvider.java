/*
 * Builds the ordered list of group tiles, one per sticker category, which callers read back
 * through getCount and getItem. The constructor puts a history tile first when showHistory is set
 * and StickerHistory has recent stickers, and a DIY tile next when showDiy is set. It then appends
 * fourteen fixed category tiles. Each tile is a StickerLoader from createGroupItem that carries an
 * asset icon and its category.
 */
package star.collagemaker.sticker.provider;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import star.collagemaker.lib.resource.Item;
import star.collagemaker.lib.resource.ItemFlag;
import star.collagemaker.lib.resource.manager.ItemManager;
import star.collagemaker.sticker.cache.StickerHistory;
import star.collagemaker.sticker.category.StickerCategory;
import star.collagemaker.sticker.loader.StickerLoader;

public class GroupStickerProvider implements ItemManager {

    private List items = new ArrayList<>();

    public GroupStickerProvider(Context context, boolean showDiy, boolean showHistory) {
        List recents = StickerHistory.getInstance(context).getRecent();
        // Logs the recent list under the MyData tag each time a provider is built.
        Log.i("MyData", "historyList " + recents);
        if (showHistory && recents != null && recents.size() > 0) {
            // The list is empty here, so index 0 equals a plain add; history comes first and DIY
            // second when both are shown.
            items.add(0, createGroupItem(context, "banner_history", "stickers/img_recent.png", StickerCategory.HISTORY));
        }
        if (showDiy) {
            items.add(createGroupItem(context, "banner_diy", "stickers/img_diy_sticker.png", StickerCategory.DIY));
        }

        items.add(createGroupItem(context, "group_1", "stickers/popular/group_01.png", StickerCategory.POPULAR));
        items.add(createGroupItem(context, "group_2", "stickers/emoji/011.png", StickerCategory.EMOJI));
        items.add(createGroupItem(context, "group_3", "stickers/cute/27.png", StickerCategory.CUTE));
        items.add(createGroupItem(context, "group_4", "stickers/round/05.png", StickerCategory.ROUND));
        items.add(createGroupItem(context, "group_5", "stickers/fresh/01.png", StickerCategory.FRESH));
        items.add(createGroupItem(context, "group_6", "stickers/text/07.png", StickerCategory.TEXT));
        items.add(createGroupItem(context, "group_7", "stickers/queen/14.png", StickerCategory.QUEEN));
        items.add(createGroupItem(context, "group_8", "stickers/gmoji/01.png", StickerCategory.GMOJI));
        items.add(createGroupItem(context, "group_9", "stickers/golden/06.png", StickerCategory.GOLDEN));
        items.add(createGroupItem(context, "group_10", "stickers/amoji/01.png", StickerCategory.AMOJI));
        items.add(createGroupItem(context, "group_11", "stickers/bubble/27.png", StickerCategory.BUBBLE));
        items.add(createGroupItem(context, "group_12", "stickers/giddy/13.png", StickerCategory.GIDDY));
        items.add(createGroupItem(context, "group_13", "stickers/makeup/03.png", StickerCategory.MAKEUP));
        items.add(createGroupItem(context, "group_14", "stickers/sticky/03.png", StickerCategory.STICKY));
    }

    /**
     * Only the icon file name is set. The image type is ASSERT but no image file name is given,
     * unlike the banner items, so a tile is described by its icon and category alone.
     */
    private StickerLoader createGroupItem(Context context, String name, String imagePath, StickerCategory category) {
        StickerLoader sticker = new StickerLoader();
        sticker.setContext(context);
        sticker.setImageType(ItemFlag.ASSERT);
        sticker.setIconType(ItemFlag.ASSERT);
        sticker.setIconFileName(imagePath);
        sticker.setName(name);
        sticker.setCategory(category);
        return sticker;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Item getItem(int i) {
        // Casts back from the raw list; i must lie in 0..getCount()-1 or List.get throws.
        return (Item) items.get(i);
    }

}
