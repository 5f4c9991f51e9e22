/*
 * Builds GPU filter objects from a class reference and, where needed, an image or lookup table
 * read from the app's assets. Most methods start from a plain Filter as the default and swap in
 * the specialized instance only after creation and asset loading succeed, so failures are printed
 * and callers still get a usable filter. createCenterFilter is the exception: it returns null when
 * building the anchored filter throws.
 */
package star.collagemaker.lib.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import java.io.IOException;
import java.io.InputStream;

import star.collagemaker.lib.filter.gpu.filter.BitmapFilter;
import star.collagemaker.lib.filter.gpu.filter.Filter;
import star.collagemaker.lib.filter.gpu.typed.TypedFilter;
import star.collagemaker.lib.filter.gpu.lut.AssetLutFilter;
import star.collagemaker.lib.filter.gpu.center.CenterAnchoredFilterA;
import star.collagemaker.lib.filter.gpu.center.CenterAnchoredFilterB;

/**
 * All methods are static; the Context is only used to reach assets, and createFilter and
 * createNamedFilter never touch it.
 */
public class FilterFactory {

    public static Filter createFilter(Context context, Class filterClass) {
        Filter filter = new Filter();
        try {
            // newInstance needs an accessible no-argument constructor; a class that is not a
            // BitmapFilter fails the cast, which is caught, so the plain Filter comes back.
            filter = (BitmapFilter) filterClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filter;
    }

    public static Filter createFilterWithAsset(Context context, Class filterClass, String assetName){
        Filter filter = new Filter();
        try {
            BitmapFilter bitmapFilter = (BitmapFilter) filterClass.newInstance();
            // The instance is created before the asset is opened, so a bad class skips the asset
            // read entirely.
            InputStream in = context.getResources().getAssets().open(assetName);
            Bitmap mask = BitmapFactory.decodeStream(in);
            in.close();
            // an undecodable asset falls back to the plain filter
            if (mask == null)
                return filter;
            // Reached only with a decoded bitmap; an exception thrown here also leaves the plain
            // Filter as the result.
            bitmapFilter.setBitmap(mask);
            filter = bitmapFilter;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filter;
    }

    public static Filter createLutFilter(Context context, String assetName){
        Filter filter = new Filter();
        try {
            AssetLutFilter lookup = new AssetLutFilter();
            // Only IOException is caught here, so any other exception thrown while loading the
            // table propagates to the caller.
            lookup.loadStream(context.getResources().getAssets().open(assetName));
            filter = lookup;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filter;
    }

    public static Filter createCenterFilter(Context context, String assetName, PointF anchor, float scaleX, float scaleY, Class filterClass){
        // Stays null if the asset cannot be opened or decoded, and that null is still handed to
        // setBitmap below.
        Bitmap bitmap = null;
        try {
            InputStream in = context.getResources().getAssets().open(assetName);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Filter filter = null;
        try {
            // Classes are compared by identity, so a subclass of either anchored filter falls
            // through to the plain Filter branch.
            if (filterClass == CenterAnchoredFilterB.class) {
                filter = new CenterAnchoredFilterB(anchor, scaleX, scaleY);
                CenterAnchoredFilterB centerFilter = (CenterAnchoredFilterB) filter;
                centerFilter.setBitmap(bitmap);
            } else if(filterClass == CenterAnchoredFilterA.class) {
                filter = new CenterAnchoredFilterA(anchor, scaleX, scaleY);
                CenterAnchoredFilterA centerFilter = (CenterAnchoredFilterA) filter;
                centerFilter.setBitmap(bitmap);
            } else {
                filter = new Filter();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // failure yields no filter at all
            filter = null;
        }
        return filter;
    }

    /**
     * Same steps as the other createFilterWithAsset overload, with the asset name and class
     * parameters in swapped order.
     */
    public static Filter createFilterWithAsset(Context context, String assetName, Class filterClass){
        Filter filter = new Filter();
        try {
            BitmapFilter bitmapFilter = (BitmapFilter) filterClass.newInstance();
            InputStream in = context.getResources().getAssets().open(assetName);
            Bitmap mask = BitmapFactory.decodeStream(in);
            in.close();
            // an undecodable asset falls back to the plain filter
            if (mask == null)
                return filter;
            bitmapFilter.setBitmap(mask);
            filter = bitmapFilter;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filter;
    }

    public static Filter createNamedFilter(Context context, Class filterClass) {
        Filter filter = new Filter();
        try {
            // Same fallback as createFilter, but the created instance must be a TypedFilter rather
            // than a BitmapFilter.
            filter = (TypedFilter) filterClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filter;
    }

    public static Filter createDatLut(Context context, String assetName){
        Filter filter = new Filter();
        try {
            AssetLutFilter lookup = new AssetLutFilter();
            lookup.loadDatStream(context.getResources().getAssets().open(assetName));
            // The format tag is set only after loadDatStream returns; if loading throws, the plain
            // Filter is returned untagged.
            lookup.setFormat("dat");
            filter = lookup;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filter;
    }

}
