package star.collagemaker.activity;

import android.content.Intent;
import android.view.View;

/**
 * Starts PrivacyPolicyActivity from the home screen, with no extras.
 */
class OpenPrivacyPolicyClickListener implements View.OnClickListener {

	final HomeActivity homeActivity;

	OpenPrivacyPolicyClickListener(HomeActivity homeactivity) {
		homeActivity = homeactivity;
	}

	@Override
	public void onClick(View view) {
		homeActivity.startActivity(new Intent(homeActivity,
				PrivacyPolicyActivity.class));
	}
}
