/*
 * Wraps another PagerAdapter and presents its pages with one extra slot before the first page and
 * one after the last. Virtual positions are the real ones shifted by one, and virtual positions
 * are mapped back to real ones by wrapping modulo the real count. With three real pages, virtual
 * position 0 shows real page 2 and virtual position 4 shows real page 0. Page creation and
 * destruction go to the delegate at the mapped real position.
 */
package app.pager;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * 1、前后多一个View容纳，2、值 + 1
 */
public class InfinitePagerAdapter extends 
    PagerAdapter
{
	private PagerAdapter delegate;
    /**
     * Keyed by real position. Both extra slots share keys with real pages (the first and last), so
     * whichever of a pair was instantiated later overwrites the earlier entry.
     */
    private SparseArray itemViews=new SparseArray();

	public InfinitePagerAdapter(PagerAdapter delegate) {
		this.delegate = delegate;
	}

	public PagerAdapter getDelegate() {
		return delegate;
	}

	public int getRealCount(){
		return delegate.getCount();
	}

    public int toVirtualPosition(int realPosition){
        return realPosition + 1;
    }

	public int toRealPosition(int position) {
	    int realCount = getRealCount();
	    if (realCount == 0) {
	        return 0;
	    }
	    // Example with realCount 3: position 0 gives (-1) % 3 = -1, corrected to 2 below; position
	    // 4 gives 3 % 3 = 0. Java's % keeps the sign of the dividend, hence the correction.
	    int realPosition = (position - 1) % realCount;
	    if (realPosition < 0) {
	         realPosition += realCount;
	    }
	    return realPosition;
	}

	@Override
	public int getCount()
    {
		// The real count plus the leading and trailing extra slots.
		return  delegate.getCount() +2;
	}


	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return delegate.isViewFromObject(view, object);
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        delegate.destroyItem(container, toRealPosition(position), object);
	}

	@Override
	@NonNull
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int realPosition = toRealPosition(position);
	    Object object = delegate.instantiateItem(container, realPosition);
        // Scans the container's children for the view the delegate built for this object,
        // recording the first match.
        int childCount=container.getChildCount();
        for(int i=0;i<childCount;i++)
        {
            View  view= container.getChildAt(i);
            if(isViewFromObject(view,object))
            {
                 itemViews.put(realPosition,view);
                 break;
            }
        }
        return object;
	}


	@Override
    public int getItemPosition(@NonNull Object object)
    {
	    // getCount is at least 2 whenever the delegate's count is non-negative, so this returns
	    // POSITION_NONE. The ViewPager then drops and re-creates its pages on
	    // notifyDataSetChanged.
	    if (getCount() > 0) {
	        return POSITION_NONE;
	    }
	    return super.getItemPosition(object);
	}


}
