/*
 * Builds the flat list of stickers for one category, and the constructor chooses among three
 * sources. HISTORY uses StickerHistory's recent list, DIY uses every file under the app's
 * external-storage folder, and every other category uses the asset folder named by the category
 * path. Each sticker built here points its icon and image at the same file, and getCount and
 * getItem read the resulting list.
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

public class CategoryStickerProvider implements ItemManager {

    private Context context;
    /**
     * Stays null when the category is null or the history is empty, so getCount and getItem throw
     * NullPointerException in those cases.
     */
    private List items;

    public CategoryStickerProvider(Context context, StickerCategory category) {
        this.context = context;
        if (category != null) {
            items = new ArrayList();
            if (category == StickerCategory.HISTORY) {
                if (StickerHistory.getInstance(context).isEmpty()) {
                    items = null;
                } else {
                    // Keeps the list getRecent returns in place of the empty ArrayList made above.
                    items = StickerHistory.getInstance(context).getRecent();
                }
            } else if (category == StickerCategory.DIY) {
                // A missing folder is not a directory and reports length 0, so collectFiles calls
                // delete on it and adds nothing.
                collectFiles(new File(Environment.getExternalStorageDirectory().getPath() + "/" + PackageNames.getFolderName(context.getPackageName())), items);
            } else {
                try {
                    String[] fileNames = context.getAssets().list(category.getPath());
                    for (String fileName : fileNames) {
                        // For a category path p and asset 27.png, the name is p_27.png and both
                        // icon and image are p/27.png. An IOException is only logged, which leaves
                        // whatever was added before it.
                        items.add(createItem(context, category.getPath() + "_" + fileName, category.getPath() + "/" + fileName, category.getPath() + "/" + fileName, ItemFlag.ASSERT));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private Sticker createItem(Context context, String name, String iconPath, String path, ItemFlag itemFlag) {
        Sticker sticker = new Sticker();
        sticker.setContext(context);
        sticker.setName(name);
        sticker.setIconType(itemFlag);
        sticker.setIconFileName(iconPath);
        sticker.setImageFileName(path);
        sticker.setImageType(itemFlag);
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
        if (file == null || file.length() == 0) {
            file.delete();
            return;
        }
        String path = file.getAbsolutePath();
        // Keeps the text after the last slash, so /sdcard/x/a.png becomes diy_a.png. Same-named
        // files in different subfolders therefore get equal names.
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

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Item getItem(int i) {
        return (Item) items.get(i);
    }
}
