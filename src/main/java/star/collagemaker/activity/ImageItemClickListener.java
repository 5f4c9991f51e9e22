package star.collagemaker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ImageItemClickListener implements AdapterView.OnItemClickListener {

	final LoadImagesTask task;

	ImageItemClickListener(LoadImagesTask loadimagestask) {
		task = loadimagestask;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		Intent intent = new Intent(task.activity.getApplicationContext(),
				PhotoShareViewActivity.class);
		task.activity.selectedPosition = i;
		intent.putExtra("imageID", (String) task.activity.imagePaths.get(i));
		task.activity.startActivityForResult(intent, 512);
	}
}
