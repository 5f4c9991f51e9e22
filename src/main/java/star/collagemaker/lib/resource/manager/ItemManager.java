package star.collagemaker.lib.resource.manager;

import star.collagemaker.lib.resource.Item;

/**
 * A fixed list of items, read by position.
 */
public interface ItemManager {
    int getCount();

    Item getItem(int index);
}
