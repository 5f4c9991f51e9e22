package star.collagemaker.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import star.collagemaker.lovecollagemaker.R;

/**
 * Launcher screen: shows the splash, then SplashToHomeRunnable opens HomeActivity after a short
 * delay.
 */
public class SplashScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new SplashToHomeRunnable(this), 1000);
    }
}
