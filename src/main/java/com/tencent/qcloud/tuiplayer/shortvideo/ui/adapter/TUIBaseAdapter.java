/*
 * Base RecyclerView adapter that keeps the model list and listener, and hands per-item creation
 * and binding to subclasses through onCreateHolder and the three-argument onBindViewHolder.
 */
package com.tencent.qcloud.tuiplayer.shortvideo.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuiplayer.shortvideo.common.TUIVideoConst;
import com.tencent.qcloud.tuiplayer.shortvideo.ui.view.TUIShortVideoListener;

import java.util.ArrayList;
import java.util.List;

public abstract class TUIBaseAdapter<T, K extends TUIViewHolder> extends RecyclerView.Adapter<K> implements ITUIShortVideoAdapter<T> {

    /**
     * This list backs getItemCount and all positions; getCurrentModels returns this same list, so
     * edits made through it skip every notify call.
     */
    List<T> mModels = new ArrayList<>();

    protected Context mContext;

    protected TUIShortVideoListener mShortVideoListener;

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void appendModels(List<T> models) {
        if (models != null) {
            int originSize = getItemCount();
            int appendSize = models.size();
            mModels.addAll(models);
            // An empty list gets a full refresh; otherwise the new rows are announced from the old
            // end, e.g. 5 items plus 3 appended give an insert of 3 at position 5.
            if (originSize > 0) {
                notifyItemRangeInserted(originSize, appendSize);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public List<T> getCurrentModels() {
        return mModels;
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the VOD type, so unless a subclass overrides this, the viewType passed
        // to onCreateHolder is 1.
        return TUIVideoConst.ItemType.ITEM_TYPE_VOD;
    }

    public TUIShortVideoListener getVShortVideoListener() {
        return mShortVideoListener;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void setModels(List<T> models) {
        mModels.clear();
        mModels.addAll(models);
        notifyDataSetChanged();
    }

    public void setShortVideoListener(TUIShortVideoListener shortVideoListener) {
        mShortVideoListener = shortVideoListener;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        onBindViewHolder(holder, mModels.get(position), position);
    }

    @NonNull
    @Override
    public final K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is refreshed from each parent before the subclass builds a holder.
        mContext = parent.getContext();
        return onCreateHolder(parent, viewType);
    }

    /**
     * Package-private, so concrete adapters must live in this package.
     */
    abstract void onBindViewHolder(@NonNull K holder, T model, int position);

    abstract K onCreateHolder(@NonNull ViewGroup parent, int viewType);
}
