/*
 * A sticker that stands for a whole pack. It keeps the pack's asset image paths and a group name,
 * and expands the paths into single stickers on demand.
 */
package star.collagemaker.sticker.loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import star.collagemaker.lib.resource.ItemFlag;

public class StickerGroup extends Sticker {
	private String[] names = null;
	private String groupName;

	private Sticker createSticker(Context ctx, String name, String path,
			ItemFlag locationType) {
		Sticker sticker = new Sticker();
		sticker.setContext(ctx);
		sticker.setName(name);
		sticker.setImageFileName(path);
		sticker.setImageType(locationType);
		return sticker;
	}

	public void setNames(String[] names) {
		this.names = names;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * Each path becomes an unnamed asset Sticker that shares this group's context, in array order.
	 * With no names set, the list is empty.
	 */
	public List getStickers() {
		List list = new ArrayList();
		if (names != null) {
			for (String name : names) {
				Sticker sticker = createSticker(context, null, name,
						ItemFlag.ASSERT);
				list.add(sticker);
			}
		} else {
			return list;
		}
		return list;
	}

	public String getGroupName() {
		return groupName;
	}
}
