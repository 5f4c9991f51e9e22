package star.collagemaker.lib.apps;

/**
 * The apps that an image is shared to. SECONDARY is the share behind the message button.
 */
public enum ShareType {
    INSTAGRAM, FACEBOOK, TWITTER, WHATSAPP, SECONDARY
}
