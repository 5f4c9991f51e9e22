/*
 * Lists the sticker categories, each tied to an asset folder path that getPath returns.
 */
package star.collagemaker.sticker.category;

import java.io.Serializable;

public enum StickerCategory implements Serializable {
	/**
	 * POPULAR's path is the same prefix StickerHistory checks for popular stickers. DIY and
	 * HISTORY carry an empty path.
	 */
	AMOJI("stickers/amoji"), CARTOON("stickers/cartoon"), CUTE(
			"stickers/cute"), EMOJI("stickers/emoji"), FRESH("stickers/fresh"), GIDDY(
			"stickers/giddy"), GIRL("stickers/girl"), QUEEN("stickers/queen"), GOLDEN(
			"stickers/golden"), MAKEUP("stickers/makeup"), SNAP("stickers/snap"), POPULAR(
			"stickers/popular"), STICKY("stickers/sticky"), SUMMER(
			"stickers/summer"), WEDDING("stickers/wedding"), WRITTING(
			"stickers/writing"), HALLOWEEN("stickers/halloween"), DEER(
			"stickers/deer"), TEXT("stickers/text"), CHINAEMOJI(
			"stickers/chinaemoji"), BUBBLE("stickers/bubble"), GMOJI(
			"stickers/gmoji"), ROUND("stickers/round"), DIY(""), HISTORY("");

	private String path;

	StickerCategory(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
