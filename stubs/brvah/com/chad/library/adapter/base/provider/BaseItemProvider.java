// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.provider.BaseItemProvider):
// draws the rows of one view type for a MultipleItemRvAdapter: its layout, how a row binds, and
// what a click or long click on the row does.
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context mContext;
    public List<T> mData;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    /** A click on the row. */
    public void onClick(V helper, T data, int position) {
    }

    /** A long click on the row; true when handled. */
    public boolean onLongClick(V helper, T data, int position) {
        return false;
    }
}
