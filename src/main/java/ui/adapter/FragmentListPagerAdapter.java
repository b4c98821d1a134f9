/*
 * Serves a fixed list of fragments to a ViewPager by position. Both destroyItem overrides do
 * nothing, so fragments stay in place when their pages move away. Primary-item changes are skipped
 * once the FragmentManager has saved its state.
 */
package ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments){
        super(fm, 1);
        this.fragmentManager=fm;
        this.fragments=fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // When fragmentManager.isStateSaved() is true, the primary-item update is skipped entirely.
        if(fragmentManager.isStateSaved()){
            return;
        }
        try{
            // An IllegalArgumentException from the superclass is swallowed, so that page change
            // goes ahead without a primary-item update.
            super.setPrimaryItem(container,position,object);
        }catch (IllegalArgumentException e){
        }

    }

    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {

    }

    /**
     * This empty body replaces the superclass detaching, so pages out of range keep their
     * fragments attached.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }

}
