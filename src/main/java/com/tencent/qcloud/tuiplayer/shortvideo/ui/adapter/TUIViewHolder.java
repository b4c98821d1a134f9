/*
 * Plain ViewHolder base that only passes the item view to RecyclerView.
 */
package com.tencent.qcloud.tuiplayer.shortvideo.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TUIViewHolder extends RecyclerView.ViewHolder {
    public TUIViewHolder(View itemView) {
        super(itemView);
    }
}
