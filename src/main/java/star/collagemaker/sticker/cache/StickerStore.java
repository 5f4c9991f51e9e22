/*
 * Holds one process-wide sticker map and one sticker list as public static fields.
 */
package star.collagemaker.sticker.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickerStore {
	public static Map stickerMap = new HashMap();
	public static List stickerList = new ArrayList();
}
