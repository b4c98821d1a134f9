/*
 * Lets the user pick a residence area from two levels. The first level is a province list loaded
 * from AREA_LIST with level 0. When a tapped province has a next level, its city list is loaded
 * with that province's key as the parent. One list, adapterItems, backs the RecyclerView and is
 * refilled in place for each level, while originalItems keeps the province list so cancel can go
 * back to it. Each tap toggles the tapped item, clears the others in the list, and rebuilds the
 * comma-joined selectedKeys and selectedValues. Confirm posts the keys to UPDATE_AREA, saves them
 * in AreaManager, and returns the values as the "choiceValue" extra.
 */
package yx.glo.pala.component.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.HttpClient;

import area.AreaManager;

import app.util.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import constants.ParamKeys;

import api.ApiUrls;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.my.adapter.ChoiceAdapter;
import yx.glo.pala.data.bean.http.UserChoiceResponse;

/**
 * "选择地区"界面
 *
 */
public class UserInfoChoiceAreaActivity extends BaseActivity implements View.OnClickListener
{
    private ChoiceAdapter adapter;
    private RecyclerView recyclerView;
    private TextView confirmButton;

    /**
     * The same list object given to the adapter. It is cleared and refilled rather than replaced,
     * so the adapter keeps seeing its contents.
     */
    private List<ChoiceAdapter.ChoiceItem> adapterItems;
    /**
     * The province list from the last successful province load, used to restore the first level.
     */
    private List<UserChoiceResponse.ChoiceItem> originalItems;
    /**
     * Keys saved by an earlier submit. Index 0 is matched against province keys and index 1
     * against city keys.
     */
    private List<String> savedSelection;

    /** 当前列表的层级：1为第一级，2为第二级 */
    private int level = 1;
    /** 记录是否已经选择了地点 */
    private boolean hasSelection = false;

    /**
     * The key and value of the province tapped last at level 1. They become the prefix of a city
     * selection.
     */
    private String firstKey;
    private String firstValue;
    /**
     * The area keys and names joined by commas, e.g. province "P1" with city "C3" gives "P1,C3".
     */
    private String selectedKeys;
    private String selectedValues;

    private void loadProvinces()
    {
        HashMap<String, String> paramsMap = AppUtils.createParams();
        // Level "0" with an empty parent key asks for the top-level list.
        paramsMap.put(ParamKeys.LEVEL, "0");
        paramsMap.put(ParamKeys.PARENT_KEY, "");

        HttpClient.request(ApiUrls.getUrl(ApiUrls.AREA_LIST), new RequestParams(paramsMap), new JSONHttpResponseHandler(UserChoiceResponse.class)
        {
            @Override
            public void onSuccess(HttpBaseResponse response)
            {
                if (response.getResult() == 1)
                {
                    UserChoiceResponse result = (UserChoiceResponse) response;
                    originalItems = result.getData();

                    // Pre-marks the province whose key matches the first saved key, so the earlier
                    // choice shows as selected. It does not set hasSelection, so confirm still
                    // needs a tap.
                    if (savedSelection != null && savedSelection.size() != 0)
                    {
                        for (ChoiceAdapter.ChoiceItem temp : originalItems)
                        {
                            if (temp.getKey().equals(savedSelection.get(0)))
                                temp.setSelect(true);
                        }
                    }
                    // Replaced only on result 1. Any other result leaves the list as it was, which
                    // is empty on the first load.
                    adapterItems.clear();
                    adapterItems.addAll(originalItems);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void loadCities(String provinceId)
    {
        // The loading view is hidden only in onSuccess.
        showLoading();
        HashMap<String, String> paramsMap = AppUtils.createParams();
        paramsMap.put(ParamKeys.LEVEL, "1");
        paramsMap.put(ParamKeys.PARENT_KEY, provinceId);

        HttpClient.request(ApiUrls.getUrl(ApiUrls.AREA_LIST), new RequestParams(paramsMap), new JSONHttpResponseHandler(UserChoiceResponse.class)
                {
                    @Override
                    public void onSuccess(HttpBaseResponse response)
                    {
                        hideLoading();

                        if (response.getResult() == 1)
                        {
                            UserChoiceResponse result = (UserChoiceResponse) response;
                            List<UserChoiceResponse.ChoiceItem> entries = result.getData();
                            // No data means the province has no cities. The level goes back to 1
                            // and the province list stays shown.
                            if(entries == null)
                            {
                                level = 1;
                                return;
                            }

                            if(savedSelection != null && savedSelection.size() != 0)
                            {
                                for (ChoiceAdapter.ChoiceItem entry : entries)
                                {
                                    // A city is pre-marked only when the saved selection has a
                                    // second entry, and then counts as chosen, as a tap on it would.
                                    if (savedSelection.size() > 1 && entry.getKey().equals(savedSelection.get(1)))
                                    {
                                        entry.setSelect(true);
                                        hasSelection = true;
                                        // With firstKey "P1" and a matching city "C3", the keys
                                        // become "P1,C3" and the values are joined the same way.
                                        selectedKeys = firstKey + "," + entry.getKey();
                                        selectedValues = firstValue + "," + entry.getValue();
                                    }
                                }
                            }

                            adapterItems.clear();
                            adapterItems.addAll(entries);
                            adapter.notifyDataSetChanged();
                        }
                        else
                        {
                            // A failed city load drops back to level 1 while the province list
                            // stays on screen.
                            level = 1;
                        }
                    }
                }
        );
    }

    private void onItemSelected(BaseQuickAdapter adapter, View view, int position)
    {
        UserChoiceResponse.ChoiceItem item = (UserChoiceResponse.ChoiceItem) adapter.getItem(position);

        if (level == 1)
        {
            firstKey = item.getKey();
            firstValue = item.getValue();
            // Any province tap shows confirm, even one that deselects.
            confirmButton.setVisibility(View.VISIBLE);

            List<ChoiceAdapter.ChoiceItem> choices = this.adapter.getData();
            for (ChoiceAdapter.ChoiceItem temp : choices)
            {
                // Items are matched by object identity with the tapped item, not by key.
                if (temp == item)
                {
                    // A second tap on the selected province deselects it and clears both joined
                    // strings.
                    item.setSelect(!item.isSelect());
                    if(item.isSelect())
                    {
                        hasSelection = true;
                        selectedKeys = item.getKey();
                        selectedValues = item.getValue();
                    }else
                    {
                        hasSelection = false;
                        selectedKeys = null;
                        selectedValues = null;
                    }
                }
                else
                    temp.setSelect(false);
            }

            UserInfoChoiceAreaActivity.this.adapter.notifyDataSetChanged();
            // Whether the tap selected or deselected, a province with a next level switches to
            // loading its cities. Until a city is picked, the selection stays the province alone.
            if (item.hasNextLevel())
            {
                level = 2;
                loadCities(item.getKey());
            }
            else
            {
                level = 1;
            }
        }
        else
        {
            if (item != null)
            {
                List<ChoiceAdapter.ChoiceItem> choices = UserInfoChoiceAreaActivity.this.adapter.getData();
                for (ChoiceAdapter.ChoiceItem temp : choices)
                {
                    if (temp == item)
                    {
                        item.setSelect(!item.isSelect());
                        if(item.isSelect())
                        {
                            hasSelection = true;
                            selectedKeys = firstKey + "," + item.getKey();
                            selectedValues = firstValue + "," + item.getValue();
                        }else
                        {
                            hasSelection = false;
                            // A deselected city falls back to the province strings. hasSelection
                            // is false, though, so confirm only shows a toast.
                            selectedKeys = firstKey;
                            selectedValues = firstValue;
                        }
                    }else
                    {
                        temp.setSelect(false);
                    }
                }
                UserInfoChoiceAreaActivity.this.adapter.notifyDataSetChanged();
            }
        }
    }

    public void submitChoice(String selKeys)
    {
        HashMap<String, String> paramsMap = AppUtils.createParams();
        paramsMap.put(ParamKeys.AREA_KEYS, selKeys);

        HttpClient.request(ApiUrls.getUrl(ApiUrls.UPDATE_AREA), new RequestParams(paramsMap), new JSONHttpResponseHandler(UserChoiceResponse.class)
        {
            @Override
            public void onSuccess(HttpBaseResponse response)
            {
                // Only result 1 is handled. On any other result or a failure the screen stays
                // open.
                if (response.getResult() == 1)
                {
                    hideLoading();
                    Intent intent = new Intent();
                    intent.putExtra("choiceValue", selectedValues);
                    // Split back into a list, e.g. "P1,C3" gives [P1, C3]. This list is read as
                    // savedSelection when the screen next opens.
                    AreaManager.getInstance().saveSelection(Arrays.asList(selectedKeys.split(",")));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_choice);

        // Read before loadProvinces runs, so the pre-mark steps in both loads can see it.
        savedSelection = AreaManager.getInstance().getSavedSelection();
        recyclerView = (RecyclerView) findViewById(R.id.activity_user_info_choice_recycler);

        findViewById(R.id.titlebar_cancle_btn).setOnClickListener(this);

        confirmButton = (TextView) findViewById(R.id.titlebar_yes_btn);
        confirmButton.setOnClickListener(this);
        // Hidden until a province is tapped, and hidden again when cancel returns to the province
        // list.
        confirmButton.setVisibility(View.GONE);

        TextView tvTitle = (TextView) findViewById(R.id.titlebar_title_tv);
        originalItems = new ArrayList<>();
        adapterItems = new ArrayList<>();
        adapter = new ChoiceAdapter(adapterItems);
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Taps go to onItemSelected, which reads the level field to decide between province and
        // city handling.
        adapter.setOnItemClickListener(UserInfoChoiceAreaActivity.this::onItemSelected);
        tvTitle.setText(AppUtils.getString(R.string.choose_resident));
        loadProvinces();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // At level 1 cancel closes the screen. At level 2 it restores the province list from
            // originalItems but keeps the selection fields and flags as they are.
            case R.id.titlebar_cancle_btn:
                if (level == 1)
                    finish();
                else
                {
                    level = 1;
                    confirmButton.setVisibility(View.GONE);
                    adapterItems.clear();
                    adapterItems.addAll(originalItems);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.titlebar_yes_btn:
                // Without a current selection a toast asks for at least one choice, and nothing is
                // sent.
                if (!hasSelection)
                    AppUtils.showToast(R.string.choose_least_one);
                else
                    submitChoice(selectedKeys);
                break;
        }
    }
}
