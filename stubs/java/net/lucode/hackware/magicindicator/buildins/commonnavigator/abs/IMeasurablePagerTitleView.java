// A stand-in replacing MagicIndicator (hackware1993) for this project.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title that tells where its text lies, so an indicator can fit the text rather than the cell. */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    /**
     * No top or bottom getters.
     */
    int getContentLeft();

    int getContentRight();
}
