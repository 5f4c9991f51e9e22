package star.collagemaker.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import star.collagemaker.lovecollagemaker.R;

/**
 * Shows one saved collage, the file named by the "imageID" extra. Delete removes the file and
 * answers RESULT_OK, so MyImageListActivity drops the item at selectedPosition.
 */
public class PhotoShareViewActivity extends Activity implements View.OnClickListener {
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_share_view);
        imagePath = getIntent().getStringExtra("imageID");
        ((ImageView) findViewById(R.id.photo_view)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        findViewById(R.id.btn_delete).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (new File(imagePath).delete()) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
