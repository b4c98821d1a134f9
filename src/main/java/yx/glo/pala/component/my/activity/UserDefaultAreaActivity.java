/*
 * Lets the user pick a default country or area code from a letter-grouped list built from string
 * resources, and saves that choice to the server. onCreate reads the stored code and name from
 * preferences, builds the list through loadAreaCodes (which also fills indexLetters) and
 * preselects the stored code. Tapping an item, in the full list or in the search results, records
 * its code in defaultLocationCode and enables the save button. Saving asks for confirmation and
 * then sends the code; only a result of 1 moves on to SettingsActivity. The hardware back key is
 * swallowed, so leaving the screen depends on a successful save.
 */
package yx.glo.pala.component.my.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AreaCodeAdapter;

import app.dialogs.ConfirmDialog2;

import app.density.DensityUtils;

import com.mt.sdk.core.utils.common.ScreenUtils;

import app.urlconfig.DomainConfig;

import app.util.AppUtils;
import app.util.Logger2;

import http.ApiClient;

import com.common.other.areacode.AreaCode;
import com.common.other.areacode.AreaIndexView;
import com.common.other.areacode.LineItemDecoration;
import com.common.other.areacode.LinearLayoutManagerWithSmoothScroller;
import com.common.other.areacode.TitleItemDecoration;
import com.common.other.view.MyItemLayout;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.settings.activity.SettingsActivity;
import yx.glo.pala.data.bean.UserLoginInfo;

public class UserDefaultAreaActivity extends BaseActivity implements View.OnClickListener {
    private View backButton;
    private TextView titleView;
    private MyItemLayout defaultAreaLayout;
    private EditText searchInput;

    private LinearLayoutManager layoutManager;
    private RecyclerView areaRecyclerView;
    private RecyclerView searchRecyclerView;
    private AreaCodeAdapter areaAdapter;
    private AreaCodeAdapter searchAdapter;

    private TextView saveButton;

    /**
     * Filled by loadAreaCodes with one letter per sorted group; it stays null until then, so
     * loadAreaCodes must run before the index view receives it.
     */
    private List<String> indexLetters;
    /**
     * Pinned entries come first, then the sorted list; index scrolling and preselection both
     * search it from the top.
     */
    private List<AreaCode> areaList;
    /**
     * filterAreaCodes skips every item whose letter equals this label.
     */
    private String userLabel = AppUtils.getString(R.string.common_user);
    /**
     * Backing list for searchAdapter; it is cleared and refilled in place, so the adapter only
     * needs notifyDataSetChanged.
     */
    private ArrayList<AreaCode> searchResults = new ArrayList<>();
    /**
     * Starts as the stored code and is replaced by each tapped item; an empty string means nothing
     * is chosen yet.
     */
    private String defaultLocationCode = "";

    /**
     * Shared by both adapters, so a tap in the search results also updates the code to save.
     */
    private AreaCodeAdapter.OnItemClickListener itemClickListener = new AreaCodeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(AreaCode areaCode) {
            saveButton.setClickable(true);
            saveButton.setBackgroundResource(R.drawable.shape_conrners_16_5a57f7);

            defaultLocationCode = areaCode.getCode();
        }
    };

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true consumes both the down and up events of the back key, so the activity is
        // not closed by it.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                //不响应返回键操作
                return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * inject views from xml file.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_area_code_layout);

        // The default "" leaves the save button disabled at the end of onCreate.
        defaultLocationCode = (String) UserLoginInfo.getInstance().getSpUtils().get("user_default_location_code", "");

        backButton = this.findViewById(R.id.top_back);
        backButton.setOnClickListener(this);

        saveButton = (TextView) this.findViewById(R.id.top_right_text_btn);
        saveButton.setText(AppUtils.getString(R.string.save));
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setWidth(ScreenUtils.dp2px(this, 68f));
        saveButton.setHeight(ScreenUtils.dp2px(this, 32f));
        saveButton.setOnClickListener(this);

        titleView = (TextView) this.findViewById(R.id.top_title);
        titleView.setText(AppUtils.getString(R.string.setting_default_area));

        defaultAreaLayout = (MyItemLayout) this.findViewById(R.id.default_area_layout);
        defaultAreaLayout.setTextTitle((String) UserLoginInfo.getInstance().getSpUtils().get("user_default_location_name", ""));
        areaRecyclerView = (RecyclerView) this.findViewById(R.id.activity_areacode_recycler_view);
        AreaIndexView indexView = (AreaIndexView) this.findViewById(R.id.activity_areacode_index_view);
        // Kept in a field because selectAreaByCode and scrollToSection scroll through it.
        layoutManager = new LinearLayoutManagerWithSmoothScroller(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        areaRecyclerView.setLayoutManager(layoutManager);
        // 添加、设置右侧A-Z分类的索引样式
        TitleItemDecoration sidebarDecoration = new TitleItemDecoration(DensityUtils.dp2px(30.0F),
                ContextCompat.getColor(this, R.color.color_f5f5f5),
                DensityUtils.dp2px(15.0F),
                ContextCompat.getColor(this, R.color.black_light_333333));
        areaRecyclerView.addItemDecoration(sidebarDecoration);

        // 添加、设置每个item之间的分隔线
        areaRecyclerView.addItemDecoration(new LineItemDecoration(new ColorDrawable(ContextCompat.getColor(this, R.color.color_f5f5f5)), 0, 0));

        // Must run before the index view receives indexLetters, because this call is what fills
        // that list.
        areaList = loadAreaCodes();

        indexView.setIndexList(indexLetters);

        areaAdapter = new AreaCodeAdapter(areaList, itemClickListener);
        areaRecyclerView.setAdapter(areaAdapter);

        // Save is enabled only when a stored code exists and is found in areaList; for example, a
        // stored code absent from the resources leaves the button grey and not clickable.
        if (!TextUtils.isEmpty(defaultLocationCode)) {
            if (selectAreaByCode(defaultLocationCode)) {
                saveButton.setClickable(true);
                saveButton.setBackgroundResource(R.drawable.shape_conrners_16_5a57f7);
            } else {
                saveButton.setBackgroundResource(R.drawable.shape_conrnes_16_a9a9a9);
                saveButton.setClickable(false);
            }
        } else {
            saveButton.setBackgroundResource(R.drawable.shape_conrnes_16_a9a9a9);
            saveButton.setClickable(false);
        }

        indexView.setOnSelectedListener(new AreaIndexView.OnSelectedListener() {
            @Override
            public void onSelected(String text) {
                scrollToSection(text);
            }
        });

        // This list gets its adapter lazily, on the first text change.
        searchRecyclerView = (RecyclerView) this.findViewById(R.id.activity_areacode_search_recycler_view);
        LinearLayoutManager searchLayoutManager = new LinearLayoutManagerWithSmoothScroller(this);
        searchLayoutManager.setOrientation(RecyclerView.VERTICAL);
        searchRecyclerView.setLayoutManager(searchLayoutManager);
        // 添加、设置每个item之间的分隔线
        searchRecyclerView.addItemDecoration(new LineItemDecoration(new ColorDrawable(ContextCompat.getColor(this, R.color.color_f5f5f5)), 0, 0));

        searchInput = (EditText) this.findViewById(R.id.activity_areacode_input);
        searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.toggleSoftInput(true, UserDefaultAreaActivity.this, searchInput);
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit refilters the whole list, so clearing the text hides the search
                // results again.
                filterAreaCodes(s.toString());
            }
        });

    }

    /**
     * handle view click action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only shows a toast; it does not finish the activity.
            case R.id.top_back://返回
                AppUtils.showToast(R.string.dialog_area_cancel_tips);
                break;
            case R.id.top_right_text_btn://保存
                showSaveConfirmDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 保存操作
     *
     * @param defaultAreaCode 区号
     */
    private void uploadDefaultLocation(String defaultAreaCode) {
        // Common parameters plus the chosen code, sent as query parameters of a GET.
        HashMap<String, String> params = AppUtils.getCommonParams();
        params.put("default_location", defaultAreaCode);
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.URL_SET_DEFAULT_LOCATION), new RequestParams(params),
                new JSONHttpResponseHandler(HttpBaseResponse.class) {
                    @Override
                    public void onFailure(Throwable error) {
                        AppUtils.showToast(R.string.fail_to_net);
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse resonseObj) {
                        // Any result other than 1, or a null response, shows a toast and leaves the
                        // user on this screen.
                        if (null != resonseObj && resonseObj.getResult() == 1) {
                            // SettingsActivity is started before this screen finishes, so the user
                            // lands there after a successful save.
                            Intent intent = new Intent(UserDefaultAreaActivity.this, SettingsActivity.class);
                            startActivity(intent);

                            finish();
                        } else {
                            AppUtils.showToast(R.string.fail_to_net);
                        }
                    }

                });
    }

    /**
     * Each resource entry is split on ":"; sorted entries need at least four fields and pinned
     * ones at least three, or the array access throws.
     */
    private List<AreaCode> loadAreaCodes() {
        List<AreaCode> areas = new ArrayList<AreaCode>();

        String[] codeArray;
        String[] arr;

        codeArray = getResources().getStringArray(R.array.phone_country_codes);
        for (int i = 0; i < codeArray.length; ++i) {
            arr = codeArray[i].split(":");
            AreaCode item = new AreaCode(arr[0], arr[1], arr[2], arr[3]);
            areas.add(item);
        }

        // 这里是根据字母排序，字母相同时再按名称排序，均为升序
        Collections.sort(areas, new Comparator<AreaCode>() {
            @Override
            public int compare(AreaCode o1, AreaCode o2) {
                // Uses String.compareTo, so ordering is case-sensitive and follows character
                // codes.
                int result = o1.getLetter().compareTo(o2.getLetter());
                if (result == 0) {
                    result = o1.getName().compareTo(o2.getName());
                }
                return result;
            }
        });

        String current_letter = null;
        String letter = null;
        // 记录索引字母，并标记每个字母下的第一项
        indexLetters = new ArrayList<>();
        // Pinned entries are not added yet, so only the sorted entries are grouped. For example,
        // letters A, A, B give indexLetters [A, B] and flag items 0 and 2 as first in their group.
        for (int i = 0; i < areas.size(); ++i) {
            AreaCode item = areas.get(i);
            letter = item.getLetter();
            if (!TextUtils.equals(letter, current_letter)) {
                current_letter = letter;
                indexLetters.add(current_letter);
                item.setFirstInGroup(true);
            }
        }

        // 将常用添加至最上部
        codeArray = getResources().getStringArray(R.array.phone_country_codes_default);
        // Each pinned entry is inserted at index i, which keeps the resource order above the
        // sorted list. Only the first one gets the extra true argument.
        for (int i = 0; i < codeArray.length; ++i) {
            arr = codeArray[i].split(":");
            if (0 == i) {
                AreaCode item = new AreaCode(arr[0], arr[1], arr[2], userLabel, true);
                areas.add(i, item);
            } else {
                AreaCode item = new AreaCode(arr[0], arr[1], arr[2], userLabel);
                areas.add(i, item);
            }

        }

        return areas;
    }

    /**
     * 根据搜搜条件过滤国际（地区）码
     *
     * @param filter 搜索条件
     */
    private void filterAreaCodes(String filter) {
        // Cleared first, so an empty filter ends with no results and a hidden list.
        searchResults.clear();

        // The adapter is created once and keeps a reference to searchResults for later refills.
        if (null == searchAdapter) {
            searchAdapter = new AreaCodeAdapter(searchResults, itemClickListener);
            searchRecyclerView.setAdapter(searchAdapter);
        }

        if (!TextUtils.isEmpty(filter)) {
            for (AreaCode item : areaList) {
                // Items with the user label are left out, so each country shows up at most once in
                // the results.
                if (item.getLetter().equals(userLabel)) {
                    // 常用都不会添加至搜索结果
                    continue;
                }

                // A case-sensitive substring match on the name, so "chin" matches "China" but
                // "CHIN" does not.
                if (item.getName().contains(filter)) {
                    searchResults.add(item);
                }

            }
        }

        // The search list is shown only when there is at least one match, covering the full list
        // beneath it.
        if (searchResults.size() > 0) {
            if (searchRecyclerView.getVisibility() != View.VISIBLE) {
                searchRecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            searchRecyclerView.setVisibility(View.GONE);
        }

        searchAdapter.notifyDataSetChanged();
    }

    /**
     * 选中并跳转到默认区号项
     *
     * @param code 区号
     */
    private boolean selectAreaByCode(String code) {
        // Finds the first matching position, so a code that also appears among the pinned entries
        // selects the pinned copy.
        Logger2.getInstance().debug("index:" + code);

        int position = -1;
        for (int i = 0; i < areaList.size(); ++i) {
            if (areaList.get(i).getCode().equals(code)) {
                position = i;
                break;
            }
        }

        Logger2.getInstance().debug("position:" + position);

        if (-1 == position) return false;

        // Only sets this item's flag; defaultLocationCode already holds the code when this is
        // called from onCreate.
        areaList.get(position).setSelected(true);

        areaAdapter.notifyDataSetChanged();
        // The 30dp offset equals the section header height given to TitleItemDecoration, so the
        // item is shown below its header.
        layoutManager.scrollToPositionWithOffset(position, DensityUtils.dp2px(30.0F));

        return true;
    }

    /**
     * 根据索引跳转到相应的位置
     *
     * @param index 索引文本内容
     */
    private void scrollToSection(String index) {
        Logger2.getInstance().debug("index:" + index);

        // Finds the first item whose letter equals the index text; pinned entries use the user
        // label, so a letter from indexLetters lands on its sorted group.
        int position = -1;
        for (int i = 0; i < areaList.size(); ++i) {
            if (areaList.get(i).getLetter().equals(index)) {
                position = i;
                break;
            }
        }

        Logger2.getInstance().debug("position:" + position);

        // Does nothing when no item has that letter.
        if (-1 == position) return;

        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * 显示保存确认对话框
     */
    private void showSaveConfirmDialog() {
        ConfirmDialog2 dialog = new ConfirmDialog2(this);
        dialog.setMessage(AppUtils.getString(R.string.dialog_default_message));
        dialog.setLeftButton(AppUtils.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setRightButton(AppUtils.getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever code is current at confirm time; navigation happens later, in the
                // request callback.
                uploadDefaultLocation(defaultLocationCode);
                // The dialog closes right after the request starts, and a failure only shows a
                // toast on this screen.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
