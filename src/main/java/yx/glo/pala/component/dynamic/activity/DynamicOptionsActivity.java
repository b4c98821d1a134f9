/*
 * Lets the user choose who can see a post from three fixed options and returns the choice. The
 * current value arrives in the "value" extra and is mapped to a row; tapping a row moves the
 * selection mark, and the top right button returns the row's value and title with RESULT_OK. The
 * adapter reads the activity's option list and selected row directly, so redrawing is enough to
 * show a new choice.
 */
package yx.glo.pala.component.dynamic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.density.DensityUtils;
import app.util.AppUtils;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;

public class DynamicOptionsActivity extends BaseActivity implements View.OnClickListener {
    public static final int SWEET_CIRCLE_OPTIONS = 100;
    private ListView optionListView;
    /**
     * A row index into options, not the value sent back; initOptionList maps between the two.
     */
    private int selectedIndex;

    /**
     * Cached child views stored in each row's tag so reused rows skip findViewById.
     */
    private class OptionViewHolder {
        TextView titleView;
        TextView tipsView;
        ImageView iconView;
    }


    private List<OptionItem> options = new ArrayList<>();

    /**
     * value is the number returned to the caller; title and tips are the displayed texts.
     */
    private class OptionItem {
        private int value;
        private String title;
        private String tips;

        OptionItem(int value, String title, String tips) {
            this.value = value;
            this.title = title;
            this.tips = tips;
        }

        public int getValue() {
            return value;
        }

        public String getTitle() {
            return title;
        }

        public String getTips() {
            return tips;
        }
    }

    /**
     * Reads the outer options and selectedIndex, so notifyDataSetChanged alone redraws the
     * selection.
     */
    public class OptionsAdapter extends BaseAdapter {
        private Context context;
        public OptionsAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OptionViewHolder viewHolder;
            View view;
            if (convertView == null) {
                viewHolder = new OptionViewHolder();

                view = LayoutInflater.from(context).inflate(R.layout.options_item_layout, null);
                viewHolder.titleView = view.findViewById(R.id.options_item_title);
                viewHolder.tipsView = view.findViewById(R.id.options_item_tips);
                viewHolder.iconView = view.findViewById(R.id.options_item_icon);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (OptionViewHolder) view.getTag();
            }

            OptionItem optionItem = options.get(position);
            viewHolder.titleView.setText(optionItem.getTitle());
            // Visibility is set in both branches because a recycled row may carry the other state
            // from a previous position.
            if (!TextUtils.isEmpty(optionItem.getTips())) {
                viewHolder.tipsView.setVisibility(View.VISIBLE);
                viewHolder.tipsView.setText(optionItem.getTips());
            } else {
                viewHolder.tipsView.setVisibility(View.GONE);
            }
            // The selected row shows the choice icon and all others show the plain oval.
            if (position == selectedIndex) {
                viewHolder.iconView.setImageResource(R.drawable.choice_icon);
            } else {
                viewHolder.iconView.setImageResource(R.drawable.shape_oval_d8d8d8_1);
            }
            return view;
        }
    }

    private void initOptionList() {
        // Value 2 maps to row 0 and 0 to row 1; any other value, 1 included, maps to row 2. The
        // options added below must keep this order: row 0 is 2, row 1 is 0, row 2 is 1.
        int initValue = getIntent().getIntExtra("value", 0);
        if (initValue == 2) {
            selectedIndex = 0;
        } else if (initValue == 0) {
            selectedIndex = 1;
        } else {
            selectedIndex = 2;
        }
        options.add(new OptionItem(2, AppUtils.getString(R.string.publicity), AppUtils.getString(R.string.everyone_can_see)));
        options.add(new OptionItem(0, AppUtils.getString(R.string.close_friends_only), ""));
        options.add(new OptionItem(1, AppUtils.getString(R.string.myself_only), ""));
        optionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the already selected row does nothing.
                if (selectedIndex != position) {
                    selectedIndex = position;
                    OptionsAdapter adapter = (OptionsAdapter) optionListView.getAdapter();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The adapter is set after the three options are added, so the list has all rows on first
        // draw.
        optionListView.setAdapter(new OptionsAdapter(this));
    }


    public void initViews() {
        TextView topTitle = findViewById(R.id.top_title);
        topTitle.setText(AppUtils.getString(R.string.select_sharing_range));
        findViewById(R.id.top_back).setOnClickListener(this);
        TextView commitButton = findViewById(R.id.top_right_text_btn);
        commitButton.setVisibility(View.VISIBLE);
        commitButton.setText(AppUtils.getString(R.string.finish));
        // The finish button is sized to 68 by 32 dp, converted to pixels for this screen's
        // density.
        commitButton.setWidth(DensityUtils.dip2px(this, 68));
        commitButton.setHeight(DensityUtils.dip2px(this, 32));
        commitButton.setOnClickListener(this);
        optionListView = findViewById(R.id.dynamic_options_listview);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.top_right_text_btn:
                Intent resultIntent = new Intent();
                // Returns the value and title of the selected row, for example row 2 gives value 1
                // and the myself only title.
                resultIntent.putExtra("value", options.get(selectedIndex).getValue());
                resultIntent.putExtra("value_name", options.get(selectedIndex).getTitle());
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_options);
        // initViews must run first because it assigns optionListView, which initOptionList uses.
        initViews();
        initOptionList();
    }
}
