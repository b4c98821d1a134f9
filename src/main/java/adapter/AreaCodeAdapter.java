package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.other.areacode.AreaCode;

import java.util.List;

import yx.glo.pala.R;

/**
 * Area code rows: name, "+code" and a check mark on the selected row. A tap selects that row
 * alone (the full list and the search list share the same AreaCode objects) and reports it.
 */
public class AreaCodeAdapter extends RecyclerView.Adapter<AreaCodeAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(AreaCode areaCode);
    }

    private final List<AreaCode> items;
    private final OnItemClickListener listener;
    private AreaCode selectedItem;

    public AreaCodeAdapter(List<AreaCode> items, OnItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public AreaCode getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area_code, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AreaCode item = items.get(position);
        holder.nameView.setText(item.getName());
        holder.codeView.setText("+" + item.getCode());
        holder.checkView.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(item);
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    private void select(AreaCode item) {
        // A row may have been marked by the screen (the stored default) rather than by a tap.
        for (AreaCode areaCode : items) {
            if (areaCode != item && areaCode.isSelected()) {
                areaCode.setSelected(false);
            }
        }
        if (selectedItem != null && selectedItem != item) {
            selectedItem.setSelected(false);
        }
        item.setSelected(true);
        selectedItem = item;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView codeView;
        final ImageView checkView;

        ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.area_code_item_name);
            codeView = itemView.findViewById(R.id.area_code_item_code);
            checkView = itemView.findViewById(R.id.area_code_item_check);
        }
    }
}
