package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.model.ImageLoader;

import yx.glo.pala.R;
import yx.glo.pala.data.bean.Friends;

/**
 * Rows of the black list: avatar and nickname of each blocked user. The screen changes the list
 * in place and calls notifyDataSetChanged.
 */
public class BlackListAdapter extends BaseAdapter {
    private final List<Friends> users;
    private final Context context;

    public BlackListAdapter(List<Friends> users, Context context) {
        this.users = users;
        this.context = context;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_black_list, parent, false);
            holder = new ViewHolder();
            holder.avatarView = convertView.findViewById(R.id.black_list_item_avatar);
            holder.nameView = convertView.findViewById(R.id.black_list_item_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Friends user = users.get(position);
        ImageLoader.getInstance().loadUrlWithThumb(holder.avatarView, user.getAppface(), null, R.drawable.ic_placeholder_circle_bg);
        holder.nameView.setText(user.getNickname());
        return convertView;
    }

    static class ViewHolder {
        ImageView avatarView;
        TextView nameView;
    }
}
