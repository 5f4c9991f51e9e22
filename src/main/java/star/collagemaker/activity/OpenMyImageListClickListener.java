/*
 * Click listener that starts MyImageListActivity, using HomeActivity as the context for a plain
 * intent with no extras.
 */
package star.collagemaker.activity;

import android.content.Intent;
import android.view.View;

class OpenMyImageListClickListener implements View.OnClickListener {

	final HomeActivity homeActivity;

	OpenMyImageListClickListener(HomeActivity activity) {
		homeActivity = activity;
	}

	@Override
	public void onClick(View view) {
		homeActivity.startActivity(new Intent(homeActivity,
				MyImageListActivity.class));
	}
}
