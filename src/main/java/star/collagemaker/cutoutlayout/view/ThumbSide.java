/*
 * Which top corner a touch falls in, so CutoutView places its magnifier opposite.
 */
package star.collagemaker.cutoutlayout.view;

enum ThumbSide {
    left, right, def
}
