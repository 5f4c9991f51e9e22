/*
 * Start screen with buttons that open the gallery, the list of created images and the privacy
 * policy, plus a banner ad. onCreate records the launching intent's action before setupButtons
 * reads it, and setupButtons checks for storage write permission. If that permission is already
 * held and the screen was started with ACTION_VIEW, it forwards to GalleryActivity and closes
 * itself. A denied permission request finishes the activity.
 */
package star.collagemaker.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import star.collagemaker.imageloader.AdManager;
import star.collagemaker.lib.activity.BaseActivity;
import star.collagemaker.lovecollagemaker.R;

public class HomeActivity extends BaseActivity {
    private String intentAction;

    private ImageView collageButton;

    private void setupButtons() {
        collageButton = findViewById(R.id.btn_collage);
        collageButton.setOnClickListener(new OpenGalleryClickListener(this));
        findViewById(R.id.btn_creation).setOnClickListener(new OpenMyImageListClickListener(this));
        // checkStoragePermission sends the request itself when the permission is missing, so the
        // ACTION_VIEW forward only happens if it was already granted. Granting it later does not
        // forward, since onRequestPermissionsResult only acts on denial.
        if (checkStoragePermission()) {
            String action = intentAction;
            if (Intent.ACTION_VIEW.equals(action)) {
                Intent intent = new Intent(HomeActivity.this, GalleryActivity.class);
                // Mode 1 is GalleryActivity's default mode, not its single-pick mode 3.
                intent.putExtra("start_activity_key", 1);
                startActivity(intent);
                finish();
            }
        }

        findViewById(R.id.btn_privacy).setOnClickListener(new OpenPrivacyPolicyClickListener(this));
    }

    public boolean checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";

        // Both branches send the same request with code 10, so no rationale is shown.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 10);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 10);
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        intentAction = getIntent().getAction();
        setupButtons();
        AdView adView = findViewById(R.id.adView);
        AdManager.loadBanner(adView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and returns false; any other key goes to the superclass.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else {
            finish();
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 10:
                // An empty grant array or a denial finishes the activity; a grant needs no further
                // action here.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    finish();
                }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
