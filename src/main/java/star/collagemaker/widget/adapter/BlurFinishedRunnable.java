package star.collagemaker.widget.adapter;

class BlurFinishedRunnable implements Runnable {
    final BlurRunnable owner;

    BlurFinishedRunnable(BlurRunnable blurRunnable) {
        this.owner = blurRunnable;
    }

    @Override
    public void run() {
        // Set before notifyDataSetChanged runs, so the row count is no longer 0 when rows are rebuilt.
        owner.owner.loaded = true;
        if (this.owner.owner.loadCallback != null) {
            this.owner.owner.loadCallback.onViewEnd();
        }
        // An exception from notifyDataSetChanged is printed and swallowed.
        try {
            this.owner.owner.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
