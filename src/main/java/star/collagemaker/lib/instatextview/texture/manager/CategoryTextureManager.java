package star.collagemaker.lib.instatextview.texture.manager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import star.collagemaker.lib.resource.BackgroundProvider;
import star.collagemaker.lib.resource.Item;
import star.collagemaker.lib.resource.ItemFlag;
import star.collagemaker.lib.resource.manager.ItemManager;

/**
 * The textures that fill a text's letters: the assets texture/text/1.png to 6.png, each its own
 * icon. Bitmaps are read only when asked for, so a new list is cheap.
 */
public class CategoryTextureManager implements ItemManager {
    private final List<BackgroundProvider> textures = new ArrayList<>();

    protected CategoryTextureManager(Context context, String folder) {
        for (int i = 1; i <= 6; i++) {
            String path = folder + "/" + i + ".png";
            BackgroundProvider texture = new BackgroundProvider();
            texture.setContext(context);
            texture.setName(path);
            texture.setIconFileName(path);
            texture.setIconType(ItemFlag.ASSERT);
            texture.setImageFileName(path);
            texture.setImageType(ItemFlag.ASSERT);
            this.textures.add(texture);
        }
    }

    public static CategoryTextureManager getInstance(Context context) {
        return new CategoryTextureManager(context, "texture/text");
    }

    @Override
    public int getCount() {
        return this.textures.size();
    }

    @Override
    public Item getItem(int index) {
        return this.textures.get(index);
    }
}
