package star.collagemaker.lib.activity;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import star.collagemaker.activity.DotsProgressBar;

/**
 * Base of every screen: a support FragmentActivity with a loading overlay over the content.
 */
public class BaseActivity extends FragmentActivity {
    private FrameLayout loadingView;

    /**
     * Covers the screen with a dimmed layer and the moving dots. The layer takes the touches, so
     * the screen below cannot be used until hideLoading.
     */
    public void showLoading() {
        if (loadingView == null) {
            loadingView = new FrameLayout(this);
            loadingView.setBackgroundColor(Color.parseColor("#99000000"));
            loadingView.setClickable(true);
            loadingView.addView(new DotsProgressBar(this), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        loadingView.bringToFront();
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The fragment manager for pagers of fragments.
     */
    public FragmentManager getPagerFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Screens override this to clear their edits.
     */
    public void onReset() {
    }
}
