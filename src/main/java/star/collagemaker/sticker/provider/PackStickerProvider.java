/*
 * Builds the contents of one sticker category and reports a span count for it. The constructor's
 * first switch picks the source. POPULAR turns each bundled asset into a StickerGroup whose member
 * images come from the getPackPaths table. DIY walks the app's external-storage folder with
 * collectFiles, HISTORY reuses StickerHistory's recent list, and every other category wraps each
 * asset file as a plain Sticker. A second switch then sets spanCount, which getSpanCount returns,
 * while getCount and getItem read the list built here.
 */
package star.collagemaker.sticker.provider;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import star.collagemaker.lib.resource.Item;
import star.collagemaker.lib.resource.ItemFlag;
import star.collagemaker.lib.resource.manager.ItemManager;
import star.collagemaker.lib.util.PackageNames;
import star.collagemaker.sticker.cache.StickerHistory;
import star.collagemaker.sticker.category.StickerCategory;
import star.collagemaker.sticker.loader.Sticker;
import star.collagemaker.sticker.loader.StickerGroup;

public class PackStickerProvider implements ItemManager {

    private Context context;
    private StickerCategory category;
    /**
     * Holds Sticker or StickerGroup objects, or the history list. It is null when the category is
     * null or the history is empty, and getCount and getItem then throw NullPointerException.
     */
    private List stickers;

    /**
     * Defaults to 5; the constructor lowers it to 3 for QUEEN, POPULAR and TEXT, and it stays 5
     * when the category is null.
     */
    private int spanCount = 5;

    public PackStickerProvider(Context context, StickerCategory category) {
        // Stored before the switch because collectFiles reads this field for every DIY sticker it
        // builds.
        this.context = context;
        if (category != null) {
            this.category = category;
            stickers = new ArrayList();
            switch (category) {
                case POPULAR:
                    stickers.clear();
                    try {
                        for (String fileName : context.getAssets().list(category.getPath())) {
                            // Each popular asset becomes a group: name p_file, icon and image
                            // p/file, group name the bare file name, and members from
                            // getPackPaths. For example, group_07.png yields two snap images,
                            // while a name missing from that table yields null members.
                            stickers.add(createPackItem(context, category.getPath() + "_" + fileName, category.getPath() + "/" + fileName, category.getPath() + "/" + fileName, fileName, getPackPaths(fileName)));
                        }
                        break;
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
                case DIY:
                    stickers.clear();
                    // Same walk as the category provider: every non-empty file becomes a CACHE
                    // sticker, and empty files are deleted.
                    collectFiles(new File(Environment.getExternalStorageDirectory().getPath() + "/" + PackageNames.getFolderName(this.context.getPackageName())), stickers);
                    break;
                case HISTORY:
                    stickers.clear();
                    if (StickerHistory.getInstance(context).isEmpty()) {
                        stickers = null;
                        break;
                    } else {
                        // The provider holds the list getRecent returns instead of one built here.
                        this.stickers = StickerHistory.getInstance(context).getRecent();
                        break;
                    }
                default:
                    stickers.clear();
                    try {
                        for (String fileName : context.getAssets().list(category.getPath())) {
                            // Any other category lists its asset folder and wraps each file as a
                            // Sticker whose icon and image share one asset path.
                            stickers.add(createItem(context, category.getPath() + "_" + fileName, category.getPath() + "/" + fileName, category.getPath() + "/" + fileName, ItemFlag.ASSERT));
                        }
                        break;
                    } catch (IOException e) {
                        e.printStackTrace();
                        break;
                    }
            }
            // Runs after the list is filled and does not depend on it, so a failed asset listing
            // still gets its span count.
            switch (category) {
                case QUEEN:
                    spanCount = 3;
                    break;
                case POPULAR:
                    spanCount = 3;
                    break;
                case TEXT:
                    spanCount = 3;
                    break;
                default:
                    break;
            }
        }
    }

    private Sticker createItem(Context context, String name, String iconPath, String path, ItemFlag flag) {
        Sticker sticker = new Sticker();
        sticker.setContext(context);
        sticker.setName(name);
        sticker.setIconType(flag);
        sticker.setIconFileName(iconPath);
        sticker.setImageFileName(path);
        sticker.setImageType(flag);
        return sticker;
    }

    // Adds every file below the given folder to the list as a cached DIY sticker.
    private void collectFiles(File file, List list) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    collectFiles(child, list);
                }
                return;
            }
            return;
        }
        // Reached for non-directories. A missing or zero-length file is passed to delete and
        // skipped, so building the list removes empty files from the DIY folder.
        if (file == null || file.length() == 0) {
            file.delete();
            return;
        }
        String path = file.getAbsolutePath();
        // For .../folder/b.png the name is diy_b.png; only the file name counts, so subfolders
        // cannot be told apart by name.
        String name = "diy_" + path.substring(path.lastIndexOf("/") + 1);
        Sticker item = new Sticker();
        item.setContext(context);
        item.setName(name);
        item.setIconFileName(path);
        item.setImageFileName(path);
        item.setIconType(ItemFlag.CACHE);
        item.setImageType(ItemFlag.CACHE);
        list.add(item);
    }

    // Maps a popular group icon to the sticker images it contains, or null if unknown.
    public static String[] getPackPaths(String fileName) {
        String[] itemUrl = null;
        switch (fileName) {
            case "group_01.png":
                itemUrl = new String[]{"stickers/snap/03.png", "stickers/snap/04.png", "stickers/snap/08.png"};
                break;
            case "group_02.png":
                itemUrl = new String[]{"stickers/snap/01.png", "stickers/snap/02.png", "stickers/snap/05.png"};
                break;
            case "group_03.png":
                itemUrl = new String[]{"stickers/snap/15.png", "stickers/snap/16.png", "stickers/snap/34.png"};
                break;
            case "group_04.png":
                itemUrl = new String[]{"stickers/snap/13.png", "stickers/snap/14.png", "stickers/snap/06.png"};
                break;
            case "group_05.png":
                itemUrl = new String[]{"stickers/snap/23.png", "stickers/snap/24.png", "stickers/snap/07.png"};
                break;
            case "group_06.png":
                itemUrl = new String[]{"stickers/snap/09.png", "stickers/snap/10.png", "stickers/snap/11.png", "stickers/snap/12.png"};
                break;
            case "group_07.png":
                itemUrl = new String[]{"stickers/snap/21.png", "stickers/snap/22.png"};
                break;
            case "group_08.png":
                itemUrl = new String[]{"stickers/snap/47.png", "stickers/snap/48.png", "stickers/snap/50.png"};
                break;
            case "group_09.png":
                itemUrl = new String[]{"stickers/snap/37.png", "stickers/snap/38.png", "stickers/snap/41.png"};
                break;
            case "group_10.png":
                itemUrl = new String[]{"stickers/snap/42.png", "stickers/snap/43.png", "stickers/snap/26.png"};
                break;
            case "group_11.png":
                itemUrl = new String[]{"stickers/snap/45.png", "stickers/snap/46.png", "stickers/snap/49.png"};
                break;
            case "group_12.png":
                itemUrl = new String[]{"stickers/snap/39.png", "stickers/snap/40.png", "stickers/snap/44.png"};
                break;
            case "group_13.png":
                itemUrl = new String[]{"stickers/snap/31.png", "stickers/snap/32.png"};
                break;
            case "group_14.png":
                itemUrl = new String[]{"stickers/snap/27.png", "stickers/snap/28.png"};
                break;
            case "group_15.png":
                itemUrl = new String[]{"stickers/snap/17.png", "stickers/snap/18.png"};
                break;
            case "group_16.png":
                itemUrl = new String[]{"stickers/popular/group_16.png"};
                break;
            case "group_17.png":
                itemUrl = new String[]{"stickers/popular/group_17.png"};
                break;
            case "group_18.png":
                itemUrl = new String[]{"stickers/snap/19.png", "stickers/snap/20.png"};
                break;
            case "group_19.png":
                itemUrl = new String[]{"stickers/popular/group_19.png"};
                break;
            case "group_20.png":
                itemUrl = new String[]{"stickers/popular/group_20.png"};
                break;
            default:
                break;
        }
        return itemUrl;
    }

    @Override
    public int getCount() {
        // For POPULAR this counts groups, so a pack of several images counts once.
        return stickers.size();
    }

    @Override
    public Item getItem(int i) {
        return (Item) stickers.get(i);
    }

    /**
     * Both icon and image are flagged ASSERT whatever the paths are; setNames receives the array
     * from getPackPaths, which can be null.
     */
    public StickerGroup createPackItem(Context context, String name, String iconPath, String path, String groupName, String[] stickerPaths) {
        StickerGroup stickerGroup = new StickerGroup();
        stickerGroup.setContext(context);
        stickerGroup.setName(name);
        stickerGroup.setIconType(ItemFlag.ASSERT);
        stickerGroup.setIconFileName(iconPath);
        stickerGroup.setImageType(ItemFlag.ASSERT);
        stickerGroup.setImageFileName(path);
        stickerGroup.setNames(stickerPaths);
        stickerGroup.setGroupName(groupName);
        return stickerGroup;
    }

    public int getSpanCount() {
        return spanCount;
    }
}
