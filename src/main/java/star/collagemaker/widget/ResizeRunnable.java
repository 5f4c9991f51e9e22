/*
 * Resizes every background category button to one square size. Each button's current layout params
 * are fetched, cast to the type its parent uses, given the same width and height, and set back.
 * The first nine buttons sit in FrameLayout parents and the rest in LinearLayout parents, and each
 * cast must match its parent or a ClassCastException is thrown. All buttons are read from
 * BgImageListView when this runs, so they must exist and already carry layout params by then.
 */
package star.collagemaker.widget;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import star.collagemaker.lib.util.ScreenUtil;

class ResizeRunnable implements Runnable{

  final BgImageListView bgImageListView;

  ResizeRunnable(BgImageListView bgImageListView) {
    this.bgImageListView = bgImageListView;
  }

  @Override
  public void run() {
    // One value, 50 dp converted to pixels for this context, is used for both dimensions of every
    // button, so all buttons come out square and the same size.
    int itemWidth = ScreenUtil.dpToPx(bgImageListView.getContext(), 50.0f);

    // getLayoutParams returns null for a view that has no parent and no params set, and the field
    // writes below would then fail.
    FrameLayout.LayoutParams cb = (FrameLayout.LayoutParams) bgImageListView.colorButton.getLayoutParams();
    cb.width = itemWidth;
    cb.height = itemWidth;
    // Changing width and height on the params object does not by itself relayout the view;
    // setLayoutParams is what makes the view request a new layout.
    bgImageListView.colorButton.setLayoutParams(cb);

    FrameLayout.LayoutParams bb = (FrameLayout.LayoutParams) bgImageListView.blurButton.getLayoutParams();
    bb.width = itemWidth;
    bb.height = itemWidth;
    bgImageListView.blurButton.setLayoutParams(bb);

    FrameLayout.LayoutParams tb = (FrameLayout.LayoutParams) bgImageListView.tileButton.getLayoutParams();
    tb.width = itemWidth;
    tb.height = itemWidth;
    bgImageListView.tileButton.setLayoutParams(tb);

    FrameLayout.LayoutParams wb = (FrameLayout.LayoutParams) bgImageListView.watercolorButton.getLayoutParams();
    wb.width = itemWidth;
    wb.height = itemWidth;
    bgImageListView.watercolorButton.setLayoutParams(wb);

    FrameLayout.LayoutParams ob = (FrameLayout.LayoutParams) bgImageListView.otherButton.getLayoutParams();
    ob.width = itemWidth;
    ob.height = itemWidth;
    bgImageListView.otherButton.setLayoutParams(ob);

    FrameLayout.LayoutParams lb = (FrameLayout.LayoutParams) bgImageListView.loveButton.getLayoutParams();
    lb.width = itemWidth;
    lb.height = itemWidth;
    bgImageListView.loveButton.setLayoutParams(lb);

    FrameLayout.LayoutParams mb = (FrameLayout.LayoutParams) bgImageListView.mouthButton.getLayoutParams();
    mb.width = itemWidth;
    mb.height = itemWidth;
    bgImageListView.mouthButton.setLayoutParams(mb);

    FrameLayout.LayoutParams gb = (FrameLayout.LayoutParams) bgImageListView.galleryButton.getLayoutParams();
    gb.width = itemWidth;
    gb.height = itemWidth;
    bgImageListView.galleryButton.setLayoutParams(gb);

    FrameLayout.LayoutParams eb = (FrameLayout.LayoutParams) bgImageListView.emojiButton.getLayoutParams();
    eb.width = itemWidth;
    eb.height = itemWidth;
    bgImageListView.emojiButton.setLayoutParams(eb);

    // From here on the buttons live in LinearLayout parents, so their params are
    // LinearLayout.LayoutParams, and casting them to FrameLayout.LayoutParams would throw.
    LinearLayout.LayoutParams cbln = (LinearLayout.LayoutParams) bgImageListView.cottonyButton.getLayoutParams();
    // Only width and height change; any weight, margins and gravity already in the fetched params
    // keep their values.
    cbln.width = itemWidth;
    cbln.height = itemWidth;
    bgImageListView.cottonyButton.setLayoutParams(cbln);

    LinearLayout.LayoutParams ebln = (LinearLayout.LayoutParams) bgImageListView.eatButton.getLayoutParams();
    ebln.width = itemWidth;
    ebln.height = itemWidth;
    bgImageListView.eatButton.setLayoutParams(ebln);

    LinearLayout.LayoutParams fbln = (LinearLayout.LayoutParams) bgImageListView.flowerButton.getLayoutParams();
    fbln.width = itemWidth;
    fbln.height = itemWidth;
    bgImageListView.flowerButton.setLayoutParams(fbln);

    LinearLayout.LayoutParams fluffyParams = (LinearLayout.LayoutParams) bgImageListView.fluffyButton.getLayoutParams();
    fluffyParams.width = itemWidth;
    fluffyParams.height = itemWidth;
    bgImageListView.fluffyButton.setLayoutParams(fluffyParams);

    LinearLayout.LayoutParams hb = (LinearLayout.LayoutParams) bgImageListView.heartButton.getLayoutParams();
    hb.width = itemWidth;
    hb.height = itemWidth;
    bgImageListView.heartButton.setLayoutParams(hb);

    LinearLayout.LayoutParams lbln = (LinearLayout.LayoutParams) bgImageListView.leaveButton.getLayoutParams();
    lbln.width = itemWidth;
    lbln.height = itemWidth;
    bgImageListView.leaveButton.setLayoutParams(lbln);

    LinearLayout.LayoutParams nb = (LinearLayout.LayoutParams) bgImageListView.natureButton.getLayoutParams();
    nb.width = itemWidth;
    nb.height = itemWidth;
    bgImageListView.natureButton.setLayoutParams(nb);

    LinearLayout.LayoutParams sbln = (LinearLayout.LayoutParams) bgImageListView.shinyButton.getLayoutParams();
    sbln.width = itemWidth;
    sbln.height = itemWidth;
    bgImageListView.shinyButton.setLayoutParams(sbln);

    LinearLayout.LayoutParams slipperyParams = (LinearLayout.LayoutParams) bgImageListView.slipperyButton.getLayoutParams();
    slipperyParams.width = itemWidth;
    slipperyParams.height = itemWidth;
    bgImageListView.slipperyButton.setLayoutParams(slipperyParams);

    LinearLayout.LayoutParams smb = (LinearLayout.LayoutParams) bgImageListView.smoothButton.getLayoutParams();
    smb.width = itemWidth;
    smb.height = itemWidth;
    bgImageListView.smoothButton.setLayoutParams(smb);

    LinearLayout.LayoutParams stb = (LinearLayout.LayoutParams) bgImageListView.stoneButton.getLayoutParams();
    stb.width = itemWidth;
    stb.height = itemWidth;
    bgImageListView.stoneButton.setLayoutParams(stb);

    // wallButton is the last block. A new button needs its own block here, with the cast that
    // matches its parent layout.
    LinearLayout.LayoutParams wbln = (LinearLayout.LayoutParams) bgImageListView.wallButton.getLayoutParams();
    wbln.width = itemWidth;
    wbln.height = itemWidth;
    bgImageListView.wallButton.setLayoutParams(wbln);
  }
}
