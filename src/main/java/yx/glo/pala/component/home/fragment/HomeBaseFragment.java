/*
 * Base for home-screen fragments that turns lifecycle and visibility callbacks into two hooks for
 * subclasses. loadOnVisible runs when the fragment becomes visible with its view created, and on a
 * later resume while visible. loadData runs when the fragment becomes invisible and on every stop.
 * Both hooks are empty here. Two enums map page kinds to numeric ids and string tags.
 */
package yx.glo.pala.component.home.fragment;

import java.util.ArrayList;
import java.util.List;

import app.base.fragment.BaseLazyFragment;

/**
 * 首页基础 Fragment
 */

public abstract class HomeBaseFragment extends BaseLazyFragment {

    protected List<String> items = new ArrayList<>();

    /**
     * The ids do not follow declaration order: AUDIO_LIVE is 2 and LIVE is 4. Use getId, not
     * ordinal.
     */
    public enum FromType {
        DEFAULT(0),
        AR_AUDIO(1),
        LIVE(4),
        AUDIO_LIVE(2);

        int id;

        FromType(int id){
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    public enum PageType{
        /**
         * DEFAULT maps to an empty tag, while the other kinds have short lowercase names.
         */
        DEFAULT(""),
        LIVE("live"),
        AUDIO_LIVE("audio"),
        PARTY("party");

        String type;

        PageType(String type){
            this.type = type;
        }

        public String getPageType(){
            return type;
        }
    }

    /**
     * Visibility hooks are final, so subclasses react through loadData() and loadOnVisible() instead.
     */
    @Override
    protected final void onInvisible(){
        super.onInvisible();
        loadData();
    }

    @Override
    protected final void onVisible(){
        super.onVisible();
        // Both checks keep the hook from running before the view exists or while the fragment is
        // hidden.
        if (!isViewCreated() || !isFragmentVisible())
            return;
        loadOnVisible();
    }

    public void loadData(){

    }

    /**
     * Stays true until the first onResume, which only clears it. So only the second and later
     * resumes can reach loadOnVisible, and then only if the view is created and the fragment is
     * visible.
     */
    private boolean firstResume = true;

    protected void onResumeLoad() {
        if (firstResume){
            firstResume = false;
            return;
        }
        if (!isViewCreated() || !isFragmentVisible())
            return;
        loadOnVisible();
    }

    protected void onStopPause(){
        loadData();
    }

    public void loadOnVisible(){

    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
        onResumeLoad();
    }

    @Override
    public void onStop(){
        super.onStop();
        onStopPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
