package dk;

import com.common.other.view.PagePointNew;

import yx.glo.pala.data.bean.Gift;

/**
 * The host of a gift panel's pager: it says how many tabs the panel has (the last is the
 * backpack), which kind of panel it is (0 offers the empty backpack's button), gives the page
 * indicator, and hears of tab, selection and click changes.
 */
public interface GiftPanelCallback {

    PagePointNew getPagePoint();

    int getPageCount();

    int getPanelType();

    /** The button of the empty backpack was pressed. */
    void onEmptyButtonClick();

    /** Clears the selected gift of the panel and selects the one at this position. */
    void resetSelection(int position);

    void onPageSelected(int position);

    void onBackpackSelected();

    void onGiftSelected(Gift gift);

    void updateGiftPreview(Gift gift);

    void onGiftClick(Gift gift);

    void onComboClick(Gift gift);
}
