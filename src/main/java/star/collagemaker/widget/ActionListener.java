/*
 * Callback with a single no-argument action method and no result.
 */
package star.collagemaker.widget;

public interface ActionListener {
  void onAction();
}
