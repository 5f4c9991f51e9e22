/*
 * Checks that the first shape from ShapeRepository decodes its icon asset under native graphics,
 * so that the icon's size and centre pixel can be read.
 */
package star.collagemaker.cutoutlayout.shape;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import star.collagemaker.lib.resource.BackgroundProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeRepositoryTest {

    @Test
    public void firstShapeIconIsReadFromItsAsset() {
        BackgroundProvider shape = (BackgroundProvider) ShapeRepository.getInstance(RuntimeEnvironment.getApplication()).getItem(0);

        // shape/icon/01.png: a pink disc on 64x64.
        Bitmap icon = shape.getIconBitmap();
        assertEquals(64, icon.getWidth());
        // The centre pixel must be exactly that opaque colour.
        assertEquals(0xFFE91E63, icon.getPixel(32, 32));
    }
}
