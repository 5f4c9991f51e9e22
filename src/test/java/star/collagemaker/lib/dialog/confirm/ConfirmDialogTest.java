package star.collagemaker.lib.dialog.confirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import star.collagemaker.lovecollagemaker.R;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {
    @Test
    public void eachButtonRunsItsOwnListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> clicks = new ArrayList<>();
        final ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.show();
        dialog.setMessage(R.string.prompt_message, null);
        dialog.setPositiveButton(android.R.string.ok, null, new View.OnClickListener() {
            public void onClick(View v) {
                clicks.add("ok");
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton(android.R.string.cancel, null, new View.OnClickListener() {
            public void onClick(View v) {
                clicks.add("cancel");
            }
        });

        assertEquals(activity.getString(R.string.prompt_message), ((TextView) dialog.findViewById(R.id.confirm_message)).getText().toString());
        dialog.findViewById(R.id.confirm_negative).performClick();
        dialog.findViewById(R.id.confirm_positive).performClick();
        assertEquals(List.of("cancel", "ok"), clicks);
        assertFalse(dialog.isShowing());
    }
}
