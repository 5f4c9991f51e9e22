package star.collagemaker.lib.instatextview.texture.manager;

import android.content.Context;

/**
 * The textures tiled behind a text: the assets texture/tile/1.png to 6.png.
 */
public class ThumbnailTextureManager extends CategoryTextureManager {

    private ThumbnailTextureManager(Context context) {
        super(context, "texture/tile");
    }

    public static ThumbnailTextureManager getInstance(Context context) {
        return new ThumbnailTextureManager(context);
    }
}
