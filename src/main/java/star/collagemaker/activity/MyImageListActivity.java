package star.collagemaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import star.collagemaker.lib.bitmap.output.save.BitmapSaver;
import star.collagemaker.lovecollagemaker.R;

/**
 * "My creations": the grid of collages that the share screen saved, loaded by LoadImagesTask. A tap
 * opens PhotoShareViewActivity; when it deleted the image, the item at selectedPosition goes.
 */
public class MyImageListActivity extends Activity {
    ArrayList imagePaths = new ArrayList();
    GridView gridView;
    ImageGridAdapter imageAdapter;
    int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_image_list);
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        new LoadImagesTask(this).execute(new Void[0]);
    }

    /**
     * Paths of the files in the folder that BitmapSaver writes, by name.
     */
    ArrayList findImagePaths() {
        ArrayList paths = new ArrayList();
        File[] files = BitmapSaver.getAppDir(this).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 512 && resultCode == RESULT_OK) {
            imageAdapter.removeItem(selectedPosition);
        }
    }
}
