/*
 * Opens PhotoShareViewActivity for the tapped image with its path as the imageID extra, first
 * recording the position in the activity's selectedPosition, then starting it with request code
 * 512.
 */
package star.collagemaker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ImageItemClickListener implements AdapterView.OnItemClickListener {

	final LoadImagesTask task;

	ImageItemClickListener(LoadImagesTask task) {
		this.task = task;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(task.activity.getApplicationContext(),
				PhotoShareViewActivity.class);
		task.activity.selectedPosition = position;
		intent.putExtra("imageID", (String) task.activity.imagePaths.get(position));
		task.activity.startActivityForResult(intent, 512);
	}
}
