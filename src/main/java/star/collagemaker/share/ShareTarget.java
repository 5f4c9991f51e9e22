/*
 * Share destinations a button can select; ShareActivity.dispatchShare has a case for each of them.
 */
package star.collagemaker.share;

public enum ShareTarget {
    SAVE, INS, FACEBOOK, TWITTER, MAIL, MORE, WHATSAPP, MESSAGE
}
