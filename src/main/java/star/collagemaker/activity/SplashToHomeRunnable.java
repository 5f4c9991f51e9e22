/*
 * Leaves the splash screen by starting HomeActivity and finishing the splash activity, so pressing
 * back from home does not return to the splash.
 */
package star.collagemaker.activity;

import android.content.Intent;

// SplashScreenActivity: 跳转HomeActivity并关闭启动页
class SplashToHomeRunnable implements java.lang.Runnable {

    final SplashScreenActivity splashActivity;

    SplashToHomeRunnable(SplashScreenActivity activity) {
        this.splashActivity = activity;
    }

    public void run() {
        Intent i = new Intent(this.splashActivity, HomeActivity.class);
        this.splashActivity.startActivity(i);
        this.splashActivity.finish();
    }
}
