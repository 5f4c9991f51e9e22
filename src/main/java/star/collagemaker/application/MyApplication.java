/*
 * Sets up shared state once when the app process starts: it stores the application context, sorts
 * the device into memory tiers, loads a default typeface and passes FontList's typefaces to
 * InstaTextView. Other code reads the results through the public static fields.
 */
package star.collagemaker.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import java.util.LinkedList;
import java.util.List;

import star.collagemaker.lib.instatextview.resource.manager.FontList;
import star.collagemaker.lib.instatextview.textview.InstaTextView;

public class MyApplication extends Application {

    public static Context context;
    public static boolean isLowMemoryDevice = false;
    public static boolean isMiddleMemoryDevice = false;
    public static boolean islargeMemoryDevice = false;

    public static Typeface TextFont;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        ActivityManager actManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Memory class is the per-app heap limit in megabytes, so 32 gives low, 48 middle and 64
        // or more large.
        if (actManager.getMemoryClass() <= 32)
            isLowMemoryDevice = true;
        else
            isLowMemoryDevice = false;

        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);
        if (actManager.getMemoryClass() < 64 && actManager.getMemoryClass() > 32)
            isMiddleMemoryDevice = true;

        if (actManager.getMemoryClass() >= 64)
            islargeMemoryDevice = true;
        else
            islargeMemoryDevice = false;
        // If the asset cannot be loaded, the trace is printed and TextFont stays null.
        try {
            // now you can create your default typeface
            TextFont = Typeface.createFromAsset(getAssets(), "fonts/Gotham.otf");

        } catch ( Exception e ) {
            e.printStackTrace();
        }

        List typefaces = new LinkedList<>();
        FontList fontList = new FontList();
        int fontCount = fontList.getCount();
        // Typefaces are added in FontList index order, so list position j matches FontList item j.
        for (int j = 0 ; j < fontCount ; j++) {
            typefaces.add(fontList.getItem(j).getTypeface(getApplicationContext()));
        }
        InstaTextView.setTfList(typefaces);

    }

}
