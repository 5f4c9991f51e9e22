/*
 * Holds the resources that preset styles read, and maps an index to a preset. The constructor
 * stores the context, allocates the drawables table, fills a 21-slot font list from
 * InstaTextView's typeface list, and registers 21 presets in a fixed order. Each preset keeps a
 * reference to this library and reads its fields only when create runs. getPreset therefore
 * returns a freshly built drawer, and its index is set by registration order.
 */
package star.collagemaker.lib.instatextview.preset;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import star.collagemaker.lib.instatextview.drawer.TextDrawer;
import star.collagemaker.lib.instatextview.textview.InstaTextView;

public class PresetLibrary {
    /**
     * Presets index this table as drawables[row][column], for example row 21 in BeautifulPreset.
     * The outer array has 24 rows.
     */
    Drawable[][] drawables;

    Context context;
    /**
     * Raw list of Typeface objects indexed by slot number; presets cast each entry back to
     * Typeface.
     */
    List fonts;

    /**
     * Raw list of Preset objects; their positions are the indexes getPreset accepts.
     */
    private List presets;

    public PresetLibrary(Context context) {
        this.presets = new ArrayList();

        drawables = new Drawable[24][];

        this.context = context;
        prepare();
        loadFonts();
        registerPresets();
    }

    private void prepare() {
    }

    private void registerPresets() {
        // Position in this list is the public preset index: 0 is OnMyWayPreset, 13 is
        // BeautifulPreset and 20 is NiceLifePreset. Inserting or reordering an entry shifts every
        // later index seen by getPreset callers.
        presets.add(new OnMyWayPreset(this));
        presets.add(new SunshinePreset(this));
        presets.add(new LoveYouPreset(this));
        presets.add(new HolidayCheerPreset(this));
        presets.add(new HolidaysPreset(this));
        presets.add(new BestWishesPreset(this));
        presets.add(new HelloPreset(this));
        presets.add(new GoodDayPreset(this));
        presets.add(new EnjoyPreset(this));
        presets.add(new CandyTimePreset(this));
        presets.add(new HelloSunshinePreset(this));
        presets.add(new GetLostPreset(this));
        presets.add(new OnTheWayPreset(this));
        presets.add(new BeautifulPreset(this));
        presets.add(new Hello2015Preset(this));
        presets.add(new MissYouPreset(this));
        presets.add(new FontOverRightBottomPreset(this));
        presets.add(new NewYearPreset(this));
        presets.add(new FontOverPreset(this));
        presets.add(new FashionPreset(this));
        presets.add(new NiceLifePreset(this));
    }

    private void loadFonts() {
        // Slot i holds the InstaTextView typeface at the index given in that call; for example,
        // slot 13 holds entry 11. Some entries repeat: 19 in slots 1 and 15, 4 in slots 16 and 18,
        // and 16 in slots 3 and 20. The highest entry read is 25.
        fonts = new ArrayList();

        fonts.add((Typeface) InstaTextView.getTfList().get(18));                    //0
        fonts.add((Typeface) InstaTextView.getTfList().get(19));                    //1
        fonts.add((Typeface) InstaTextView.getTfList().get(24));                    //2
        fonts.add((Typeface) InstaTextView.getTfList().get(16));                    //3
        fonts.add((Typeface) InstaTextView.getTfList().get(9));                    //4
        fonts.add((Typeface) InstaTextView.getTfList().get(3));                    //5
        fonts.add((Typeface) InstaTextView.getTfList().get(10));                    //6
        fonts.add((Typeface) InstaTextView.getTfList().get(20));                    //7
        fonts.add((Typeface) InstaTextView.getTfList().get(22));                    //8
        fonts.add((Typeface) InstaTextView.getTfList().get(12));                   //9
        fonts.add((Typeface) InstaTextView.getTfList().get(1));                   //10
        fonts.add((Typeface) InstaTextView.getTfList().get(23));                  //11
        fonts.add((Typeface) InstaTextView.getTfList().get(25));                 //12

        fonts.add((Typeface) InstaTextView.getTfList().get(11));                 //13
        fonts.add((Typeface) InstaTextView.getTfList().get(6));                   //14
        fonts.add((Typeface) InstaTextView.getTfList().get(19));                   //15
        fonts.add((Typeface) InstaTextView.getTfList().get(4));                    //16
        fonts.add((Typeface) InstaTextView.getTfList().get(14));                 //17
        fonts.add((Typeface) InstaTextView.getTfList().get(4));                   //18
        fonts.add((Typeface) InstaTextView.getTfList().get(8));                   //19
        fonts.add((Typeface) InstaTextView.getTfList().get(16));                    //20

    }

    /**
     * Returns a new TextDrawer on every call, always with setEditable(false). The index must be 0
     * to 20, or List.get throws IndexOutOfBoundsException.
     */
    public TextDrawer getPreset(int index) {
        // The cast is needed because presets is a raw List.
        Preset preset = (Preset) presets.get(index);
        return preset.create();
    }
}
