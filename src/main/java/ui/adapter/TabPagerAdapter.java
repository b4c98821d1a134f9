/*
 * Pairs a list of fragments with a list of NamedValue tab entries for a tabbed ViewPager. The
 * fragment list sets the page count, and both lists are read by the same position.
 */
package ui.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import app.thrift.fieldnames.NamedValue;

public class TabPagerAdapter extends FragmentPagerAdapter {

  private List<NamedValue> tabInfos;
  private List<Fragment> fragments;

  /**
   * Silences the lint check on the raw behavior value passed to the superclass.
   */
  @SuppressLint("WrongConstant")
  public TabPagerAdapter(FragmentManager fm, List<NamedValue> titles, List<Fragment> fragments) {
    super(fm, 1);
    this.tabInfos = titles;
    this.fragments = fragments;
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    super.destroyItem(container, position, object);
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
  public CharSequence getPageTitle(int position) {
    // The titles list must have at least as many entries as the fragment list, since getCount
    // counts only fragments.
    return tabInfos.get(position).getName();
  }
}
