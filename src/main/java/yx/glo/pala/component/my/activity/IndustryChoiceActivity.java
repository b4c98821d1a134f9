/*
 * Screen that lets the user pick an industry from a server list and save the choice. onCreate
 * builds the views, reads the current trade id from the tradeid extra and fetches the list.
 * bindIndustries marks the current row and wires row taps, which record selectedTradeId and
 * tradeName and show the save button only when the pick differs from the original. Tapping save
 * posts the id through updateTrade, which on success returns tradeName and tradeid to the caller
 * and finishes.
 */
package yx.glo.pala.component.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import net.HttpClient;

import app.util.AppUtils;

import com.common.other.view.IndustryListAdapter;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import constants.ParamKeys;

import api.ApiUrls;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.data.bean.http.my.IndustryResponse;
import yx.glo.pala.data.bean.http.my.UpdateNameResponse;

public class IndustryChoiceActivity extends BaseActivity implements View.OnClickListener {
    private ListView industryList;
    private IndustryListAdapter industryAdapter;
    private TextView saveButton;
    private List<IndustryResponse.Industry> industries = new ArrayList<>();
    private String tradeName;
    /**
     * originalTradeId comes from the launching intent, or 0 if the extra is absent;
     * selectedTradeId stays 0 until a row is tapped.
     */
    private int selectedTradeId, originalTradeId;

    public void initView() {
        ((TextView) findViewById(R.id.top_title)).setText(AppUtils.getString(R.string.industry_select));
        findViewById(R.id.top_back).setOnClickListener(this);
        saveButton = (TextView) findViewById(R.id.top_right_text);
        saveButton.setText(AppUtils.getString(R.string.save));
        saveButton.setOnClickListener(this);
        // Hidden until the user picks an industry different from the current one, so save cannot
        // be sent before selectedTradeId is set.
        saveButton.setVisibility(View.GONE);

        industryList = (ListView) findViewById(R.id.listview_industry);
    }

    public void loadIndustries() {
        HashMap<String, String> paramMap = AppUtils.getBaseParams();
        HttpClient.request(ApiUrls.getUrl(ApiUrls.INDUSTRY_LIST), new RequestParams(paramMap), new JSONHttpResponseHandler(IndustryResponse.class) {
            @Override
            public void onSuccess(HttpBaseResponse response) {
                // The list is filled only on result 1 with non-null data. Any other result or a
                // null list is ignored without a message, and only a network failure shows a
                // toast.
                if (response.getResult() == 1) {
                    IndustryResponse industryResponse = (IndustryResponse) response;
                    if (industryResponse.getData() != null) {
                        industries = industryResponse.getData();
                        bindIndustries(industries);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                AppUtils.showToast(R.string.fail_to_net);
            }
        });
    }

    public void bindIndustries(List<IndustryResponse.Industry> indutries) {
        // Marks the row matching originalTradeId and stops there. Rows before it are cleared, and
        // rows after it keep the flag they arrived with. If no row matches, every row is cleared.
        for (int i = 0; i < indutries.size(); i++) {
            if (originalTradeId == indutries.get(i).getTrade_id()) {
                indutries.get(i).setOnClick(true);
                break;
            } else {
                indutries.get(i).setOnClick(false);
            }
        }

        industryAdapter = new IndustryListAdapter(IndustryChoiceActivity.this, indutries);
        industryList.setAdapter(industryAdapter);
        // The listener closes over the indutries list passed in, so taps index into the same list
        // the adapter shows.
        industryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int tradeId = indutries.get(position).getTrade_id() + 0;
                // Selection goes by trade_id, not position: every row with the tapped id is
                // flagged and all others are cleared, then the adapter redraws.
                for (int i = 0; i < indutries.size(); i++) {
                    if (indutries.get(i).getTrade_id() == tradeId) {
                        indutries.get(i).setOnClick(true);
                    } else {
                        indutries.get(i).setOnClick(false);

                    }
                }
                industryAdapter.notifyDataSetChanged();
                tradeName = indutries.get(position).getName();
                // The saved id is the row's trade_id, and that value is compared below and sent
                // on save.
                selectedTradeId = tradeId;
                // 与修改前相同时隐藏保存按钮
                if (selectedTradeId == originalTradeId) {
                    saveButton.setVisibility(View.GONE);
                } else {
                    saveButton.setVisibility(View.VISIBLE);


                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idchoice);
        initView();

        // Read before loadIndustries so that bindIndustries, which runs when the response arrives,
        // compares rows against the right id. initView runs first because bindIndustries sets the
        // adapter on industryList.
        originalTradeId = getIntent().getIntExtra("tradeid", 0);

        loadIndustries();

    }

    @Override
    public void onBackPressed() {
        // Finishes without calling setResult, so the caller gets the default cancelled result.
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.top_back) {
            finish();

        } else if (id == R.id.top_right_text) {
            updateTrade(selectedTradeId);

        }
    }

    public void updateTrade(int trade_id) {
        HashMap<String, String> paramMap = AppUtils.getBaseParams();
        // The id is sent as a decimal string, so 12 becomes "12".
        paramMap.put(ParamKeys.TRADE_ID, trade_id + "");

        HttpClient.request(ApiUrls.getUrl(ApiUrls.UPDATE_TRADE), new RequestParams(paramMap), new JSONHttpResponseHandler(UpdateNameResponse.class) {
            @Override
            public void onFailure(Throwable e) {
                AppUtils.showToast(R.string.fail_to_net);
            }

            @Override
            public void onSuccess(HttpBaseResponse httpBaseResponse) {
                // On result 1 with data present, the picked name and id go back to the caller.
                // Result 1 with null data leaves the screen open with no message, and any other
                // result shows the server's message.
                if (httpBaseResponse.getResult() == 1) {
                    UpdateNameResponse res = (UpdateNameResponse) httpBaseResponse;
                    if (res.getData() != null) {
                        Intent intent = new Intent();
                        intent.putExtra("tradeName", tradeName);
                        intent.putExtra("tradeid", selectedTradeId);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    AppUtils.showToastText(httpBaseResponse.getMsg());
                }

            }
        });
    }
}
