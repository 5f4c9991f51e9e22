package star.collagemaker.lib.resource;

/**
 * Where an item's icon or image comes from: an app resource id, an asset path, a file saved by the
 * app, or the network.
 */
public enum ItemFlag {
    RES,
    ASSERT,
    CACHE,
    ONLINE
}
