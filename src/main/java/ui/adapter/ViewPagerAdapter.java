/*
 * Pages through a fixed list of prebuilt Views, each of which is its own page key. A view is added
 * to the container on instantiate and removed on destroy. The last primary page is remembered for
 * getCurrentView.
 */
package ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

  private List<View> views;
  private View primaryView = null;

  public ViewPagerAdapter(List<View> views) {
    this.views = views;
  }

  @Override
  public int getCount() {
    return views.size();
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    container.addView(views.get(position));
    // Returning the view itself as the key is what lets isViewFromObject match by identity.
    return views.get(position);
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    return view == object;
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    // Removes the view by position from the list rather than using the passed object. Both refer
    // to the same view here.
    container.removeView(views.get(position));
  }

  @Override
  public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    super.setPrimaryItem(container, position, object);
    primaryView = (View) object;
  }

  /** The page shown now (the last one the pager made primary), or null before the first. */
  public View getCurrentView() {
    return primaryView;
  }
}
