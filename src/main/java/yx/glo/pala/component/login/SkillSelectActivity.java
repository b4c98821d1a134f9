/*
 * Lets a user pick skill labels from a three-column grid, submit them, and move on to the home
 * screen. onCreate builds the list, preselects any ids passed in the "sids" extra and starts
 * loadSkills. The label list fills the shared SkillAdapter when the response arrives. Tapping OK
 * joins the adapter's selected ids into one comma-separated "skills" parameter, and only result 1
 * leaves the page. The title texts and the home intent both depend on whether the user's sex value
 * is 2.
 */
package yx.glo.pala.component.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.HashMap;
import java.util.List;

import app.jump.JumpHelper;
import app.ui.skill.SkillAdapter;
import decoration.GridSpacingDecoration;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;

import http.ApiClient;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.home.activity.HomeActivity;
import yx.glo.pala.data.bean.UserLoginInfo;
import yx.glo.pala.data.bean.http.SkillLabelResponse;

public class SkillSelectActivity extends BaseActivity {
    private SkillAdapter skillAdapter;

    /**
     * Fills the adapter with the server's labels; it is built with SkillLabelResponse.class, which
     * the cast below relies on.
     */
    class SkillLabelsHandler extends JSONHttpResponseHandler {
        SkillLabelsHandler(Class cls) {
            super(cls);
        }

        @Override
        public void onSuccess(HttpBaseResponse httpBaseResponse) {
            SkillLabelResponse skillLabelResponse = (SkillLabelResponse) httpBaseResponse;
            SkillSelectActivity.getAdapter(SkillSelectActivity.this).setSkills(skillLabelResponse.getData());
            // The full-change notification redraws every grid cell after the label list is swapped
            // in.
            SkillSelectActivity.getAdapter(SkillSelectActivity.this).notifyDataSetChanged();
        }
    }

    class SubmitSkillsHandler extends JSONHttpResponseHandler {
        SubmitSkillsHandler(Class cls) {
            super(cls);
        }

        @Override
        public void onFailure(Throwable th) {
            AppUtils.showToast(SkillSelectActivity.this.getString(R.string.fail_to_net));
        }

        @Override
        public void onSuccess(HttpBaseResponse httpBaseResponse) {
            if (httpBaseResponse.getResult() == 1) {
                AppUtils.showToast(R.string.commit_success2);
                // Sex value 2 goes through JumpHelper.newHomeIntent, and any other value opens
                // HomeActivity directly; both paths fade out and close this page.
                if (UserLoginInfo.getInstance().getSex() == 2) {
                    SkillSelectActivity.this.startActivity(JumpHelper.newHomeIntent(SkillSelectActivity.this));
                } else {
                    SkillSelectActivity.this.startActivity(new Intent(SkillSelectActivity.this, HomeActivity.class));
                }
                SkillSelectActivity.this.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                SkillSelectActivity.this.finish();
                return;
            }
            // On any result other than 1 the server message is shown, and the selection stays for
            // another try.
            AppUtils.showToast(httpBaseResponse.getMsg());
        }
    }

    private void loadSkills() {
        HashMap<String, String> commonParams = AppUtils.getCommonParams();
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.SKILL_LABELS), new RequestParams(commonParams), new SkillLabelsHandler(SkillLabelResponse.class));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onOkClick(View view) {
        submitSkills();
    }

    /**
     * Nothing is sent when the selection is null or empty; the choose-at-least-one toast is shown
     * instead.
     */
    private void submitSkills() {
        HashMap<String, String> commonParams = AppUtils.getCommonParams();
        StringBuilder stringBuilder = new StringBuilder();
        List<String> selectedSkillIds = this.skillAdapter.getSelectedSkillIds();
        if (selectedSkillIds != null && selectedSkillIds.size() != 0) {
            // Comma-separated list of the selected skill ids
            for (int i = 0; i < selectedSkillIds.size(); i++) {
                // A comma follows every id but the last: ["3","7","12"] becomes "3,7,12", and a
                // single "5" stays "5".
                if (i < selectedSkillIds.size() - 1) {
                    stringBuilder.append(selectedSkillIds.get(i));
                    stringBuilder.append(",");
                } else {
                    stringBuilder.append(selectedSkillIds.get(i));
                }
            }
            commonParams.put("skills", stringBuilder.toString());
            ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.SUBMIT_SKILLS), new RequestParams(commonParams), new SubmitSkillsHandler(HttpBaseResponse.class));
            return;
        }
        AppUtils.showToast(R.string.choose_least_one);
    }

    /**
     * Static accessor the inner response handler uses to reach the adapter.
     */
    static SkillAdapter getAdapter(SkillSelectActivity skillSelectActivity) {
        return skillSelectActivity.skillAdapter;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_skill_select_layout);
        List<String> stringArrayListExtra = getIntent().getStringArrayListExtra("sids");
        // The top back button is hidden here, although its click listener is still attached
        // further down.
        findViewById(R.id.top_back).setVisibility(View.GONE);
        TextView textView = (TextView) findViewById(R.id.top_title);
        TextView selectTitleView = (TextView) findViewById(R.id.activity_skill_select_title);
        if (UserLoginInfo.getInstance().getSex() == 2) {
            textView.setText(R.string.my_features);
            selectTitleView.setText(R.string.what_girl);
        } else {
            textView.setText(R.string.like_girl);
            selectTitleView.setText(R.string.what_girl_your_meet);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.activity_skill_select_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        this.skillAdapter = new SkillAdapter(this, true);
        // Preselection is applied before the adapter is attached and before the labels are
        // requested.
        if (stringArrayListExtra != null && stringArrayListExtra.size() > 0) {
            this.skillAdapter.setSelectedSkillIds(stringArrayListExtra);
        }
        recyclerView.setAdapter(this.skillAdapter);
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, 0, 17, 9));
        findViewById(R.id.activity_skill_title).setVisibility(View.VISIBLE);
        findViewById(R.id.top_back).setOnClickListener(view -> onBackClick(view));
        findViewById(R.id.activity_skill_select_ok).setOnClickListener(view -> onOkClick(view));
        // Runs last, after the adapter exists, because the response handler writes into it.
        loadSkills();
    }
}
