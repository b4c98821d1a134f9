/*
 * Gives LazyFragment subclasses default no-op hooks, a visibility flag and activity starts with a
 * slide-in transition. onVisible sets isVisible and then calls dispatchLazyLoad, which every
 * concrete subclass must implement. onInvisible runs the superclass logic first and then clears
 * the flag.
 */
package app.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.jump.ActivityTransitions2;
import live.room.LazyFragment;

public abstract class BaseLazyFragment extends LazyFragment {
    protected boolean isVisible;
    protected boolean isLoaded;

    @Override
    public void lazyLoad() {
    }
    @Override
    protected void initContentView(View view, @Nullable Bundle savedInstanceState) {

    }
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns no view, so a subclass that needs content must override this.
        return null;
    }
    @Override
    protected void onVisible() {
        isVisible = true;
        dispatchLazyLoad();
    }

    @Override
    public abstract void dispatchLazyLoad();

    @Override
    protected void onInvisible() {
        super.onInvisible();
        isVisible = false;
    }

    @Override
    public void startActivity(Intent intent) {

        // The activity only starts when the fragment is attached and still has an activity;
        // otherwise the intent is dropped without error. The slide-in transition is applied to
        // that activity right after the start.
        if (isAdded()) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            activity.startActivity(intent);

            ActivityTransitions2.slideInTransition(activity);
        }
    }

}
