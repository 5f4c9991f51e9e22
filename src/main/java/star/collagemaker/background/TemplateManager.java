/*
 * Builds a fixed catalogue of collage layout templates read from JSON assets, grouped by how many
 * images a layout holds, and hands the groups to callers. getInstance creates one shared instance
 * on its first call. Its constructor builds twenty lists, one per image count from 1 to 20, and
 * fills each through createTemplate, which configures an AssetJsonLoader and calls load on it at
 * once. So all asset loading happens during that first getInstance call. The list of groups is the
 * only state; this class changes it only in the constructor, and getTemplateGroup maps an image
 * count to the group at that count minus one.
 */
package star.collagemaker.background;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import star.collagemaker.lib.resource.Item;
import star.collagemaker.lib.resource.ItemFlag;
import star.collagemaker.lib.resource.manager.ItemManager;
import star.collagemaker.bitmapsource.AssetJsonLoader;

/**
 * Implements ItemManager, but of the two contract methods shown only getCount carries data; single
 * templates are reached through getTemplateGroup rather than getItem.
 */
public class TemplateManager
implements ItemManager {
    /**
     * Holds the Context passed to the first getInstance call. Contexts passed to later calls never
     * reach this field, because the constructor runs only once.
     */
    private Context context;
    /**
     * Stays null until the first getInstance call, and is set only there.
     */
    private static TemplateManager instance;
    /**
     * The outer index is the image count minus one, so index 0 holds the single-image layouts.
     * Inside a group, the order is the order of the add calls below, not the order of the file
     * numbers.
     */
    private List<List<AssetJsonLoader>> templateGroups = new ArrayList<List<AssetJsonLoader>>();

    /**
     * Loads every template before returning: 186 createTemplate calls across twenty groups, from
     * 22 in the two-image group down to 5 in each of groups 11 and 13 to 20. The cost of the first
     * getInstance call grows with each entry added here.
     */
    private TemplateManager(Context context) {
        this.context = context;
        ArrayList<AssetJsonLoader> g1 = new ArrayList<AssetJsonLoader>();
        // Each call passes a name, an asset path under the folder for its image count, and that
        // same image count as the index. The number in the name need not match the file:
        // t_1_circular reads template10.json, and t_1_1 reads template3.json.
        g1.add(this.createTemplate(context, "t_1_30", "templates/img_number_1/template30.json", 1));
        g1.add(this.createTemplate(context, "t_1_31", "templates/img_number_1/template31.json", 1));
        g1.add(this.createTemplate(context, "t_1_circular", "templates/img_number_1/template10.json", 1));
        g1.add(this.createTemplate(context, "t_1_28", "templates/img_number_1/template28.json", 1));
        g1.add(this.createTemplate(context, "t_1_29", "templates/img_number_1/template29.json", 1));
        g1.add(this.createTemplate(context, "t_1_25", "templates/img_number_1/template25.json", 1));
        g1.add(this.createTemplate(context, "t_1_26", "templates/img_number_1/template26.json", 1));
        g1.add(this.createTemplate(context, "t_1_27", "templates/img_number_1/template27.json", 1));
        g1.add(this.createTemplate(context, "t_1_9", "templates/img_number_1/template12.json", 1));
        g1.add(this.createTemplate(context, "t_1_1", "templates/img_number_1/template3.json", 1));
        g1.add(this.createTemplate(context, "t_1_19", "templates/img_number_1/template19.json", 1));
        g1.add(this.createTemplate(context, "t_1_20", "templates/img_number_1/template20.json", 1));
        g1.add(this.createTemplate(context, "t_1_3", "templates/img_number_1/template1.json", 1));
        g1.add(this.createTemplate(context, "t_1_21", "templates/img_number_1/template24.json", 1));
        g1.add(this.createTemplate(context, "t_1_2", "templates/img_number_1/template6.json", 1));
        g1.add(this.createTemplate(context, "t_1_4", "templates/img_number_1/template9.json", 1));
        g1.add(this.createTemplate(context, "t_1_5", "templates/img_number_1/template5.json", 1));
        g1.add(this.createTemplate(context, "t_1_6", "templates/img_number_1/template8.json", 1));
        g1.add(this.createTemplate(context, "t_1_7", "templates/img_number_1/template4.json", 1));
        g1.add(this.createTemplate(context, "t_1_8", "templates/img_number_1/template2.json", 1));
        // Stored at outer index 0, so getTemplateGroup(1), and also getTemplateGroup(0), returns
        // these 20 entries in the order they were added.
        this.templateGroups.add(g1);
        // g1 gets a fresh list before the next group is filled. Adding to the old list would grow
        // the group already stored at index 0, because templateGroups holds that same list object.
        g1 = new ArrayList<AssetJsonLoader>();
        // The two-image group is the largest, with 22 entries. As in group 1, names and files are
        // paired by hand: t_2_14 reads template16.json, and t_2_circular reads template14.json.
        g1.add(this.createTemplate(context, "t_2_28", "templates/img_number_2/template28.json", 2));
        g1.add(this.createTemplate(context, "t_2_27", "templates/img_number_2/template27.json", 2));
        g1.add(this.createTemplate(context, "t_2_26", "templates/img_number_2/template26.json", 2));
        g1.add(this.createTemplate(context, "t_2_14", "templates/img_number_2/template16.json", 2));
        g1.add(this.createTemplate(context, "t_2_15", "templates/img_number_2/template17.json", 2));
        g1.add(this.createTemplate(context, "t_2_29", "templates/img_number_2/template29.json", 2));
        g1.add(this.createTemplate(context, "t_2_30", "templates/img_number_2/template30.json", 2));
        g1.add(this.createTemplate(context, "t_2_31", "templates/img_number_2/template31.json", 2));
        g1.add(this.createTemplate(context, "t_2_1", "templates/img_number_2/template3.json", 2));
        g1.add(this.createTemplate(context, "t_2_19", "templates/img_number_2/template19.json", 2));
        g1.add(this.createTemplate(context, "t_2_20", "templates/img_number_2/template20.json", 2));
        g1.add(this.createTemplate(context, "t_2_25", "templates/img_number_2/template25.json", 2));
        g1.add(this.createTemplate(context, "t_2_18", "templates/img_number_2/template18.json", 2));
        g1.add(this.createTemplate(context, "t_2_3", "templates/img_number_2/template1.json", 2));
        g1.add(this.createTemplate(context, "t_2_21", "templates/img_number_2/template21.json", 2));
        g1.add(this.createTemplate(context, "t_2_24", "templates/img_number_2/template24.json", 2));
        g1.add(this.createTemplate(context, "t_2_circular", "templates/img_number_2/template14.json", 2));
        g1.add(this.createTemplate(context, "t_2_4", "templates/img_number_2/template11.json", 2));
        g1.add(this.createTemplate(context, "t_2_5", "templates/img_number_2/template6.json", 2));
        g1.add(this.createTemplate(context, "t_2_6", "templates/img_number_2/template12.json", 2));
        g1.add(this.createTemplate(context, "t_2_10", "templates/img_number_2/template5.json", 2));
        g1.add(this.createTemplate(context, "t_2_11", "templates/img_number_2/template8.json", 2));
        this.templateGroups.add(g1);
        g1 = new ArrayList<AssetJsonLoader>();
        // The three-image group holds 16 entries and ends up at outer index 2, so
        // getTemplateGroup(3) returns it.
        g1.add(this.createTemplate(context, "t_3_17", "templates/img_number_3/template17.json", 3));
        g1.add(this.createTemplate(context, "t_3_16", "templates/img_number_3/template16.json", 3));
        g1.add(this.createTemplate(context, "t_3_15", "templates/img_number_3/template15.json", 3));
        g1.add(this.createTemplate(context, "t_3_7", "templates/img_number_3/template9.json", 3));
        g1.add(this.createTemplate(context, "t_3_8", "templates/img_number_3/template10.json", 3));
        g1.add(this.createTemplate(context, "t_3_18", "templates/img_number_3/template18.json", 3));
        g1.add(this.createTemplate(context, "t_3_14", "templates/img_number_3/template14.json", 3));
        g1.add(this.createTemplate(context, "t_3_11", "templates/img_number_3/template11.json", 3));
        g1.add(this.createTemplate(context, "t_3_12", "templates/img_number_3/template12.json", 3));
        g1.add(this.createTemplate(context, "t_3_1", "templates/img_number_3/template4.json", 3));
        g1.add(this.createTemplate(context, "t_3_circular", "templates/img_number_3/template7.json", 3));
        g1.add(this.createTemplate(context, "t_3_2", "templates/img_number_3/template3.json", 3));
        g1.add(this.createTemplate(context, "t_3_3", "templates/img_number_3/template1.json", 3));
        g1.add(this.createTemplate(context, "t_3_4", "templates/img_number_3/template5.json", 3));
        g1.add(this.createTemplate(context, "t_3_5", "templates/img_number_3/template2.json", 3));
        g1.add(this.createTemplate(context, "t_3_6", "templates/img_number_3/template6.json", 3));
        this.templateGroups.add(g1);
        g1 = new ArrayList<AssetJsonLoader>();
        g1.add(this.createTemplate(context, "t_4_17", "templates/img_number_4/template17.json", 4));
        g1.add(this.createTemplate(context, "t_4_18", "templates/img_number_4/template18.json", 4));
        g1.add(this.createTemplate(context, "t_4_19", "templates/img_number_4/template19.json", 4));
        g1.add(this.createTemplate(context, "t_4_20", "templates/img_number_4/template20.json", 4));
        g1.add(this.createTemplate(context, "t_4_1", "templates/img_number_4/template1.json", 4));
        g1.add(this.createTemplate(context, "t_4_9", "templates/img_number_4/template12.json", 4));
        g1.add(this.createTemplate(context, "t_4_10", "templates/img_number_4/template13.json", 4));
        g1.add(this.createTemplate(context, "t_4_11", "templates/img_number_4/template14.json", 4));
        g1.add(this.createTemplate(context, "t_4_16", "templates/img_number_4/template16.json", 4));
        // This group holds two circular variants, from template10.json and template9.json, and the
        // list places circular2 before circular1.
        g1.add(this.createTemplate(context, "t_4_circular2", "templates/img_number_4/template10.json", 4));
        g1.add(this.createTemplate(context, "t_4_circular1", "templates/img_number_4/template9.json", 4));
        g1.add(this.createTemplate(context, "t_4_2", "templates/img_number_4/template5.json", 4));
        g1.add(this.createTemplate(context, "t_4_3", "templates/img_number_4/template2.json", 4));
        g1.add(this.createTemplate(context, "t_4_4", "templates/img_number_4/template3.json", 4));
        g1.add(this.createTemplate(context, "t_4_5", "templates/img_number_4/template4.json", 4));
        g1.add(this.createTemplate(context, "t_4_6", "templates/img_number_4/template6.json", 4));
        g1.add(this.createTemplate(context, "t_4_7", "templates/img_number_4/template7.json", 4));
        g1.add(this.createTemplate(context, "t_4_8", "templates/img_number_4/template8.json", 4));
        this.templateGroups.add(g1);
        g1 = new ArrayList<AssetJsonLoader>();
        // The five-image group holds 15 entries. Several names again point at other file numbers,
        // for example t_5_3 reads template9.json.
        g1.add(this.createTemplate(context, "t_5_15", "templates/img_number_5/template15.json", 5));
        g1.add(this.createTemplate(context, "t_5_14", "templates/img_number_5/template14.json", 5));
        g1.add(this.createTemplate(context, "t_5_1", "templates/img_number_5/template1.json", 5));
        g1.add(this.createTemplate(context, "t_5_2", "templates/img_number_5/template2.json", 5));
        g1.add(this.createTemplate(context, "t_5_11", "templates/img_number_5/template11.json", 5));
        g1.add(this.createTemplate(context, "t_5_12", "templates/img_number_5/template12.json", 5));
        g1.add(this.createTemplate(context, "t_5_13", "templates/img_number_5/template13.json", 5));
        g1.add(this.createTemplate(context, "t_5_3", "templates/img_number_5/template9.json", 5));
        g1.add(this.createTemplate(context, "t_5_4", "templates/img_number_5/template10.json", 5));
        g1.add(this.createTemplate(context, "t_5_5", "templates/img_number_5/template6.json", 5));
        g1.add(this.createTemplate(context, "t_5_6", "templates/img_number_5/template8.json", 5));
        g1.add(this.createTemplate(context, "t_5_7", "templates/img_number_5/template3.json", 5));
        g1.add(this.createTemplate(context, "t_5_8", "templates/img_number_5/template4.json", 5));
        g1.add(this.createTemplate(context, "t_5_9", "templates/img_number_5/template7.json", 5));
        g1.add(this.createTemplate(context, "t_5_10", "templates/img_number_5/template5.json", 5));
        this.templateGroups.add(g1);
        g1 = new ArrayList<AssetJsonLoader>();
        // The six-image group holds 13 entries. It is the last group whose names and file numbers
        // differ, for example t_6_2 reads template10.json.
        g1.add(this.createTemplate(context, "t_6_11", "templates/img_number_6/template11.json", 6));
        g1.add(this.createTemplate(context, "t_6_12", "templates/img_number_6/template12.json", 6));
        g1.add(this.createTemplate(context, "t_6_13", "templates/img_number_6/template13.json", 6));
        g1.add(this.createTemplate(context, "t_6_1", "templates/img_number_6/template1.json", 6));
        g1.add(this.createTemplate(context, "t_6_2", "templates/img_number_6/template10.json", 6));
        g1.add(this.createTemplate(context, "t_6_3", "templates/img_number_6/template8.json", 6));
        g1.add(this.createTemplate(context, "t_6_4", "templates/img_number_6/template3.json", 6));
        g1.add(this.createTemplate(context, "t_6_5", "templates/img_number_6/template7.json", 6));
        g1.add(this.createTemplate(context, "t_6_6", "templates/img_number_6/template9.json", 6));
        g1.add(this.createTemplate(context, "t_6_7", "templates/img_number_6/template2.json", 6));
        g1.add(this.createTemplate(context, "t_6_8", "templates/img_number_6/template4.json", 6));
        g1.add(this.createTemplate(context, "t_6_9", "templates/img_number_6/template5.json", 6));
        g1.add(this.createTemplate(context, "t_6_10", "templates/img_number_6/template6.json", 6));
        this.templateGroups.add(g1);
        g1 = new ArrayList<AssetJsonLoader>();
        // From this seven-image group onward, the number in each name equals its file number. A
        // group may still list its higher-numbered templates first, as t_7_10 does here.
        g1.add(this.createTemplate(context, "t_7_10", "templates/img_number_7/template10.json", 7));
        g1.add(this.createTemplate(context, "t_7_7", "templates/img_number_7/template7.json", 7));
        g1.add(this.createTemplate(context, "t_7_8", "templates/img_number_7/template8.json", 7));
        g1.add(this.createTemplate(context, "t_7_9", "templates/img_number_7/template9.json", 7));
        g1.add(this.createTemplate(context, "t_7_1", "templates/img_number_7/template1.json", 7));
        g1.add(this.createTemplate(context, "t_7_2", "templates/img_number_7/template2.json", 7));
        g1.add(this.createTemplate(context, "t_7_3", "templates/img_number_7/template3.json", 7));
        g1.add(this.createTemplate(context, "t_7_4", "templates/img_number_7/template4.json", 7));
        g1.add(this.createTemplate(context, "t_7_5", "templates/img_number_7/template5.json", 7));
        g1.add(this.createTemplate(context, "t_7_6", "templates/img_number_7/template6.json", 7));
        this.templateGroups.add(g1);
        g1 = new ArrayList<AssetJsonLoader>();
        g1.add(this.createTemplate(context, "t_8_7", "templates/img_number_8/template7.json", 8));
        g1.add(this.createTemplate(context, "t_8_1", "templates/img_number_8/template1.json", 8));
        g1.add(this.createTemplate(context, "t_8_2", "templates/img_number_8/template2.json", 8));
        g1.add(this.createTemplate(context, "t_8_3", "templates/img_number_8/template3.json", 8));
        g1.add(this.createTemplate(context, "t_8_4", "templates/img_number_8/template4.json", 8));
        g1.add(this.createTemplate(context, "t_8_5", "templates/img_number_8/template5.json", 8));
        g1.add(this.createTemplate(context, "t_8_6", "templates/img_number_8/template6.json", 8));
        this.templateGroups.add(g1);
        g1 = new ArrayList<AssetJsonLoader>();
        // The nine-image group holds 8 entries, one more than the eight-image group above it.
        // Group size therefore does not shrink steadily with image count.
        g1.add(this.createTemplate(context, "t_9_7", "templates/img_number_9/template7.json", 9));
        g1.add(this.createTemplate(context, "t_9_8", "templates/img_number_9/template8.json", 9));
        g1.add(this.createTemplate(context, "t_9_1", "templates/img_number_9/template1.json", 9));
        g1.add(this.createTemplate(context, "t_9_2", "templates/img_number_9/template2.json", 9));
        g1.add(this.createTemplate(context, "t_9_3", "templates/img_number_9/template3.json", 9));
        g1.add(this.createTemplate(context, "t_9_4", "templates/img_number_9/template4.json", 9));
        g1.add(this.createTemplate(context, "t_9_5", "templates/img_number_9/template5.json", 9));
        g1.add(this.createTemplate(context, "t_9_6", "templates/img_number_9/template6.json", 9));
        this.templateGroups.add(g1);
        g1 = new ArrayList<AssetJsonLoader>();
        // Groups 10 to 20 are small: six entries for 10 and 12, five for each of the others,
        // stored at outer indices 9 to 19.
        g1.add(this.createTemplate(context, "t_10_1", "templates/img_number_10/template1.json", 10));
        g1.add(this.createTemplate(context, "t_10_2", "templates/img_number_10/template2.json", 10));
        g1.add(this.createTemplate(context, "t_10_3", "templates/img_number_10/template3.json", 10));
        g1.add(this.createTemplate(context, "t_10_4", "templates/img_number_10/template4.json", 10));
        g1.add(this.createTemplate(context, "t_10_5", "templates/img_number_10/template5.json", 10));
        g1.add(this.createTemplate(context, "t_10_6", "templates/img_number_10/template6.json", 10));
        this.templateGroups.add(g1);
        g1 = new ArrayList<AssetJsonLoader>();
        g1.add(this.createTemplate(context, "t_11_1", "templates/img_number_11/template1.json", 11));
        g1.add(this.createTemplate(context, "t_11_2", "templates/img_number_11/template2.json", 11));
        g1.add(this.createTemplate(context, "t_11_3", "templates/img_number_11/template3.json", 11));
        g1.add(this.createTemplate(context, "t_11_4", "templates/img_number_11/template4.json", 11));
        g1.add(this.createTemplate(context, "t_11_5", "templates/img_number_11/template5.json", 11));
        this.templateGroups.add(g1);
        g1 = new ArrayList<AssetJsonLoader>();
        // t_12_6 is added first, so it is element 0 of this group even though its file number is
        // the highest.
        g1.add(this.createTemplate(context, "t_12_6", "templates/img_number_12/template6.json", 12));
        g1.add(this.createTemplate(context, "t_12_1", "templates/img_number_12/template1.json", 12));
        g1.add(this.createTemplate(context, "t_12_2", "templates/img_number_12/template2.json", 12));
        g1.add(this.createTemplate(context, "t_12_3", "templates/img_number_12/template3.json", 12));
        g1.add(this.createTemplate(context, "t_12_4", "templates/img_number_12/template4.json", 12));
        g1.add(this.createTemplate(context, "t_12_5", "templates/img_number_12/template5.json", 12));
        this.templateGroups.add(g1);
        g1 = new ArrayList<AssetJsonLoader>();
        g1.add(this.createTemplate(context, "t_13_1", "templates/img_number_13/template1.json", 13));
        g1.add(this.createTemplate(context, "t_13_2", "templates/img_number_13/template2.json", 13));
        g1.add(this.createTemplate(context, "t_13_3", "templates/img_number_13/template3.json", 13));
        g1.add(this.createTemplate(context, "t_13_4", "templates/img_number_13/template4.json", 13));
        g1.add(this.createTemplate(context, "t_13_5", "templates/img_number_13/template5.json", 13));
        this.templateGroups.add(g1);
        g1 = new ArrayList<AssetJsonLoader>();
        g1.add(this.createTemplate(context, "t_14_1", "templates/img_number_14/template1.json", 14));
        g1.add(this.createTemplate(context, "t_14_2", "templates/img_number_14/template2.json", 14));
        g1.add(this.createTemplate(context, "t_14_3", "templates/img_number_14/template3.json", 14));
        g1.add(this.createTemplate(context, "t_14_4", "templates/img_number_14/template4.json", 14));
        g1.add(this.createTemplate(context, "t_14_5", "templates/img_number_14/template5.json", 14));
        this.templateGroups.add(g1);
        g1 = new ArrayList<AssetJsonLoader>();
        g1.add(this.createTemplate(context, "t_15_1", "templates/img_number_15/template1.json", 15));
        g1.add(this.createTemplate(context, "t_15_2", "templates/img_number_15/template2.json", 15));
        g1.add(this.createTemplate(context, "t_15_3", "templates/img_number_15/template3.json", 15));
        g1.add(this.createTemplate(context, "t_15_4", "templates/img_number_15/template4.json", 15));
        g1.add(this.createTemplate(context, "t_15_5", "templates/img_number_15/template5.json", 15));
        this.templateGroups.add(g1);
        g1 = new ArrayList<AssetJsonLoader>();
        g1.add(this.createTemplate(context, "t_16_1", "templates/img_number_16/template1.json", 16));
        g1.add(this.createTemplate(context, "t_16_2", "templates/img_number_16/template2.json", 16));
        g1.add(this.createTemplate(context, "t_16_3", "templates/img_number_16/template3.json", 16));
        g1.add(this.createTemplate(context, "t_16_4", "templates/img_number_16/template4.json", 16));
        g1.add(this.createTemplate(context, "t_16_5", "templates/img_number_16/template5.json", 16));
        this.templateGroups.add(g1);
        g1 = new ArrayList<AssetJsonLoader>();
        g1.add(this.createTemplate(context, "t_17_1", "templates/img_number_17/template1.json", 17));
        g1.add(this.createTemplate(context, "t_17_2", "templates/img_number_17/template2.json", 17));
        g1.add(this.createTemplate(context, "t_17_3", "templates/img_number_17/template3.json", 17));
        g1.add(this.createTemplate(context, "t_17_4", "templates/img_number_17/template4.json", 17));
        g1.add(this.createTemplate(context, "t_17_5", "templates/img_number_17/template5.json", 17));
        this.templateGroups.add(g1);
        g1 = new ArrayList<AssetJsonLoader>();
        g1.add(this.createTemplate(context, "t_18_1", "templates/img_number_18/template1.json", 18));
        g1.add(this.createTemplate(context, "t_18_2", "templates/img_number_18/template2.json", 18));
        g1.add(this.createTemplate(context, "t_18_3", "templates/img_number_18/template3.json", 18));
        g1.add(this.createTemplate(context, "t_18_4", "templates/img_number_18/template4.json", 18));
        g1.add(this.createTemplate(context, "t_18_5", "templates/img_number_18/template5.json", 18));
        this.templateGroups.add(g1);
        g1 = new ArrayList<AssetJsonLoader>();
        g1.add(this.createTemplate(context, "t_19_1", "templates/img_number_19/template1.json", 19));
        g1.add(this.createTemplate(context, "t_19_2", "templates/img_number_19/template2.json", 19));
        g1.add(this.createTemplate(context, "t_19_3", "templates/img_number_19/template3.json", 19));
        g1.add(this.createTemplate(context, "t_19_4", "templates/img_number_19/template4.json", 19));
        g1.add(this.createTemplate(context, "t_19_5", "templates/img_number_19/template5.json", 19));
        this.templateGroups.add(g1);
        g1 = new ArrayList<AssetJsonLoader>();
        g1.add(this.createTemplate(context, "t_20_1", "templates/img_number_20/template1.json", 20));
        g1.add(this.createTemplate(context, "t_20_2", "templates/img_number_20/template2.json", 20));
        g1.add(this.createTemplate(context, "t_20_3", "templates/img_number_20/template3.json", 20));
        g1.add(this.createTemplate(context, "t_20_4", "templates/img_number_20/template4.json", 20));
        g1.add(this.createTemplate(context, "t_20_5", "templates/img_number_20/template5.json", 20));
        // Twenty groups in all, so getCount returns 20 and getTemplateGroup accepts 1 to 20.
        this.templateGroups.add(g1);
    }

    /**
     * The first call builds the instance and pays for all 186 loads on the calling thread. Every
     * later call returns that same object and takes no other action with its argument.
     */
    public static TemplateManager getInstance(Context context) {
        if (instance == null) {
            // If the constructor throws, for example from a load call, instance is never assigned.
            // The next getInstance call then starts the whole build again.
            instance = new TemplateManager(context);
        }
        return instance;
    }

    /**
     * Produces one configured template. The index argument is the group's image count, not the
     * entry's position in the group: all 20 entries of group 1 get index 1.
     */
    private AssetJsonLoader createTemplate(Context context, String name, String path, int index) {
        AssetJsonLoader t = new AssetJsonLoader();
        t.setContext(context);
        t.setName(name);
        t.setIndex(index);
        t.setPath(path);
        // Context, name, index and path are all set before this call, so load sees every value the
        // caller supplied. Whatever load throws propagates out of the constructor.
        t.load();
        // The flag is set only after load returns, so it is applied once loading has finished.
        t.setFlag(ItemFlag.ASSERT);
        return t;
    }

    @Override
    public int getCount() {
        // Counts groups, not templates. It returns 20 while the groups together hold 186 entries.
        return this.templateGroups.size();
    }

    @Override
    public Item getItem(int position) {
        // Returns null for every position. Callers that need templates go through getTemplateGroup
        // instead.
        return null;
    }

    // Groups are 1-based by image count; 0 is treated as 1.
    public List<AssetJsonLoader> getTemplateGroup(int i) {
        // Only 0 is remapped. Any other value outside 1 to 20 passes through unchanged; for
        // example, 21 becomes get(20) and -1 becomes get(-2), and ArrayList throws
        // IndexOutOfBoundsException for both.
        if (i == 0) {
            i = 1;
        }
        // With i = 3 this reads index 2 and returns the 16 three-image templates. The result is
        // the stored list itself, so any change a caller makes to it also changes what later
        // callers receive.
        return this.templateGroups.get(i - 1);
    }
}
