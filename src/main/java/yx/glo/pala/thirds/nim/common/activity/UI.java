package yx.glo.pala.thirds.nim.common.activity;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import yx.glo.pala.R;

/**
 * Base of the IM screens: a fragment activity whose layout may hold a tool bar (id toolbar) that
 * the session screens put their option buttons on.
 */
public abstract class UI extends FragmentActivity {

    /**
     * The layout's tool bar, or null when the layout has none.
     */
    protected ViewGroup getToolbarView() {
        return findViewById(R.id.toolbar);
    }
}
