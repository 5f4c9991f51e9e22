/*
 * Single no-argument callback that is invoked through execute and returns nothing.
 */
package star.collagemaker.lib.callback;

public interface Callback {
    public abstract void execute();

}
