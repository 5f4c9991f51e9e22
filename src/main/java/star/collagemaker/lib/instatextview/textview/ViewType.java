/*
 * Two constants, TextView and Other, with no fields or methods.
 */
package star.collagemaker.lib.instatextview.textview;

public enum ViewType
{
    TextView,
    Other,
    ;
}
