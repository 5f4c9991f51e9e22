/*
 * Routes a view click to MyImageListActivity's onBackPressed, so the control acts like the back
 * key.
 */
package star.collagemaker.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final MyImageListActivity activity;

	BackClickListener(MyImageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
