/*
 * Declares an empty final class with no members that cannot be subclassed.
 */
package star.collagemaker.common;

public final class Constants {
}
