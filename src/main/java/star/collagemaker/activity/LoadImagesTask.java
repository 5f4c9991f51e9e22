/*
 * Loads MyImageListActivity's image paths in the background behind a progress dialog and then
 * fills its grid. onPreExecute shows the dialog and empties the current list on the UI thread.
 * doInBackground replaces activity.imagePaths with the result of findImagePaths off that thread,
 * and onPostExecute builds the adapter and dismisses the dialog.
 */
package star.collagemaker.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import star.collagemaker.lovecollagemaker.R;

public class LoadImagesTask extends AsyncTask {

	final MyImageListActivity activity;
	ProgressDialog progressDialog;

	public LoadImagesTask(MyImageListActivity activity) {
		this.activity = activity;
	}

	protected Void loadImagePaths(Void params[]) {
		activity.imagePaths = activity.findImagePaths();
		return null;
	}

	protected void populateGrid(Void result) {
		super.onPostExecute(result);
		if (activity.imagePaths != null) {
			// With a null or empty result the grid is left as it was.
			if (activity.imagePaths.size() >= 1) {
				activity.gridView = activity.findViewById(R.id.gridView1);
				activity.imageAdapter = new ImageGridAdapter(activity, activity.imagePaths);
				activity.gridView.setAdapter(activity.imageAdapter);
				activity.gridView.setOnItemClickListener(new ImageItemClickListener(
						this));
			}
		}
		// Any exception from dismiss is swallowed.
		try {
			progressDialog.dismiss();
		} catch (Exception exception) {
			return;
		}
	}

	@Override
	protected Object doInBackground(Object params[]) {
		return loadImagePaths((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		populateGrid((Void) result);
	}

	@Override
	@SuppressLint({ "InlinedApi" })
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity,
				ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		progressDialog.setTitle("Please Wait...");
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.show();
		// imagePaths must be non-null when the task starts.
		activity.imagePaths.clear();
		super.onPreExecute();
	}
}
