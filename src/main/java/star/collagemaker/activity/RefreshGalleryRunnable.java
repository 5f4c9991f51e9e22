package star.collagemaker.activity;

// GalleryActivity: Handler -> initViews
class RefreshGalleryRunnable implements Runnable {

    final GalleryActivity galleryActivity;

    RefreshGalleryRunnable(GalleryActivity activity) {
        this.galleryActivity = activity;
    }

    /**
     * Lets initViews run later on the posting handler's thread.
     */
    public void run() {
        this.galleryActivity.initViews();
    }
}
