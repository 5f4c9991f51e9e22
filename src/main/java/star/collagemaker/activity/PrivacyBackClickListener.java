/*
 * Routes a view click to PrivacyPolicyActivity's onBackPressed, so the control acts like the back
 * key.
 */
package star.collagemaker.activity;

import android.view.View;

class PrivacyBackClickListener implements View.OnClickListener {

	final PrivacyPolicyActivity activity;

	PrivacyBackClickListener(PrivacyPolicyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
