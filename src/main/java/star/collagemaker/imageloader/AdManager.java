/*
 * Keeps one shared interstitial ad in a static field. load builds it with the ad unit id from
 * resources and requests an ad, and show displays it only once loading has finished. Banner views
 * get a fresh request of their own. Every exception in these calls is caught and dropped.
 */
package star.collagemaker.imageloader;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import star.collagemaker.lovecollagemaker.R;

public class AdManager {
    static InterstitialAd interstitial = null;

    public static void show() {
        try {
            // Before load has run, the field is null; the exception that follows is caught, so
            // show does nothing.
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {
        }
    }

    public static void load(Context context) {
        try {
            interstitial = new InterstitialAd(context);
            interstitial.setAdUnitId(context.getString(R.string.full));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        } catch (Exception e) {
        }
    }

    public static void loadBanner(AdView adView) {
        try {
            adView.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }
    }
}
