/*
 * Forwards every PagerAdapter call to a delegate without changing positions. It reports zero pages
 * when the delegate is null, and asks the pager to rebuild its pages on every data change.
 */
package app.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class PagerAdapterWrapper extends 
    PagerAdapter
{
	private PagerAdapter delegate;

	public PagerAdapterWrapper(PagerAdapter delegate) {
		this.delegate = delegate;
	}

	@Override
	public int getCount()
    {
        // A null delegate yields an empty pager instead of an exception from the count query.
        return delegate ==null? 0: delegate.getCount();
	}


	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return delegate.isViewFromObject(view, object);
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		delegate.destroyItem(container, position, object);
	}

	@Override
	@NonNull
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		return delegate.instantiateItem(container, position);
	}


	@Override
public int getItemPosition(@NonNull Object object) 
    {
	    // With any pages present, POSITION_NONE makes notifyDataSetChanged destroy and
	    // re-instantiate them. With none, the PagerAdapter default, POSITION_UNCHANGED, is
	    // returned.
	    if (getCount() > 0) {
	        return POSITION_NONE;
	    }
	    return super.getItemPosition(object);
	}

}
