package star.collagemaker.lib.resource;

import android.content.Context;
import android.content.res.Resources;

/**
 * A named built-in resource: a template, background, frame, shape or sticker.
 */
public class Item {

    protected Context context;
    private String name;
    /**
     * Where the item's files live; set by the managers that build the item.
     */
    private ItemFlag flag;

    public void setContext(Context context) {
        this.context = context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setFlag(ItemFlag flag) {
        this.flag = flag;
    }
}
