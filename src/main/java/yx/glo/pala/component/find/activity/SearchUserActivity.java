/*
 * Provides a user search screen. The user types a keyword and presses the keyboard's search
 * action, which sends the keyword with the common request parameters to the search endpoint. A
 * successful response with data fills the result list, and any other outcome shows the empty
 * layout. Clearing the input also brings back the empty layout. The search button hides the
 * keyboard and closes the screen. The soft keyboard is toggled once at creation and again after
 * each successful response.
 */
package yx.glo.pala.component.find.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.HashMap;

import app.search.SearchUserAdapter;
import app.storage.SettingKeys;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import http.ApiClient;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.data.bean.http.SearchResultResponse;
import yx.glo.pala.utils.systembar.SystemBarHelper;

/**
 * The activity itself handles clicks on the search button and editor actions from the input field.
 */
public class SearchUserActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    private TextView searchBtn;
    private EditText searchInput;
    private SearchUserAdapter adapter;
    private ListView resultList;
    private RelativeLayout emptyLayout;
    private View resultContainer;
    ImageView ivClose;

    /**
     * Both branches make the same toggle call, so each call flips the keyboard between shown and
     * hidden.
     */
    private void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive())
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        else {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    protected void initImmersionBar() {
        SystemBarHelper.INSTANCE.setupSystemBars(this, SystemBarHelper.SystemBarIconMode.DARK, SystemBarHelper.StatusBarBackgroundMode.TRANSPARENT, false, true);
    }

    /**
     * This must run after setContentView, because every view is looked up by id here.
     */
    public void initView() {
        searchBtn = (TextView) findViewById(R.id.searchbtn);
        searchInput = (EditText) findViewById(R.id.input);
        ivClose = findViewById(R.id.search_icon_close);
        searchInput.setOnEditorActionListener(this);
        resultList = (ListView) findViewById(R.id.search_list);
        emptyLayout = (RelativeLayout) findViewById(R.id.search_null);
        resultContainer = findViewById(R.id.view);
        searchBtn.setOnClickListener(this);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires afterTextChanged below, which resets the screen to the
                // empty state.
                searchInput.setText("");
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty input hides the results, the clear icon and the container. Non-empty
                // text only shows the clear icon, and earlier results stay visible until the next
                // response.
                if (searchInput.getText().toString().length() < 1) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    resultList.setVisibility(View.GONE);
                    ivClose.setVisibility(View.GONE);
                    resultContainer.setVisibility(View.GONE);
                } else {
                    ivClose.setVisibility(View.VISIBLE);
                }
            }
        });
        // Focus goes to the input so that keystrokes from the keyboard, shown right after in
        // onCreate, land there.
        searchInput.requestFocus();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchbtn:
                // The keyboard is hidden before finish so it does not stay open over the previous
                // screen.
                AppUtils.toggleSoftInput(false, SearchUserActivity.this, searchInput);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user_layout);
        initView();
        // This runs after initView so that the focused input receives the shown keyboard.
        toggleKeyboard();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // A search starts only for the search action with non-blank text. Returning true consumes
        // every editor action, including ones that start no search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(textView.getText().toString())) {
            searchUser(textView.getText().toString());
        }
        return true;
    }

    // 查询用户
    public void searchUser(String searchKey) {
        HashMap<String, String> params = AppUtils.getCommonParams();

        params.put(SettingKeys.searchKeyword, searchKey);

        String url = DomainConfig.prefixApiUrl(DomainConfig.searchUserPath);

        ApiClient.request(url, new RequestParams(params),
                new JSONHttpResponseHandler(SearchResultResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse response) {
                        toggleKeyboard();
                        // A result of 1 means success. On success with data, a new adapter
                        // replaces any previous list.
                        if (response.getResult() == 1) {

                            SearchResultResponse searchResultResponse = (SearchResultResponse) response;
                            if (searchResultResponse.getData() != null) {
                                emptyLayout.setVisibility(View.GONE);
                                resultList.setVisibility(View.VISIBLE);
                                resultContainer.setVisibility(View.VISIBLE);
                                adapter = new SearchUserAdapter(SearchUserActivity.this, searchResultResponse.getData());
                                resultList.setAdapter(adapter);
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                                resultList.setVisibility(View.GONE);
                                resultContainer.setVisibility(View.GONE);
                            }
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            resultList.setVisibility(View.GONE);
                            resultContainer.setVisibility(View.GONE);

                            // A failed result also shows the server's message, in addition to the
                            // empty state.
                            AppUtils.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // On a network failure only a toast is shown. Views and keyboard keep
                        // their current state.
                        AppUtils.showToast(R.string.fail_to_net);
                    }
                });
    }
}
