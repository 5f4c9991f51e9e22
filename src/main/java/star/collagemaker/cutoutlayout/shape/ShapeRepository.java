/*
 * Keeps one shared list of ten cut-out shapes and serves them by index through the ItemManager
 * interface. The first getInstance call builds every shape as a BackgroundProvider whose icon and
 * mask image both come from asset files, and later calls reuse that list. Callers ask getCount for
 * the size, then getItem for each position.
 */
package star.collagemaker.cutoutlayout.shape;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import star.collagemaker.lib.resource.BackgroundProvider;
import star.collagemaker.lib.resource.Item;
import star.collagemaker.lib.resource.ItemFlag;
import star.collagemaker.lib.resource.manager.ItemManager;

public class ShapeRepository implements ItemManager {

    /**
     * Holds the context passed on the first call; contexts given to later calls are ignored.
     */
    private static ShapeRepository instance;
    /**
     * Raw list, so getItem has to cast each element back to Item.
     */
    private List shapes = new ArrayList<>();

    private ShapeRepository(Context context) {
        // Insertion order fixes the index: S1 is at index 0 and S10 at index 9, and each shape's
        // icon and image share its two-digit number.
        this.shapes.add(createShape(context, "S1", "shape/icon/01.png", "shape/res/01.png"));
        this.shapes.add(createShape(context, "S2", "shape/icon/02.png", "shape/res/02.png"));
        this.shapes.add(createShape(context, "S3", "shape/icon/03.png", "shape/res/03.png"));
        this.shapes.add(createShape(context, "S4", "shape/icon/04.png", "shape/res/04.png"));
        this.shapes.add(createShape(context, "S5", "shape/icon/05.png", "shape/res/05.png"));
        this.shapes.add(createShape(context, "S6", "shape/icon/06.png", "shape/res/06.png"));
        this.shapes.add(createShape(context, "S7", "shape/icon/07.png", "shape/res/07.png"));
        this.shapes.add(createShape(context, "S8", "shape/icon/08.png", "shape/res/08.png"));
        this.shapes.add(createShape(context, "S9", "shape/icon/09.png", "shape/res/09.png"));
        this.shapes.add(createShape(context, "S10", "shape/icon/10.png", "shape/res/10.png"));
    }

    public static ShapeRepository getInstance(Context context) {
        // Only the first call constructs the repository; after that the same instance is returned
        // whatever context is passed.
        if (instance == null)
            instance = new ShapeRepository(context);
        return instance;
    }

    /**
     * Both types are marked ASSERT, so the provider loads icon and image from the given asset
     * paths using the supplied context.
     */
    private BackgroundProvider createShape(Context context, String name, String iconPath, String imagePath) {
        BackgroundProvider provider = new BackgroundProvider();
        provider.setContext(context);
        provider.setIconType(ItemFlag.ASSERT);
        provider.setImageType(ItemFlag.ASSERT);
        provider.setName(name);
        provider.setIconFileName(iconPath);
        provider.setImageFileName(imagePath);
        return provider;
    }

    @Override
    public int getCount() {
        // Always 10, as the constructor adds a fixed set and nothing removes from the list.
        return this.shapes.size();
    }

    @Override
    public Item getItem(int index) {
        // Valid indexes are 0 to 9; others make ArrayList throw IndexOutOfBoundsException.
        return (Item) this.shapes.get(index);
    }
}
