package star.collagemaker.lib.filter.gpu.lut;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import star.collagemaker.lib.filter.gpu.filter.BitmapFilter;

/**
 * A lookup filter: its bitmap is the lookup picture that maps each colour of the photo to another.
 * loadStream reads the picture as an encoded image (PNG or JPEG). loadDatStream reads the "dat"
 * format: the pixels of a square picture as raw bytes, red, green and blue for each pixel, row by
 * row. Both close the stream and throw IOException when it holds no such picture.
 */
public class AssetLutFilter extends BitmapFilter {
    private String format;

    public void loadStream(InputStream in) throws IOException {
        try {
            Bitmap lookup = BitmapFactory.decodeStream(in);
            if (lookup == null) {
                throw new IOException("lookup stream is not an image");
            }
            setBitmap(lookup);
        } finally {
            in.close();
        }
    }

    public void loadDatStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        byte[] data = out.toByteArray();
        int pixels = data.length / 3;
        int side = (int) Math.round(Math.sqrt(pixels));
        if (pixels == 0 || data.length % 3 != 0 || side * side != pixels) {
            throw new IOException("dat lookup of " + data.length + " bytes is not a square picture");
        }
        int[] colors = new int[pixels];
        for (int i = 0; i < pixels; i++) {
            colors[i] = Color.rgb(data[3 * i] & 0xff, data[3 * i + 1] & 0xff, data[3 * i + 2] & 0xff);
        }
        setBitmap(Bitmap.createBitmap(colors, side, side, Bitmap.Config.ARGB_8888));
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
