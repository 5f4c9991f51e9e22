/*
 * Four mode constants with no fields or behavior of their own.
 */
package star.collagemaker.view;

/**
 * 用于获取操作视图的不同模式的枚举。
 */
public enum ShapeType {
  RECT,
  OVAL,
  PATH,
  SPECIAL_PATH
}
