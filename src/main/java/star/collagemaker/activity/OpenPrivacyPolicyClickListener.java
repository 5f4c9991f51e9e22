/*
 * Click listener that starts PrivacyPolicyActivity from HomeActivity with a plain intent carrying
 * no extras.
 */
package star.collagemaker.activity;

import android.content.Intent;
import android.view.View;

class OpenPrivacyPolicyClickListener implements View.OnClickListener {

	final HomeActivity homeActivity;

	OpenPrivacyPolicyClickListener(HomeActivity activity) {
		homeActivity = activity;
	}

	@Override
	public void onClick(View view) {
		homeActivity.startActivity(new Intent(homeActivity,
				PrivacyPolicyActivity.class));
	}
}
