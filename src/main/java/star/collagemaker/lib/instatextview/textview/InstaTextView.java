/*
 * A FrameLayout holding a sticker view, showTextView, plus overlay editors: an EditTextView for
 * typing and a pair of label views. Editors are created lazily, added to contentLayout above the
 * sticker view, and removed again when editing ends, so at most one of each is present. Editing a
 * drawer posts runnables to the handler that hide the sticker surface and show the editor.
 * finishEdit then returns the result to showTextView and reports it through the listeners. The
 * static settings are shared by every instance.
 */
package star.collagemaker.lib.instatextview.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import star.collagemaker.lib.instatextview.drawer.TextDrawer;
import star.collagemaker.lib.instatextview.drawer.WhiteDotDrawable;
import star.collagemaker.lib.instatextview.edit.EditTextView;
import star.collagemaker.lib.instatextview.label.EditLabelView;
import star.collagemaker.lib.instatextview.label.ListLabelView;
import star.collagemaker.lovecollagemaker.R;

public class InstaTextView extends FrameLayout {
    /**
     * This flag and the select-rect visibility below are static, so a change affects every
     * InstaTextView.
     */
    private static boolean editButtonClickEffect = false;
    private static int editSelectRectVisibility = View.VISIBLE;
    /**
     * Shared typeface list; addDefaultText reads element 1, so it must hold at least two Typeface
     * entries before that call.
     */
    private static List tfList;
    protected EditLabelView editLabelView;
    protected ListLabelView listLabelView;
    protected ShowTextStickerView showTextView;
    private View.OnClickListener addTextListener;
    private String defaultTextName;
    EditTextView editView;
    private EditLabelListener finishEditLabelCall;
    EditTextListener finishEditTextCall;
    private FrameLayout contentLayout;
    private boolean addWhiteDot = false;
    /**
     * Set true by startEdit and cleared by FinishEditRunnable. finishEdit uses it to choose
     * between updating and resetting the shown text, and passes it on to OnFinishListener.
     */
    boolean editing = false;
    private DoubleClickListener doubleClickListener;
    /**
     * Posts run in order, so a runnable posted earlier always runs before one posted later from
     * the same method.
     */
    protected Handler handler = new Handler();
    private OnFinishListener finishListener;

    public InstaTextView(Context context) {
        super(context);
        initViews();
    }

    public static int getEditSelectRectVisibility() {
        return editSelectRectVisibility;
    }

    public static List getTfList() {
        return tfList;
    }

    public static boolean isEditButtonClickEffect() {
        return editButtonClickEffect;
    }

    public static void setEditButtonClickEffect(boolean effect) {
        editButtonClickEffect = effect;
    }

    public static void setEditSelectRectVisibility(int visibility) {
        editSelectRectVisibility = visibility;
    }

    public static void setTfList(List list) {
        tfList = list;
    }

    public void initViews() {
        // Inflated without a parent, so the layout root's own layout params are not applied and
        // addView supplies defaults.
        this.contentLayout = (FrameLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.insta_text_view, null);
        this.showTextView = this.contentLayout.findViewById(R.id.show_text_view);
        this.showTextView.setInstaTextView(this);
        addView(this.contentLayout);
    }

    /**
     * editing is set at once, before the posted runnables run. The editor is made visible first,
     * then filled with the drawer's text.
     */
    protected void startEdit(TextDrawer drawer) {
        if (this.editView == null) {
            createEditView();
        }
        this.handler.post(new ShowEditViewRunnable(this));
        this.handler.post(new EditTextRunnable(this, drawer));
        this.editing = true;
    }

    public void createEditView() {
        this.editView = new EditTextView(getContext());
        this.editView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.contentLayout.addView(this.editView);
        this.editView.setInstaTextView(this);
    }

    /**
     * Unlike startEdit, this posts FinishEditRunnable, which clears editing, so a later finishEdit
     * takes the resetText branch unless editing is set again.
     */
    public void showEditTextView(TextDrawer drawer) {
        if (this.finishEditTextCall != null) {
            this.finishEditTextCall.onEditStart();
        }
        if (this.editView == null) {
            createEditView();
        }
        this.editView.setVisibility(View.VISIBLE);
        this.handler.post(new FinishEditRunnable(this, drawer));
    }

    /**
     * Nulling editView makes the next edit build a fresh editor; calling this with no editor does
     * nothing.
     */
    public void removeEditView() {
        if (this.editView != null) {
            this.contentLayout.removeView(this.editView);
            this.editView = null;
        }
    }

    /**
     * Creates both label views if either is missing, then loads the drawer with the add flag off,
     * meaning an existing label is edited.
     */
    public void editLabel(TextDrawer drawer) {
        if (this.finishEditLabelCall != null) {
            this.finishEditLabelCall.onLabelEditStart();
        }
        if (this.listLabelView == null || this.editLabelView == null) {
            createLabelViews();
        }
        this.editLabelView.setLabel(drawer);
        this.editLabelView.setAddFlag(false);
    }

    /**
     * The two label views reference each other and the sticker view. The list view is added after
     * the edit view, so it lies above it, and it starts invisible.
     */
    public void createLabelViews() {
        this.editLabelView = new EditLabelView(getContext());
        this.editLabelView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.contentLayout.addView(this.editLabelView);
        this.editLabelView.setInstaTextView(this);
        this.editLabelView.setSurfaceView(this.showTextView);
        this.listLabelView = createListLabelView();
        this.listLabelView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.contentLayout.addView(this.listLabelView);
        this.listLabelView.setVisibility(View.INVISIBLE);
        this.listLabelView.setInstaTextView(this);
        this.listLabelView.setEditLabelView(this.editLabelView);
        this.editLabelView.setListLabelView(this.listLabelView);
        this.listLabelView.setShowTextStickerView(this.showTextView);
    }

    /**
     * editView must exist when this is called. The editing flag passed to finishListener is read
     * before any reset, and it is not cleared here.
     */
    public void finishEdit(TextDrawer drawer) {
        this.editView.setVisibility(View.INVISIBLE);
        if (this.editing) {
            this.showTextView.updateText(drawer);
        } else {
            this.showTextView.resetText();
        }
        removeEditView();
        if (this.finishListener != null) {
            this.finishListener.onFinish(drawer, this.editing);
        }
    }

    public void removeLabelViews() {
        if (this.editLabelView != null) {
            this.editLabelView.removeAllViews();
            this.contentLayout.removeView(this.editLabelView);
            this.editLabelView = null;
        }
        if (this.listLabelView != null) {
            this.listLabelView.removeAllViews();
            this.contentLayout.removeView(this.listLabelView);
            this.listLabelView = null;
        }
    }

    /**
     * Factory used by createLabelViews; a subclass can override it to supply its own list view.
     */
    public ListLabelView createListLabelView() {
        return new ListLabelView(getContext());
    }

    /**
     * Builds an editable multi-line drawer with typeface element 1 and opens it for editing. The
     * built-in text is used when no default name was set.
     */
    public void addDefaultText() {
        TextDrawer drawer;
        if (this.defaultTextName != null) {
            drawer = new TextDrawer(getContext(), this.defaultTextName);
        } else {
            drawer = new TextDrawer(getContext(), "Love Collage Grid");
        }
        drawer.setEditable(true);
        if (this.addWhiteDot) {
            drawer.setDecorations(null, new WhiteDotDrawable(drawer, getResources().getDrawable(R.drawable.shape_dot_white), new RectF(-10.0f, -0.5f, 0.4f, 1.0f)), null, null, null);
        }
        drawer.setMultiLine(true);
        drawer.setTypeface((Typeface) getTfList().get(1));
        drawer.setPaintStyle(1);
        drawer.setShaderIndex(33);
        startEdit(drawer);
    }

    public View.OnClickListener getAddTextListener() {
        return this.addTextListener;
    }

    public DoubleClickListener getOnDoubleClickListener() {
        return this.doubleClickListener;
    }

    public Bitmap getResultBitmap() {
        return this.showTextView.getResultBitmap();
    }

    public ShowTextStickerView getShowTextView() {
        return this.showTextView;
    }

    /**
     * Always resets the shown text and reports onEditEnd, but does not call finishListener; the
     * editing flag is left as it was.
     */
    public void cancelEdit() {
        this.editView.setVisibility(View.INVISIBLE);
        this.showTextView.resetText();
        removeEditView();
        if (this.finishEditTextCall != null) {
            this.finishEditTextCall.onEditEnd();
        }
    }

    /**
     * Returns true if any editor was visible. Every editor is removed whether it was visible or
     * not, but the sticker surface is shown again only when something was hidden.
     */
    public boolean hideAllEditors() {
        boolean ret = false;
        if (this.listLabelView != null && this.listLabelView.getVisibility() == View.VISIBLE) {
            this.listLabelView.setVisibility(View.INVISIBLE);
            ret = true;
        }
        if (this.editLabelView != null && this.editLabelView.getVisibility() == View.VISIBLE) {
            this.editLabelView.setVisibility(View.INVISIBLE);
            ret = true;
        }
        if (this.editView != null && this.editView.getVisibility() == View.VISIBLE) {
            this.editView.setVisibility(View.INVISIBLE);
            ret = true;
        }
        removeEditView();
        removeLabelViews();
        if (ret && this.showTextView != null) {
            this.showTextView.setSurfaceVisibility(View.VISIBLE);
        }
        return ret;
    }

    public void notifyDoubleClick() {
        if (this.doubleClickListener != null) {
            this.doubleClickListener.onDoubleClick();
        }
    }

    public void notifyEditFinished() {
        if (this.finishEditTextCall != null) {
            this.finishEditTextCall.onEditEnd();
        }
    }

    public void notifyLabelFinished() {
        if (this.finishEditLabelCall != null) {
            this.finishEditLabelCall.onLabelEditFinish();
        }
    }

    /**
     * Removes every child of contentLayout, including the sticker view, while the showTextView
     * reference is kept and cleared.
     */
    public void clearAll() {
        this.contentLayout.removeAllViews();
        if (this.showTextView != null) {
            this.showTextView.clear();
        }
    }

    public void setAddWhiteDot(boolean value) {
        this.addWhiteDot = value;
    }

    public void setDefaultTextName(String name) {
        this.defaultTextName = name;
    }

    public void setFinishEditLabelCall(EditLabelListener listener) {
        this.finishEditLabelCall = listener;
    }

    public void setFinishEditTextCall(EditTextListener listener) {
        this.finishEditTextCall = listener;
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
    }

    public void setShowSize(RectF showSize) {
        this.showTextView.setShowSize(showSize);
    }

    public void setTextSize(RectF textSize) {
        this.showTextView.setTextSize(textSize);
    }
}
