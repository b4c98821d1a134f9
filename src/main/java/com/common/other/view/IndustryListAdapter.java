package com.common.other.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.http.my.IndustryResponse;

/**
 * Industry rows of the industry picker: the name and a mark on the chosen row (onClick).
 */
public class IndustryListAdapter extends BaseAdapter {
    private final Context context;
    private final List<IndustryResponse.Industry> industries;

    public IndustryListAdapter(Context context, List<IndustryResponse.Industry> industries) {
        this.context = context;
        this.industries = industries;
    }

    @Override
    public int getCount() {
        return industries.size();
    }

    @Override
    public Object getItem(int position) {
        return industries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_industry, parent, false);
            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.industry_item_name);
            holder.choiceView = convertView.findViewById(R.id.industry_item_choice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IndustryResponse.Industry industry = industries.get(position);
        holder.nameView.setText(industry.getName());
        holder.choiceView.setImageResource(industry.isOnClick() ? R.drawable.choice_yes : R.drawable.choice_no);
        return convertView;
    }

    static class ViewHolder {
        TextView nameView;
        ImageView choiceView;
    }
}
