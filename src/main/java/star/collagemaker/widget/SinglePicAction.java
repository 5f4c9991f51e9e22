/*
 * Edit commands for one picture; SinglePicBar's seven buttons send seven of them.
 */
package star.collagemaker.widget;

/**
 * 单图管理
 *
 */
public enum SinglePicAction {
	BREAK, REPLACE, FLIP, MIRROR, ROTATE, ZOOM_IN, ZOOM_OUT, TOP /*置顶*/, BOTTOM/*置底*/, LEFT, RIGHT
}
