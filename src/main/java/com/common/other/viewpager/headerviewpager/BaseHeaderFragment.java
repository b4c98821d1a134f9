package com.common.other.viewpager.headerviewpager;

import yx.glo.pala.component.home.fragment.HomeBaseFragment;

/**
 * A page under a sticky header (the profile's data and moments tabs): the header scrolls the view
 * the page hands over through getScrollableView.
 */
public abstract class BaseHeaderFragment extends HomeBaseFragment implements ScrollableHelper.ScrollableProvider {

    /**
     * Header pages load in onViewCreated and reload through loadOnVisible, so becoming visible loads
     * nothing more here.
     */
    @Override
    public void dispatchLazyLoad() {
    }
}
