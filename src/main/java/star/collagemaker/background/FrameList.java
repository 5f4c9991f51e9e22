/*
 * Holds an ordered list of photo frames, offered by index through ItemManager and by reverse
 * lookup through indexOfFrame. The shared instance is created lazily and filled once. Entry 0 is a
 * "None" frame with a null key, followed by eighteen frames that each have an asset icon and a key
 * under frame/img. All entries are NamedBitmapSource objects bound to the context given to the
 * first getInstance call.
 */
package star.collagemaker.background;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import star.collagemaker.lib.resource.Item;
import star.collagemaker.lib.resource.ItemFlag;
import star.collagemaker.lib.resource.manager.ItemManager;
import star.collagemaker.bitmapsource.NamedBitmapSource;

public class FrameList implements ItemManager {
    public static FrameList instance;
    private List frames = new ArrayList();
    private Context context;

    private FrameList(Context context) {
        this.context = context;
        // The None entry is the only one with a null key: it has an icon but no frame path.
        this.frames.add(createFrame("None", "frame/icon/none.jpg", null));
        // Keys carry no file extension, unlike the icon paths beside them.
        this.frames.add(createFrame("1" , "frame/icon/1.png","frame/img/1"));
        this.frames.add(createFrame("2" , "frame/icon/2.png","frame/img/2"));
        this.frames.add(createFrame("3" , "frame/icon/3.png","frame/img/3"));
        this.frames.add(createFrame("4" , "frame/icon/4.png","frame/img/4"));
        this.frames.add(createFrame("5" , "frame/icon/5.png","frame/img/5"));
        this.frames.add(createFrame("6" , "frame/icon/6.png","frame/img/6"));
        this.frames.add(createFrame("7" , "frame/icon/7.png","frame/img/7"));
        this.frames.add(createFrame("8" , "frame/icon/8.png","frame/img/8"));
        this.frames.add(createFrame("Camera" , "frame/icon/camera.jpg", "frame/img/camera"));
        this.frames.add(createFrame("Doll" , "frame/icon/doll.jpg", "frame/img/doll"));
        this.frames.add(createFrame("Envelop" , "frame/icon/envelop.jpg", "frame/img/envelop"));
        this.frames.add(createFrame("Heart" , "frame/icon/heart.jpg", "frame/img/heart"));
        this.frames.add(createFrame("Leaf" , "frame/icon/leaf.jpg", "frame/img/leaf"));
        this.frames.add(createFrame("Pink" , "frame/icon/pink.jpg", "frame/img/pink"));
        this.frames.add(createFrame("Rose" , "frame/icon/rose.jpg", "frame/img/rose"));
        this.frames.add(createFrame("Woody" , "frame/icon/woody.jpg", "frame/img/woody"));
        this.frames.add(createFrame("Necklace" , "frame/icon/necklace.jpg", "frame/img/necklace"));
        this.frames.add(createFrame("Fence" , "frame/icon/fence.jpg", "frame/img/fence"));
    }

    /**
     * Created on first call only; later calls ignore context and keep the first context.
     */
    public static FrameList getInstance(Context context) {
        if (instance == null)
            instance = new FrameList(context);
        return instance;
    }


    @Override
    public int getCount() {
        return this.frames.size();
    }

    /**
     * Matches with equals() and returns -1 when item is not in this list.
     */
    public int indexOfFrame(Item item) {
        // An item taken from getItem(3) on this same instance gives 3, because indexOf checks
        // equals against the stored objects in order.
        return this.frames.indexOf(item);
    }

    /**
     * Frames set only icon fields and a key. They never set an image file name or image type,
     * unlike createImageBackground in BackgroundList.
     */
    protected NamedBitmapSource createFrame(String name, String icon, String key) {
        NamedBitmapSource bitmapSource = new NamedBitmapSource();
        bitmapSource.setContext(this.context);
        bitmapSource.setName(name);
        bitmapSource.setIconFileName(icon);
        bitmapSource.setIconType(ItemFlag.ASSERT);
        bitmapSource.setKey(key);
        return bitmapSource;
    }

    @Override
    public Item getItem(int index) {
        // The index must be between 0 and getCount() - 1, or List.get throws
        // IndexOutOfBoundsException.
        return (Item) this.frames.get(index);
    }

}
