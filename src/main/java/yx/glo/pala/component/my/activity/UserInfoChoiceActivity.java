/*
 * A screen where the user picks profile entries of one kind: language, skill, sport, food, music
 * or occupation. The kind comes from the int extra "choiceType". onCreate sets the title and reads
 * the keys already saved for that kind from ChoiceCache into selectedKeys. It then starts a GET
 * request whose handler marks saved keys through markSelected, appends the items to choiceList and
 * refreshes the adapter. Taps toggle items within maxChoiceCount. Save joins the selected keys
 * with commas and sends them to the matching update endpoint; on result 1 the cache is updated and
 * onSuccessUpload returns the joined display values under "choiceValue" with RESULT_OK.
 */
package yx.glo.pala.component.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.mt.http.bean.HttpBaseResponse;
import com.mt.http.net.JSONHttpResponseHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import cache.ChoiceCache;
import app.storage.SettingKeys;
import app.urlconfig.DomainConfig;
import app.util.AppUtils;
import http.ApiClient;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;
import yx.glo.pala.component.my.adapter.ChoiceAdapter;
import yx.glo.pala.data.bean.Skill;
import yx.glo.pala.data.bean.http.SkillLabelResponse;
import yx.glo.pala.data.bean.http.TagChoiceResponse;
import yx.glo.pala.data.bean.http.UserChoiceResponse;
import yx.glo.pala.data.bean.http.my.IndustryResponse;
import yx.glo.pala.data.bean.http.my.UpdateNameResponse;

/**
 * desc ：个人标签选择类。语言、爱好、等等
 */
public class UserInfoChoiceActivity extends BaseActivity implements View.OnClickListener {

    //选择语言
    public static final int CHOICE_TYPE_LANGUAGE = 10011;
    //技能
    public static final int CHOICE_TYPE_SKILL = 10013;
    //运动
    public static final int CHOICE_TYPE_SPORT = 10014;
    //美食
    public static final int CHOICE_TYPE_FOOD = 10015;
    //音乐
    public static final int CHOICE_TYPE_MUSIC = 10016;
    //职业
    public static final int CHOICE_TYPE_OCCUPATION = 10017;

    private RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter; each load callback appends to it, so the adapter must
     * be notified after every addAll.
     */
    private List<ChoiceAdapter.ChoiceItem> choiceList;
    private ChoiceAdapter adapter;
    /**
     * Keys already saved for the current kind, taken from ChoiceCache; markSelected treats null or
     * empty as nothing saved.
     */
    private List<String> selectedKeys;
    /**
     * Category id from the "class_id" extra. It is sent when loading tags and parsed with
     * Integer.valueOf when saving sport, food or music, so for those kinds it must hold an integer
     * string.
     */
    private String classId;
    /**
     * Stays language when the intent has no "choiceType" extra.
     */
    private int choiceType = CHOICE_TYPE_LANGUAGE;
    /**
     * Upper bound on selected items; it stays 2 unless occupation sets it to 1, which also
     * switches onItemSelected to single-choice behaviour.
     */
    private int maxChoiceCount = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_info_choice);

        // Binds the status bar to the placeholder view and uses dark status bar icons so they stay
        // visible on a light top bar.
        ImmersionBar.with(this).statusBarView(findViewById(R.id.view_placeholder)).statusBarDarkFont(true).init();

        //获取要展示的数据
        choiceType = getIntent().getIntExtra("choiceType", CHOICE_TYPE_LANGUAGE);
        // Null when the extra is absent; only the tag kinds read it.
        classId = getIntent().getStringExtra("class_id");

        recyclerView = findViewById(R.id.activity_user_info_choice_recycler);
        findViewById(R.id.top_back).setOnClickListener(this);
        TextView rightBtn = findViewById(R.id.top_right_text_btn);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(AppUtils.getString(R.string.save));
        rightBtn.setOnClickListener(this);
        TextView title = findViewById(R.id.top_title);


        choiceList = new ArrayList<>();
        adapter = new ChoiceAdapter(choiceList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Routes every row tap to onItemSelected, which applies the selection limit.
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemSelected(adapter1, view, position));

        // Each kind sets its title, cached keys and loader. A choiceType outside these six leaves
        // the title unset, selectedKeys null and the list empty.
        if (choiceType == CHOICE_TYPE_LANGUAGE) {
            title.setText(AppUtils.getString(R.string.choose_language));
            selectedKeys = ChoiceCache.getInstance().getLanguages();
            loadLanguages();
        } else if (choiceType == CHOICE_TYPE_SKILL) {
            title.setText(AppUtils.getString(R.string.choose_skill));
            selectedKeys = ChoiceCache.getInstance().getSkills();
            loadSkills();
        } else if (choiceType == CHOICE_TYPE_SPORT) {
            title.setText(AppUtils.getString(R.string.choose_sport));
            selectedKeys = ChoiceCache.getInstance().getSports();
            loadTags();
        } else if (choiceType == CHOICE_TYPE_MUSIC) {
            title.setText(AppUtils.getString(R.string.choose_music));
            selectedKeys = ChoiceCache.getInstance().getMusics();
            loadTags();
        } else if (choiceType == CHOICE_TYPE_FOOD) {
            title.setText(AppUtils.getString(R.string.choose_food));
            selectedKeys = ChoiceCache.getInstance().getFoods();
            loadTags();
        } else if (choiceType == CHOICE_TYPE_OCCUPATION) {
            title.setText(AppUtils.getString(R.string.choose_occupation));
            selectedKeys = ChoiceCache.getInstance().getTrades();
            // Occupation is single-choice, so onItemSelected clears the other items instead of
            // checking the limit.
            maxChoiceCount = 1;
            getTradeList();

        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();

        if (vid == R.id.top_back) {
            finish();
        } else if (vid == R.id.top_right_text_btn) {
            // Comma-joined keys of the selected items, e.g. keys 3 and 7 give "3,7". It is empty
            // when nothing is selected, and that blocks saving.
            String result = getSelectItemKey2String();

            if (TextUtils.isEmpty(result)) {
                AppUtils.showToast(R.string.choose_least_one);
                return;
            }
            if (choiceType == CHOICE_TYPE_LANGUAGE) {
                uploadLanguage(result);
            } else if (choiceType == CHOICE_TYPE_SKILL) {
                uploadSkills(result);
            } else if (choiceType == CHOICE_TYPE_SPORT || choiceType == CHOICE_TYPE_FOOD || choiceType == CHOICE_TYPE_MUSIC) {
                // The parsed class id is also what updateTag uses to pick which cached tag list to
                // overwrite.
                updateTag(Integer.valueOf(classId), result);
            } else if (choiceType == CHOICE_TYPE_OCCUPATION) {
                // Any exception thrown while starting the trade update is only printed, and the
                // screen stays open.
                try {
                    updateTrade(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void onItemSelected(BaseQuickAdapter adapter, View view, int position) {
        // Null guards against a position with no item.
        ChoiceAdapter.ChoiceItem item = (ChoiceAdapter.ChoiceItem) adapter.getItem(position);
        if (item == null) {
            return;
        }
        // Items whose isCanChange is false ignore taps entirely.
        if (item.isCanChange()) {
            // In single-choice mode the tapped item toggles and every other item is cleared, so
            // tapping the selected item again leaves nothing selected. The whole list is redrawn
            // because several rows may change.
            if (maxChoiceCount == 1) {//单选
                List<ChoiceAdapter.ChoiceItem> list = this.adapter.getData();
                for (ChoiceAdapter.ChoiceItem item1 : list) {
                    if (item == item1) {
                        item.setSelect(!item.isSelect());
                    } else {
                        item1.setSelect(false);
                    }
                }
                this.adapter.notifyDataSetChanged();
                return;
            }
            // Toggle first, then check the count: if isWithinLimit(maxChoiceCount) reports false,
            // the toggle is undone and the limit is shown. For example, with a limit of 2 and two
            // items already selected, a third tap selects, fails the check and is reverted.
            item.setSelect(!item.isSelect());
            if (!this.adapter.isWithinLimit(this.maxChoiceCount)) {
                item.setSelect(!item.isSelect());
                AppUtils.showToast(getString(R.string.max_choose_index, this.maxChoiceCount));
                return;
            }
            // Only the tapped row changed, so only that row is redrawn.
            this.adapter.notifyItemChanged(position);

        }
    }


    //获取技能
    private void loadSkills() {
        // Shared request parameters; the skill list needs nothing extra.
        HashMap<String, String> params = AppUtils.getCommonParams();
        ApiClient.get2(
                DomainConfig.prefixApiUrl(DomainConfig.SKILL_LABELS),
                new RequestParams(params),
                new JSONHttpResponseHandler(SkillLabelResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse baseResponse) {
                        // Only result 1 fills the list. This handler overrides no onFailure, so
                        // other outcomes leave the list as it was.
                        if (baseResponse.getResult() == 1) {
                            SkillLabelResponse res = (SkillLabelResponse) baseResponse;

                            List<Skill> skills = res.getData();
                            // Marking before addAll means the rows are already ticked when they
                            // are first bound.
                            markSelected(skills);
                            choiceList.addAll(skills);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 获取语言数据
     **/
    private void loadLanguages() {
        // Same flow as loadSkills, but it parses the reply as UserChoiceResponse.
        HashMap<String, String> params = AppUtils.getCommonParams();
        ApiClient.get2(
                DomainConfig.prefixApiUrl(DomainConfig.LANGUAGE_LIST),
                new RequestParams(params),
                new JSONHttpResponseHandler(UserChoiceResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse baseResponse) {
                        if (baseResponse.getResult() == 1) {
                            UserChoiceResponse res = (UserChoiceResponse) baseResponse;

                            List<UserChoiceResponse.ChoiceItem> skills = res.getData();
                            markSelected(skills);
                            choiceList.addAll(skills);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    //加载标签
    private void loadTags() {
        HashMap<String, String> params = AppUtils.getCommonParams();
        // The class id narrows the tag list to the sport, music or food category.
        params.put(SettingKeys.CLASS_ID, classId);
        ApiClient.get2(
                DomainConfig.prefixApiUrl(DomainConfig.TAG_LIST),
                new RequestParams(params),
                new JSONHttpResponseHandler(TagChoiceResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse baseResponse) {
                        if (baseResponse.getResult() == 1) {
                            TagChoiceResponse res = (TagChoiceResponse) baseResponse;

                            List<TagChoiceResponse.TagItem> skills = res.getData();
                            markSelected(skills);
                            choiceList.addAll(skills);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    //标记已经选择的
    private void markSelected(List<? extends ChoiceAdapter.ChoiceItem> items) {
        // With no saved keys there is nothing to pre-tick.
        if (selectedKeys == null || selectedKeys.size() == 0) {
            return;
        }
        //标记已经选择的
        for (ChoiceAdapter.ChoiceItem item : items) {
            // Matches by key through List.contains, so a saved key must equal the item key
            // exactly.
            if (selectedKeys.contains(item.getKey())) {
                item.setSelect(true);
            }
        }
    }

    /**
     * 选中项的key，用逗号拼接
     */
    public String getSelectItemKey2String() {
        List<ChoiceAdapter.ChoiceItem> list = adapter.getSelectedItems();
        StringBuilder sb = new StringBuilder();
        // Puts a comma between items but not after the last, e.g. keys a, b, c give "a,b,c"; with
        // no selection the result is "".
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getKey());
            if (i != list.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Builds the display text returned to the caller. Unlike the keys, it uses item values.
     */
    public String getSelectItemValue2String() {
        List<ChoiceAdapter.ChoiceItem> list = adapter.getSelectedItems();
        StringBuilder sb = new StringBuilder();
        // For languages, the first two changeable selected items are shown with the part of the
        // value before "(", and "..." is added once if a third qualifying item exists. Each such
        // value must contain "(". For example, "English(EN)", "French(FR)" and "German(DE)" give
        // "English,French...", and one item "English(EN)" gives "English," before the trim below.
        if (choiceType == CHOICE_TYPE_LANGUAGE) {
            int count = 0;
            for (int i = 0; i < list.size(); i++) {
                ChoiceAdapter.ChoiceItem choiceItem = list.get(i);
                if (count < 2 && choiceItem.isCanChange()) {
                    String key = choiceItem.getValue();
                    String subKey = key.substring(0, key.indexOf("("));
                    sb.append(subKey);
                    if (count == 0) sb.append(",");
                } else if (count == 2) sb.append("...");
                else continue;
                count++;
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i).getValue());
                if (i != list.size() - 1) {
                    sb.append(",");
                }
            }
        }
        // Drops a trailing comma, which appears when only one language was written.
        if (sb.length() > 1) {
            if (sb.charAt(sb.length() - 1) == ',') {
                String ss = sb.substring(0, sb.length() - 1);
                sb.replace(0, sb.length(), ss);
            }
        }
        // With nothing selected, a to-be-completed placeholder is returned instead of an empty
        // string.
        if (TextUtils.isEmpty(sb.toString())) {
            sb.append(AppUtils.getString(R.string.to_be_perfected));
        }
        return sb.toString();
    }

    /**
     * 获取行业列表
     */
    public void getTradeList() {
        HashMap<String, String> params = AppUtils.getCommonParams();
        ApiClient.get2(
                DomainConfig.prefixApiUrl(DomainConfig.INDUSTRY_LIST),
                new RequestParams(params),
                new JSONHttpResponseHandler(IndustryResponse.class) {
                    // Unlike the other loaders, a network failure here shows a toast.
                    @Override
                    public void onFailure(Throwable error) {
                        AppUtils.showToast(getString(R.string.fail_to_net));
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse baseResponse) {
                        if (baseResponse.getResult() == 1) {
                            IndustryResponse res = (IndustryResponse) baseResponse;

                            List<IndustryResponse.Industry> industries = res.getData();
                            // Pre-ticks the saved trade before the rows are added, as the other
                            // loaders do.
                            markSelected(industries);
                            choiceList.addAll(industries);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    //上传语言
    public void uploadLanguage(String result) {
        HashMap<String, String> params = AppUtils.getCommonParams();
        // The comma-joined language keys are sent as one query value in a GET request.
        params.put(SettingKeys.LANGUAGE, result);
        ApiClient.get2(
                DomainConfig.prefixApiUrl(DomainConfig.UPDATE_LANGUAGE),
                new RequestParams(params),
                new JSONHttpResponseHandler(UserChoiceResponse.class) {
                    @Override
                    public void onSuccess(HttpBaseResponse baseResponse) {
                        if (baseResponse.getResult() == 1) {
                            dismissProgressDialog();
                            // The cached list is rebuilt from the adapter's selection at response
                            // time, split on commas back into separate keys.
                            ChoiceCache.getInstance().setLanguages(Arrays.asList(getSelectItemKey2String().split(",")));
                            onSuccessUpload();
                        } else {
                            // On a non-1 result the server message is shown and the screen stays
                            // open for another try.
                            AppUtils.showToast(baseResponse.getMsg());
                        }
                    }
                });
    }

    //上传技能
    private void uploadSkills(String result) {
        HashMap<String, String> params = AppUtils.getCommonParams();
        // The skills are sent as one comma-joined string under the "skills" parameter.
        params.put("skills", result);
        ApiClient.get2(
                DomainConfig.prefixApiUrl(DomainConfig.UPDATE_SKILLS),
                new RequestParams(params),
                new JSONHttpResponseHandler(HttpBaseResponse.class) {
                    @Override
                    public void onFailure(Throwable error) {
                        AppUtils.showToast(getString(R.string.fail_to_net));
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse baseResponse) {
                        if (baseResponse.getResult() == 1) {
                            // Stores the sent keys, split back into a list, as the cached skills.
                            ChoiceCache.getInstance().setSkills(Arrays.asList(result.split(",")));
                            onSuccessUpload();
                        } else {
                            AppUtils.showToast(baseResponse.getMsg());
                        }
                    }
                });
    }

    //  设置个人资料tag
    public void updateTag(final int tagType, final String tagValue) {
        HashMap<String, String> map = AppUtils.getCommonParams();
        // The numeric class id is sent back as text alongside the comma-joined tag keys.
        map.put(SettingKeys.CLASS_ID, "" + tagType);
        map.put(SettingKeys.TAG_VALUE, tagValue);
        ApiClient.get2(
                DomainConfig.prefixApiUrl(DomainConfig.UPDATE_TAG),
                new RequestParams(map),
                new JSONHttpResponseHandler(HttpBaseResponse.class) {

                    @Override
                    public void onFailure(Throwable error) {
                        AppUtils.showToast(getString(R.string.fail_to_net));

                    }

                    @Override
                    public void onSuccess(HttpBaseResponse baseResponse) {
                        if (baseResponse.getResult() == 1) {
                            // Class ids 1, 2 and 3 overwrite the first, second and third cached
                            // tag lists. Any other id updates no cache but still reports success.
                            if (tagType == 1) {
                                ChoiceCache.getInstance().setFirstClassTags(Arrays.asList(tagValue.split(",")));
                            } else if (tagType == 2) {
                                ChoiceCache.getInstance().setSecondClassTags(Arrays.asList(tagValue.split(",")));
                            } else if (tagType == 3) {
                                ChoiceCache.getInstance().setThirdClassTags(Arrays.asList(tagValue.split(",")));
                            }
                            onSuccessUpload();
                        } else {
                            AppUtils.showToast(baseResponse.getMsg());
                            // Unlike the other uploads, a rejected tag update closes the screen
                            // after showing the message.
                            finish();
                        }
                    }
                });
    }

    public void onSuccessUpload() {
        // Shared success path for every kind: show a toast, return the display text and close the
        // screen.
        AppUtils.showToast(R.string.commit_success2);
        Intent re = new Intent();
        Log.e("TAG", "onSuccessUpload: " + getSelectItemValue2String()
        );
        // The caller receives the display text built from the current selection, not the keys.
        re.putExtra("choiceValue", getSelectItemValue2String());
        setResult(RESULT_OK, re);
        finish();
    }

    /**
     * 更新行业
     */
    public void updateTrade(String ID) {
        HashMap<String, String> map = AppUtils.getCommonParams();
        // ID is the comma-joined key string; occupation is single-choice, so it holds at most one
        // key.
        map.put(SettingKeys.TRADE, "" + ID);
        ApiClient.get2(
                DomainConfig.prefixApiUrl(DomainConfig.UPDATE_TRADE),
                new RequestParams(map),
                new JSONHttpResponseHandler(UpdateNameResponse.class) {

                    @Override
                    public void onFailure(Throwable error) {
                        AppUtils.showToast(getString(R.string.fail_to_net));
                    }

                    @Override
                    public void onSuccess(HttpBaseResponse baseResponse) {
                        if (baseResponse.getResult() == 1) {
                            UpdateNameResponse res = (UpdateNameResponse) baseResponse;
                            // Success also requires non-null data; a result of 1 with null data
                            // shows nothing and keeps the screen open.
                            if (res.getData() != null) {
                                // The cached trades are replaced with a one-element list holding
                                // the sent id.
                                ChoiceCache.getInstance().setTrades(Collections.singletonList("" + ID));
                                onSuccessUpload();

                            }
                        } else {
                            AppUtils.showToast(baseResponse.getMsg());
                        }
                    }
                });
    }
}
