package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * Stand-in for MagicIndicator's BadgeAnchor (net.lucode.hackware.magicindicator, not served by any
 * registry): the edge of the title's content that a badge is placed against.
 */
public enum BadgeAnchor {
    /** Horizontal anchor: the right edge of the title's text. */
    CONTENT_RIGHT,
    /** Vertical anchor: the top edge of the title's text. */
    CONTENT_TOP
}
