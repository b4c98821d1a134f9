package com.common.other.areacode;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows of countries: the name on the left, "+code" on the right. A click hands the country to
 * the listener. The list is the caller's own, so its changes show after notifyDataSetChanged.
 */
public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(CountryCode item);
    }

    private final List<CountryCode> items;
    private final OnItemClickListener listener;

    public CountryCodeAdapter(List<CountryCode> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public CountryCode getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(context);
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView code = new TextView(context);
        row.addView(code, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row, name, code);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CountryCode item = items.get(position);
        holder.name.setText(item.getName());
        holder.code.setText("+" + item.getCode());
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView code;

        Holder(LinearLayout row, TextView name, TextView code) {
            super(row);
            this.name = name;
            this.code = code;
        }
    }
}
