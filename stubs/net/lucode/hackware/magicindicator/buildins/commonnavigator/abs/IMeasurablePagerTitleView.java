package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for MagicIndicator's measurable title (net.lucode.hackware.magicindicator, not served
 * by any registry): a title that tells where its content lies inside its own bounds, in the
 * coordinates of its parent, so indicators and badges can follow the text rather than the cell.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
