package star.collagemaker.imageloader;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.j;

import star.collagemaker.lovecollagemaker.R;

/**
 * Holds one shared interstitial. Any exception in these methods is swallowed, including calling
 * show() before load() has set the field.
 */
public class AdManager {
    static j interstitial = null;

    public static void show() {
        try {
            if (interstitial.a()) {
                interstitial.b();
            }
        } catch (Exception e) {
        }
    }

    public static void load(Context context) {
        try {
            // Each load replaces the previous instance, so show() only ever acts on the most
            // recently loaded one.
            interstitial = new j(context);
            interstitial.a(context.getString(R.string.full));
            d_2 adRequest = new f_2().a();
            interstitial.a(adRequest);
        } catch (Exception e) {
        }
    }

    public static void loadBanner(AdView adView) {
        try {
            adView.a(new f_2().a());
        } catch (Exception e) {
        }
    }
}
