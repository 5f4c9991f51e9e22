/*
 * Supplies the gallery's folder pages. Each entry in folders gets one picker fragment, limited to
 * maxSelect and given the activity's selectedItems. Each page is titled with the last path segment
 * of its folder.
 */
package star.collagemaker.activity;

import star.collagemaker.mediapicker.MediaPickerBuilder;

// GalleryActivity: 每个文件夹一页
class GalleryPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    final GalleryActivity galleryActivity;

    public GalleryPagerAdapter(GalleryActivity activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.galleryActivity = activity;
    }

    /**
     * Each call builds a new multi-select, image-only fragment for folders[position] that shows
     * the gallery's selected uris, and appends it to listeners.
     */
    public android.support.v4.app.Fragment getItem(int position) {
        GalleryFragment fragment = GalleryFragment.newInstance(
            new MediaPickerBuilder().setSelectMultiple(true).setShowCamera(false).setImageOnly()
                .setSelectedUris(this.galleryActivity.selectedItems).build(),
            (String) this.galleryActivity.folders.get(position),
            this.galleryActivity.maxSelect, null);
        this.galleryActivity.listeners.add(fragment);
        return fragment;
    }

    /**
     * The page count follows folders.size(), so the adapter must be notified whenever that list
     * changes size.
     */
    public int getCount() {
        return this.galleryActivity.folders.size();
    }

    // 页标题: 路径最后一段
    public CharSequence getPageTitle(int position) {
        String folder = (String) this.galleryActivity.folders.get(position);
        // For example, "DCIM/Camera" gives "Camera". A folder name with no slash gives lastIndexOf
        // -1, so the whole string is kept.
        return folder.substring(folder.lastIndexOf("/") + 1, folder.length());
    }
}
