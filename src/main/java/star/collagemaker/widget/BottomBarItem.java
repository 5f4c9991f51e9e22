/*
 * Names the bottom bar button that was tapped, as passed to BottomBarListener.onItemSelected.
 */
package star.collagemaker.widget;

/**
 * 底部Bar项目
 *
 */
public enum BottomBarItem {
	BLUR,
	FONT,
	TEMPLATE,
	STICKER, SHADOW,
	FRAME
}
