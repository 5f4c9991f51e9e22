package star.collagemaker.imageloader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class UriCursorLoader extends android.support.v4.content.AsyncTaskLoader {
    final android.support.v4.content.Loader.ForceLoadContentObserver observer = new android.support.v4.content.Loader.ForceLoadContentObserver();
    Uri uri;
    String[] projection;
    String selection;
    String[] selectionArgs;
    String sortOrder;
    Cursor cursor;
    android.support.v4.os.CancellationSignal cancellationSignal;

    public UriCursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context);
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
    }

    // Runs the query and registers the content observer; returns null when cancelled or on failure
    public Cursor queryCursor() {
        synchronized (this) {
            if (this.isLoadInBackgroundCanceled()) {
                return null;
            } else {
                this.cancellationSignal = new android.support.v4.os.CancellationSignal();
            }
        }

        // The query runs outside the lock, so cancelLoadInBackground can cancel it meanwhile.
        Cursor cursor = null;
        try {
            cursor = android.support.v4.content.ContentResolverCompat.query(this.getContext().getContentResolver(), this.uri, this.projection, this.selection, this.selectionArgs, this.sortOrder, this.cancellationSignal);
            if (cursor != null) {
                // getCount makes the query run here on the loading thread, not when the
                // cursor is first read.
                cursor.getCount();
                // Registers this.observer so that changes to the queried data are reported
                // to it.
                cursor.registerContentObserver(this.observer);
            }
        } catch (RuntimeException e) {
            // Any partly opened cursor is closed; the method then clears the signal and
            // returns null.
            if (cursor != null) {
                cursor.close();
            }
            cursor = null;
        } catch (Throwable e) {
            // Other throwables return null early and also clear the signal.
            e.printStackTrace();
            this.cancellationSignal = null;
            return null;
        }

        // Cleared under the lock so cancelLoadInBackground() never calls cancel() on a finished query.
        synchronized (this) {
            this.cancellationSignal = null;
        }

        return cursor;
    }

    /**
     * When isReset() is true, the incoming cursor is closed rather than kept.
     */
    public void replaceCursor(Cursor cursor) {
        if (this.isReset()) {
            if (cursor != null) {
                cursor.close();
            }

        } else {
            Cursor oldCursor = this.cursor;
            this.cursor = cursor;
            if (this.isStarted()) {
                super.deliverResult(cursor);
            }

            // The old cursor is closed only after the new one has been passed to deliverResult(). The same
            // object is never closed.
            if (oldCursor != null && oldCursor != cursor && !oldCursor.isClosed()) {
                oldCursor.close();
            }

        }
    }

    @Override
    public void onCanceled(Object data) {
        this.closeCursor((Cursor) data);
    }

    /**
     * Null and already-closed cursors are skipped, so repeated calls are harmless.
     */
    public void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

    }

    @Override
    public void deliverResult(Object data) {
        this.replaceCursor((Cursor) data);
    }

    @Override
    public Object loadInBackground() {
        return this.queryCursor();
    }

    /**
     * Calls cancel() on the in-flight signal under the same lock queryCursor uses to set and clear it.
     */
    @Override
    public void cancelLoadInBackground() {
        super.cancelLoadInBackground();
        synchronized (this) {
            if (this.cancellationSignal != null) {
                this.cancellationSignal.cancel();
            }

        }
    }

    @Override
    protected void onStartLoading() {
        // A cursor already held is handed over again before deciding whether forceLoad() is needed.
        if (this.cursor != null) {
            this.replaceCursor(this.cursor);
        }

        // forceLoad() runs when takeContentChanged() is true or no cursor is held yet.
        if (this.takeContentChanged() || this.cursor == null) {
            this.forceLoad();
        }

    }

    @Override
    protected void onStopLoading() {
        this.cancelLoad();
    }

    @Override
    protected void onReset() {
        // The held cursor is closed and dropped after onStopLoading(), so a later onStartLoading()
        // finds none and calls forceLoad().
        super.onReset();
        this.onStopLoading();
        if (this.cursor != null && !this.cursor.isClosed()) {
            this.cursor.close();
        }

        this.cursor = null;
    }
}
