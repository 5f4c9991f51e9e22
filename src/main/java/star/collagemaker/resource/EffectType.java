/*
 * Lists the effect categories, with ordinals in declaration order from COLOR as 0 to WALL as 25.
 */
package star.collagemaker.resource;

public enum EffectType {
    COLOR,
    IMAGE,
    TILE,
    MAGBG,
    TEXTURE,
    WATERCOLOR,
    HALLOWEEN,
    LOVE,
    KIMO,
    RUSH,
    TRIANGLE,
    MOUTH,
    EMOJI,
    /**
     * Unlike the others this constant is mixed case, so valueOf needs "Other" exactly.
     */
    Other,
    COTTONY,
    EAT,
    FLOWER,
    FLUFFY,
    HEART,
    LEAVE,
    NATURE,
    SHINY,
    SLIPPERY,
    SMOOTH,
    STONE,
    WALL,

}
