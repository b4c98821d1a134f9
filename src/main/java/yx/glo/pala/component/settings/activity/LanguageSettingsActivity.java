/*
 * Lets the user pick the app language from eight options and shows a save button only while the
 * pick differs from the stored one. On save it sends the chosen tag to the server, then stores and
 * applies it locally. The languageList, optionViews and selectIcons arrays run in parallel: index
 * i in each is the same option, and onClick maps each option id to that index. selectedIndex
 * tracks the current pick and savedIndex the one loaded from storage; initView fills the arrays
 * and sets both indices.
 */
package yx.glo.pala.component.settings.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;
import com.mt.sdk.core.utils.common.LanguageUtils;

import java.util.HashMap;

import agora.LanguageManager;
import agora.PrefsHelper;

import app.util.AppUtils;

import app.urlconfig.DomainConfig;

import http.ApiClient;

import app.click.ClickGuard;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;

/**
 * 语言设置界面
 */
public class LanguageSettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tags sent as lang_set; index 0 is the automatic option, and each entry's position must match
     * the view slots filled in initView.
     */
    private String[] languageList = {"auto", "en", "zh-TW", "vi", "ms", "pt", "es", "hi"};
    private int selectedIndex, savedIndex;
    private View saveButton;
    /**
     * Sized 8 to match languageList; adding a language means extending all three arrays and the
     * onClick switch together.
     */
    private View[] optionViews = new View[8];
    private ImageView[] selectIcons = new ImageView[8];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_settings);
        initView();
    }

    public void initView() {
        ((TextView) findViewById(R.id.top_title)).setText(AppUtils.getString(R.string.language));
        findViewById(R.id.top_back).setOnClickListener(this);

        optionViews[0] = findViewById(R.id.language_settings_auto);
        optionViews[1] = findViewById(R.id.language_settings_en);
        optionViews[2] = findViewById(R.id.language_settings_zh_tw);
        optionViews[3] = findViewById(R.id.language_settings_vi);
        optionViews[4] = findViewById(R.id.language_settings_ms);
        optionViews[5] = findViewById(R.id.language_settings_pt);
        optionViews[6] = findViewById(R.id.language_settings_es);
        optionViews[7] = findViewById(R.id.language_settings_hi);

        selectIcons[0] = (ImageView) findViewById(R.id.language_settings_auto_select);
        selectIcons[1] = (ImageView) findViewById(R.id.language_settings_en_select);
        selectIcons[2] = (ImageView) findViewById(R.id.language_settings_zh_tw_select);
        selectIcons[3] = (ImageView) findViewById(R.id.language_settings_vi_select);
        selectIcons[4] = (ImageView) findViewById(R.id.language_settings_ms_select);
        selectIcons[5] = (ImageView) findViewById(R.id.language_settings_pt_select);
        selectIcons[6] = (ImageView) findViewById(R.id.language_settings_es_select);
        selectIcons[7] = (ImageView) findViewById(R.id.language_settings_hi_select);

        saveButton = findViewById(R.id.language_settings_save);
        optionViews[0].setOnClickListener(this);
        optionViews[1].setOnClickListener(this);
        optionViews[2].setOnClickListener(this);
        optionViews[3].setOnClickListener(this);
        optionViews[4].setOnClickListener(this);
        optionViews[5].setOnClickListener(this);
        optionViews[6].setOnClickListener(this);
        optionViews[7].setOnClickListener(this);
        saveButton.setOnClickListener(this);
        String savedLanguage = LanguageManager.getInstance().getLanguageTag();
        // A stored lang_type of 0, or none at all, means automatic; only otherwise is the stored
        // language tag compared against the list.
        int languageType = (Integer) PrefsHelper.create(this, "version_sp")
                .get("lang_type", 0);
        if (languageType == 0) {// 自动获取
            selectedIndex = savedIndex = 0;
            // Returns before the loop, so in automatic mode the select icons keep whatever images
            // the layout gives them.
            return;
        }
        // If the stored tag matches no entry, both indices stay at their default of 0 and every
        // icon shows as unselected.
        for (int i = 0; i < languageList.length; i++) {
            if (languageList[i].equals(savedLanguage)) {
                selectedIndex = savedIndex = i;
                selectIcons[i].setImageResource(R.drawable.icon_comm_selected);
            } else {
                selectIcons[i].setImageResource(R.drawable.icon_comm_un_selected_change);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.language_settings_auto:
                selectLanguage(0);
                break;
            case R.id.language_settings_en:
                selectLanguage(1);
                break;
            case R.id.language_settings_zh_tw:
                selectLanguage(2);
                break;
            case R.id.language_settings_vi:
                selectLanguage(3);
                break;
            case R.id.language_settings_ms:
                selectLanguage(4);
                break;
            case R.id.language_settings_pt:
                selectLanguage(5);
                break;
            case R.id.language_settings_es:
                selectLanguage(6);
                break;
            case R.id.language_settings_hi:
                selectLanguage(7);
                break;
            case R.id.language_settings_save:
                saveLanguage();
                break;
        }
    }

    /**
     * Moves the check mark from the old pick to the new one. For example, with savedIndex 1 (en),
     * picking 3 shows save, and picking 1 again hides it.
     */
    private void selectLanguage(int index) {
        if (selectedIndex == index) {
            return;// 点击已经选中的无效果
        }
        selectIcons[selectedIndex].setImageResource(R.drawable.icon_comm_un_selected_change);
        selectIcons[index].setImageResource(R.drawable.icon_comm_selected);
        selectedIndex = index;
        if (selectedIndex != savedIndex) {
            saveButton.setVisibility(View.VISIBLE);
        } else {
            saveButton.setVisibility(View.GONE);
        }
    }

    private void saveLanguage() {
        // The save is dropped when ClickGuard reports a fast click for a 500 ms window, or when
        // the pick equals the stored one.
        if (!ClickGuard.INSTANCE.isFastClick(500L)) {
            if (savedIndex != selectedIndex) {
                // 避免选择的语言index超过范围
                if (selectedIndex < languageList.length && selectedIndex >= 0) {// 选择了不同的选项
                    loading(false);
                    // Disabled for the duration of the request; a failure or a result other than 1
                    // re-enables it, while success leaves it disabled.
                    saveButton.setEnabled(false);
                    HashMap<String, String> commonParams = AppUtils.getCommonParams();
                    commonParams.put("lang_set", languageList[selectedIndex]);
                    ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.SET_LANGUAGE),
                            new RequestParams(commonParams), new JSONHttpResponseHandler(HttpBaseResponse.class) {
                                @Override
                                public void onFailure(Throwable error) {
                                    dismissProgressDialog();
                                    saveButton.setEnabled(true);
                                    AppUtils.showToast(R.string.fail_to_net);
                                }

                                @Override
                                public void onSuccess(HttpBaseResponse baseResponse) {
                                    dismissProgressDialog();
                                    if (baseResponse.getResult()==1) {
                                        // 保存并应用所选语言
                                        LanguageManager.getInstance().setLanguage(selectedIndex, true);
                                        LanguageUtils.applyLanguage(LanguageManager.getInstance().getLocale(), true);
                                    } else {
                                        saveButton.setEnabled(true);
                                        AppUtils.showToast(baseResponse.getMsg());
                                    }
                                }
                            });
                }
            }
        }
    }

}
