/*
 * Counts how often each sticker is used and rebuilds a most-used list from those counts. Each map
 * key is a JSON description of a sticker, and each value is its count as a decimal string. The
 * static map is read from PreferenceStore on the first getInstance, pruned of entries whose image
 * is gone, and written back by save. record changes only memory, so save must be called to keep
 * new counts. getRecent sorts by count and turns up to limit entries back into Sticker or
 * StickerGroup objects.
 */
package star.collagemaker.sticker.cache;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import star.collagemaker.lib.resource.ItemFlag;
import star.collagemaker.lib.util.PreferenceStore;
import star.collagemaker.sticker.loader.Sticker;
import star.collagemaker.sticker.loader.StickerGroup;
import star.collagemaker.sticker.provider.PackStickerProvider;

public class StickerHistory {
	private static StickerHistory instance;
	private static HashMap counts;
	private static String historyKey = "new_sticker_history";
	private static Context context;
	private int limit = 30;
	/**
	 * True when no entry remains after loading or pruning; record clears it.
	 */
	private boolean empty;

	private StickerHistory() {
		if (counts.size() != 0) {
			List toRemove = new ArrayList();
			for (String key : (Set<String>) counts.keySet()) {
				AssetManager assetManager = context.getResources().getAssets();
				InputStream is = null;
				try {
					JSONObject jObject = new JSONObject(key);
					String path = jObject.getString("imagePath");
					String locationType = jObject.getString("locationType");
					// Non-CACHE entries are asset paths; CACHE entries are files on disk.
					if (!locationType.equals("CACHE")) {
						Log.i("MyData", " popular image " + path);
						// "stickers/popular" is 16 characters, and the length check keeps
						// substring in range. Such popular entries stay only when they carry
						// isStickerGroup.
						if (path.length() > 16
								&& "stickers/popular".equals(path.substring(0,
										16))) {
							if (jObject.isNull("isStickerGroup")) {
								toRemove.add(key);
							}
						} else {
							is = assetManager.open(path);
							if (is == null) {
								toRemove.add(key);
							}
						}
					} else {
						File file = new File(path);
						if (!file.exists()) {
							toRemove.add(key);
						}
					}
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					// Any parse error, missing JSON field or unreadable asset drops the entry,
					// while other Throwables only close the stream and keep it.
					toRemove.add(key);
					if (is != null) {
						try {
							is.close();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
				} catch (Throwable e) {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
				}
			}
			// Keys are removed after the scan, since removing while iterating keySet would throw
			// ConcurrentModificationException.
			for (String key : (List<String>) toRemove) {
				counts.remove(key);
			}
			if (counts.size() == 0) {
				empty = true;
			}
			save();
		} else {
			// An empty stored map is replaced with a new one.
			counts = new HashMap();
			empty = true;
		}
	}

	/**
	 * counts is read from the store once, for the first instance, so records not yet saved stay.
	 */
	public static StickerHistory getInstance(Context ctx) {
		context = ctx;
		if (instance == null) {
			counts = (HashMap) PreferenceStore.read(ctx, historyKey);
			instance = new StickerHistory();
		}
		return instance;
	}

	public List getRecent() {
		List sortedList = new ArrayList();
		for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
			sortedList.add(entry);
		}
		// Highest count comes first. The sort is stable, so ties keep the HashMap's unspecified
		// iteration order.
		Collections.sort(sortedList, new EntryCountComparator(this));
		List recent = new ArrayList();
		int examined = 0;
		for (Map.Entry entry : (List<Map.Entry>) sortedList) {
			try {
				JSONObject jObject = new JSONObject((String) entry.getKey());
				String name = jObject.getString("name");
				String iconPath = jObject.getString("iconPath");
				String imagePath = jObject.getString("imagePath");
				String locationType = jObject.getString("locationType");
				boolean isStickerGroup = false;
				if (!jObject.isNull("isStickerGroup")) {
					String groupFlag = jObject.getString("isStickerGroup");
					if ("true".equals(groupFlag)) {
						isStickerGroup = true;
					}
				}
				ItemFlag type = ItemFlag.ASSERT;
				if ((locationType != null) && (locationType.equals("CACHE"))) {
					type = ItemFlag.CACHE;
				}
				Sticker item;
				if (isStickerGroup) {
					item = new StickerGroup();
					((StickerGroup) item).setNames(PackStickerProvider
							.getPackPaths(jObject.getString("groupName")));
				} else {
					item = new Sticker();
				}
				item.setContext(context);
				item.setName(name);
				item.setIconFileName(iconPath);
				item.setIconType(type);
				item.setImageFileName(imagePath);
				item.setImageType(type);
				if (!locationType.equals("CACHE")
						|| ((locationType.equals("CACHE")) && (new File(
								imagePath).exists()))) {
					// A CACHE entry whose file is gone is not added but still counts toward the
					// limit.
					recent.add(item);
				}
				// examined counts entries: with limit 30 the loop stops after the 30th.
				// Entries with unparseable JSON do not count.
				if (examined != limit - 1) {
					examined++;
				} else {
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return recent;
	}

	public void record(Sticker item) {
		Log.i("MyData", " sticker name  " + item.getName());
		// Logs the call stack with the sticker name; nothing is thrown.
		new Exception(item.getName()).printStackTrace();
		if ((item.getName() == null)
				|| (item.getName().startsWith("history"))) {
			return;
		}
		String jString;
		Map map = new HashMap();
		map.put("name", "history_" + item.getName());
		map.put("iconPath", item.getIconFileName());
		map.put("imagePath", item.getImageFileName());
		map.put("locationType", item.getImageType().name());
		if (item instanceof StickerGroup) {
			map.put("isStickerGroup", "true");
			map.put("groupName", ((StickerGroup) item).getGroupName());
		}
		// This JSON text is the key, so a record whose text matches an earlier one raises that
		// count, for example from "1" to "2".
		jString = new JSONObject(map).toString();
		String countStr = (String) counts.get(jString);
		if (countStr == null) {
			counts.put(jString, "1");
		} else {
			int cc = Integer.parseInt(countStr);
			counts.put(jString, "" + (cc + 1));
		}
		empty = false;
	}

	public boolean isEmpty() {
		return empty;
	}

	public void save() {
		PreferenceStore.write(context, historyKey, counts);
	}
}
