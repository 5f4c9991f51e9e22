/*
 * Share screen for a finished collage: onCreate takes the bitmap handed over through BitmapHolder
 * and wires one listener per button, and each share listener writes shareTarget before calling
 * dispatchShare, which picks the matching library call. Saving goes through BitmapSaver with a
 * SaveCallback whose runnables update the Crouton views, the progress view and the save label on
 * the handler. savedPath, firstSave and the views are package-private state shared with the
 * listener classes; the bitmap is owned here and recycled in onDestroy.
 */
package star.collagemaker.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.io.BufferedReader;
import java.io.FileReader;

import star.collagemaker.imageloader.AdManager;
import star.collagemaker.application.MyApplication;
import star.collagemaker.lib.activity.BaseActivity;
import star.collagemaker.lib.bitmap.output.save.BitmapSaver;
import star.collagemaker.lib.bitmap.output.save.SaveDir;
import star.collagemaker.lib.share.ShareEmail;
import star.collagemaker.lib.share.ShareGeneric;
import star.collagemaker.lib.bitmap.output.share.ShareHelper;
import star.collagemaker.lib.share.ShareInstagram;
import star.collagemaker.lib.share.ShareSocial;
import star.collagemaker.lib.share.ShareTag;
import star.collagemaker.lib.apps.ShareType;
import star.collagemaker.lib.holder.BitmapHolder;
import star.collagemaker.lib.prompt.PromptHelper;
import star.collagemaker.lib.util.ScreenUtil;
import star.collagemaker.lib.view.image.PathView;
import star.collagemaker.lovecollagemaker.R;

public class ShareActivity extends BaseActivity {

    /**
     * Owned by this activity once taken from BitmapHolder; every share and save call reads it, and
     * onDestroy recycles it, so nothing may use it after the activity is destroyed.
     */
    private Bitmap bitmap;
    /**
     * Null until a save succeeds; set by SaveCallback.onSaveDone and read by SavedRunnable,
     * SaveClickListener and ViewImageClickListener.
     */
    String savedPath;
    PathView progressView;
    /**
     * Written by a button listener immediately before dispatchShare; the switch there throws
     * NullPointerException if it is still null.
     */
    ShareTarget shareTarget;

    /**
     * Created while the activity is constructed, so it is bound to the main looper and the posted
     * save-result runnables run on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Cleared by SaveClickListener after the first save, so later save taps only show the message
     * again.
     */
    boolean firstSave = true;

    /**
     * Inflated once in initCroutonView and reused for every Crouton; iconView and messageText are
     * its children and are changed before each show.
     */
    View croutonView;
    ImageView iconView;
    TextView messageText;

    /**
     * Sends an ACTION_SEND_MULTIPLE email intent through a chooser, with the device summary as
     * body and a fixed subject; any Throwable is printed and swallowed, so the feedback prompt
     * cannot crash the screen.
     */
    void sendFeedback(Activity aty) {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);

            emailIntent.putExtra(Intent.EXTRA_CC, new String[] {});
            emailIntent.putExtra(Intent.EXTRA_TEXT, buildDeviceInfo());
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");

            emailIntent.setType("message/rfc822");
            aty.startActivity(Intent.createChooser(emailIntent, "Choose Email Client"));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Must run before any Crouton is shown; onCreate calls it before the bitmap check, whose
     * failure branch already uses iconView and messageText.
     */
    private void initCroutonView() {
        croutonView = LayoutInflater.from(this).inflate(R.layout.crouton_confirm_layout, null, true);
        iconView = croutonView.findViewById(R.id.crouton_bg);
        messageText = croutonView.findViewById(R.id.crouton_text);
        messageText.setTypeface(MyApplication.TextFont);
    }

    /**
     * Builds the feedback preamble of model, brand, screen width*height and total RAM, then a "
     * Feedback:" line for the user to type after; a 1080-wide, 1920-high screen gives "1080*1920"
     * in the middle.
     */
    private String buildDeviceInfo() {
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        // Without the phone-state permission, or on Android 10 and later, these throw.
        try {
            telephonyManager.getDeviceId();
            telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return " " + Build.MODEL + "  " + Build.BRAND + "  " + ScreenUtil.getScreenWidth(this) + "*" + ScreenUtil.getScreenHeight(this) + " " + getMemoryInfo() + "\n Feedback:";
    }

    /**
     * Reads total RAM from the first line of /proc/meminfo, which reports it in kB; any read or
     * parse error leaves totalMem at 0, so a size of 0 is formatted.
     */
    private String getMemoryInfo() {
        long totalMem = 0;
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            String info = reader.readLine();
            // Splitting on whitespace gives label, number and unit: "MemTotal: 3906060 kB" yields
            // fields[1] = 3906060, and times 1024L, in long arithmetic, that is 3999805440 bytes.
            String[] fields = info.split("\\s+");

            for (String num : fields) {
                Log.i(info, num + "\t");
            }
            // total Memory
            totalMem = Integer.valueOf(fields[1]).intValue() * 1024L;

            reader.close();

        } catch (Exception e) {
        }
        // formatFileSize turns the byte count into a short, human-readable size for the feedback
        // body.
        return Formatter.formatFileSize(this, totalMem);
    }

    /**
     * Routes the current shareTarget to one share method; only SAVE also shows the prompt
     * afterwards.
     */
    public void dispatchShare() {
        switch (shareTarget) {
            case SAVE:
                saveImage();
                // The prompt is set to mode 1 and shown right after saveImage returns; its
                // feedback and share-app choices come back through FeedbackListener and
                // ShareAppListener.
                PromptHelper.setMode(1);
                PromptHelper.show(this, new FeedbackListener(this), new ShareAppListener(this));
                break;
            case INS:
                shareInstagram();
                break;
            case FACEBOOK:
                shareFacebook();
                break;
            case TWITTER:
                shareTwitter();
                break;
            case MAIL:
                shareMail();
                break;
            case MORE:
                shareMore();
                break;
            case WHATSAPP:
                shareWhatsapp();
                break;
            case MESSAGE:
                shareMessage();
        }
    }

    /**
     * Hides the save icon and starts the progress view before saving; SaveFailedRunnable restores
     * both, while SavedRunnable only stops the progress.
     */
    public void saveImage() {
        findViewById(R.id.img_save).setVisibility(View.GONE);
        progressView.startProgress();
        progressView.setVisibility(View.VISIBLE);

        // Saves as PNG into the app directory; the outcome arrives through SaveCallback, which
        // fills savedPath and posts the UI update.
        BitmapSaver.saveBitmap(this, bitmap, SaveDir.APPDIR, Bitmap.CompressFormat.PNG, new SaveCallback(this));
    }

    public void shareInstagram() {
        ShareInstagram.share(this, bitmap, true);
    }

    public void shareMore() {
        ShareGeneric.shareGeneric(this, bitmap);
    }

    public void shareFacebook() {
        ShareSocial.shareToFacebook(this, bitmap);
    }

    public void shareTwitter() {
        // TWITTER and WHATSAPP use the same ShareHelper call with the same "sharetw" argument and
        // differ only in ShareType.
        ShareHelper.shareImage(this, ShareType.TWITTER, "sharetw", ShareTag.getTag(this), bitmap);
    }

    public void shareMail() {
        ShareEmail.shareBitmap(this, bitmap);
    }

    public void shareWhatsapp() {
        ShareHelper.shareImage(this, ShareType.WHATSAPP, "sharetw", ShareTag.getTag(this), bitmap);
    }

    public void shareMessage() {
        ShareSocial.shareToSecondary(this, bitmap);
    }

    /**
     * Order matters here: the Crouton views are built before the bitmap check uses them, and all
     * listeners are wired afterwards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_view);
        initCroutonView();

        // Takes the bitmap out of the static BitmapHolder and clears the holder, so only this
        // activity holds it and later recycles it.
        bitmap = BitmapHolder.bitmap;
        BitmapHolder.bitmap = null;
        // A missing or recycled bitmap ends the activity; finish() only schedules the close, so
        // the failure Crouton is still shown and the rest of onCreate still runs.
        if (bitmap == null || bitmap.isRecycled()) {
            finish();
            iconView.setBackgroundResource(android.R.color.holo_red_light);
            messageText.setText(getText(R.string.warning_failed_save));
            Crouton.make(this, croutonView, R.id.root_layout).setConfiguration(new Configuration.Builder().setDuration(800).build()).show();
        }

        progressView = findViewById(R.id.img_save_progressbar);

        findViewById(R.id.btn_share_save).setOnClickListener(new SaveClickListener(this));

        findViewById(R.id.btn_share_ins).setOnClickListener(new InstagramClickListener(this));

        findViewById(R.id.btn_share_facebook).setOnClickListener(new FacebookClickListener(this));

        findViewById(R.id.btn_share_twitter).setOnClickListener(new TwitterClickListener(this));

        findViewById(R.id.btn_share_message).setOnClickListener(new MessageClickListener(this));

        findViewById(R.id.btn_share_mail).setOnClickListener(new MailClickListener(this));

        findViewById(R.id.btn_share_whatsapp).setOnClickListener(new WhatsappClickListener(this));

        findViewById(R.id.btn_share_more).setOnClickListener(new MoreClickListener(this));

        // Tapping the preview opens the saved file in a viewer, but only after a save has set
        // savedPath.
        ImageView imgView = findViewById(R.id.save_image);
        imgView.setImageBitmap(bitmap);
        imgView.setOnClickListener(new ViewImageClickListener(this));

        findViewById(R.id.save_back).setOnClickListener(new FinishClickListener(this));

        //Set font
        TextView[] txView = {findViewById(R.id.save_text), findViewById(R.id.instagram_text), findViewById(R.id.facebook_text),
                findViewById(R.id.twitter_text), findViewById(R.id.mail_text), findViewById(R.id.more_text),
                findViewById(R.id.whatsapp_text), findViewById(R.id.message_text)};

        // findViewById returns null for an id absent from share_view, which would throw when the
        // font is set.
        for (TextView tx : txView) {
            tx.setTypeface(MyApplication.TextFont);
        }

        AdView adView = findViewById(R.id.adView);
        AdManager.loadBanner(adView);

        findViewById(R.id.share_home).setOnClickListener(new HomeClickListener(this));
    }

    /**
     * The null check covers the early-finish path in onCreate, where no bitmap was handed over.
     */
    @Override
    public void onDestroy() {
        if (bitmap != null && !bitmap.isRecycled())
            bitmap.recycle();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
