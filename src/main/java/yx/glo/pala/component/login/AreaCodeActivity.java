/*
 * Country picker. It reads the country list from a string-array resource, sorts it by section and
 * then by name, flags the first entry of each section, and puts a block of default entries in
 * front. The list is shown with section headers and a side letter index that jumps to a section.
 * Text typed in the search box fills a second list with every country whose name contains it, and
 * that list is shown only when it has matches. Tapping an entry in either list returns its name
 * and code in the result and closes the screen.
 */
package yx.glo.pala.component.login;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.other.areacode.AreaIndexView;
import com.common.other.areacode.CountryCode;
import com.common.other.areacode.CountryCodeAdapter;
import com.common.other.areacode.DividerDecoration;
import com.common.other.areacode.LinearLayoutManagerWithSmoothScroller;
import com.common.other.areacode.SectionDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.util.AppUtils;
import app.util.Logger2;

import app.density.DensityUtils;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;

/**
 * 选择国家信息
 */

public class AreaCodeActivity extends BaseActivity {

    private RecyclerView recyclerView; //国家信息 Recyclerview
    private EditText searchInput; //搜索输入框
    private RecyclerView searchRecyclerView;//搜索结果
    private LinearLayoutManager layoutManager;
    /**
     * Holds the default entries first, then the sorted countries. Both search and section jumps
     * scan this list.
     */
    private List<CountryCode> countryCodes; // 全部国家信息
    /**
     * Filled as a side effect of loadCountryCodes, so that call must come before setIndexList.
     */
    private List<String> sectionLetters; // 首字母
    /**
     * Passed as the last text field of every default entry. Search skips any entry whose section
     * equals this value.
     */
    private String defaultName = AppUtils.getString(R.string.common_user);//国家默认名称
    private CountryCodeAdapter searchAdapter;//搜索适配器
    /**
     * The search adapter holds this same list. filterCountries clears and refills it in place,
     * then notifies the adapter.
     */
    private ArrayList<CountryCode> filteredCodes = new ArrayList<>(); //过滤后的国家信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_area_code_layout);
        ((TextView) findViewById(R.id.top_title)).setText(AppUtils.getString(R.string.please_select_country));
        findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.activity_areacode_recycler_view);
        AreaIndexView areaIndexView = (AreaIndexView) findViewById(R.id.activity_areacode_index_view);

        layoutManager = new LinearLayoutManagerWithSmoothScroller(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //区分sections属性，不同的sections第一个item显示那个湖面的title
        SectionDecoration decoration = new SectionDecoration(DensityUtils.dp2px(30.0F),
                ContextCompat.getColor(AreaCodeActivity.this, R.color.color_f5f5f5), DensityUtils.dp2px(15.0F),
                ContextCompat.getColor(AreaCodeActivity.this, R.color.black_light_333333));
        recyclerView.addItemDecoration(decoration);
        //item之间的分隔线
        recyclerView.addItemDecoration(new DividerDecoration(
                        new ColorDrawable(ContextCompat.getColor(AreaCodeActivity.this, R.color.color_f5f5f5)), 0, 0));
        //获取到分类排序好的国家信息
        countryCodes = loadCountryCodes();
        //通过首字母list获取
        areaIndexView.setIndexList(sectionLetters);

        CountryCodeAdapter countryCodeAdapter = new CountryCodeAdapter(countryCodes, itemListener);
        recyclerView.setAdapter(countryCodeAdapter);
        areaIndexView.setOnSelectedListener(new AreaIndexView.OnSelectedListener() {
            @Override
            public void onSelected(String index) {
                scrollToSection(index);
            }
        });

        searchRecyclerView = (RecyclerView) findViewById(R.id.activity_areacode_search_recycler_view);
        LinearLayoutManager searchLayoutManager = new LinearLayoutManagerWithSmoothScroller(this);
        searchLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchRecyclerView.setLayoutManager(searchLayoutManager);

        //item之间的分隔线
        searchRecyclerView.addItemDecoration(new DividerDecoration(
                new ColorDrawable(ContextCompat.getColor(AreaCodeActivity.this, R.color.color_f5f5f5)), 0, 0));

        searchInput = (EditText) findViewById(R.id.activity_areacode_input);
        searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.toggleSoftInput(true, AreaCodeActivity.this, searchInput);
            }
        });

        //获取搜索输入框内的信息
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                filterCountries(editable.toString());
            }
        });
    }

    /**
     * 获取国家信息
     */
    private List<CountryCode> loadCountryCodes() {
        ArrayList<CountryCode> countryCodes = new ArrayList<>();
        String[] codes = getResources().getStringArray(R.array.phone_country_codes);
        for (int i = 0; i < codes.length; i++) {
            // Each array item holds colon-separated fields, used in order for the four constructor
            // arguments. An item with fewer than four fields throws
            // ArrayIndexOutOfBoundsException.
            String[] code = codes[i].split(":");
            countryCodes.add(new CountryCode(code[0], code[1], code[2], code[3]));
        }

        // Orders by section, then by name within a section. Both are plain case-sensitive String
        // comparisons.
        Collections.sort(countryCodes, new Comparator<CountryCode>() {
            @Override
            public int compare(CountryCode code1, CountryCode code2) {
                int ret = code1.getSection().compareTo(code2.getSection());
                if (ret == 0) {
                    return code1.getName().compareTo(code2.getName());
                }
                return ret;
            }
        });
        //把列表中首字母相同的排在一起，并将第一个置为true
        sectionLetters = new ArrayList<>();
        String preSection = null;
        for (int i = 0; i < countryCodes.size(); i++) {
            CountryCode countryCode = countryCodes.get(i);
            String section = countryCode.getSection();
            // TextUtils.equals accepts the null preSection on the first pass, so the first entry
            // always starts a section. For example, sections A, A, B give letters [A, B], with
            // entries 0 and 2 flagged.
            if (!TextUtils.equals(section, preSection) ) {
                // new index
                sectionLetters.add(section);
                countryCode.setShowSection(true);
            }
            preSection = section;
        }

        // The default entries go in at indices 0, 1, ... ahead of the sorted list. This happens
        // after sectionLetters is built, so their section never appears in the side index. Only
        // the first one gets the extra true argument.
        String[] codes_default = getResources().getStringArray(R.array.phone_country_codes_default);
        for (int i = 0; i < codes_default.length; i++) {
            String[] code = codes_default[i].split(":");
            if (i == 0) {
                countryCodes.add(i, new CountryCode(code[0], code[1], code[2], defaultName, true));
            } else {
                countryCodes.add(i, new CountryCode(code[0], code[1], code[2], defaultName));
            }
        }

        return countryCodes;
    }

    /**
     * 搜索逻辑
     */
    private void filterCountries(String keyword) {
        // The search adapter is created on the first text change. On every call after that, the
        // same list is rebuilt in place.
        filteredCodes.clear();
        if (searchAdapter == null) {
            searchAdapter = new CountryCodeAdapter(filteredCodes, itemListener);
            searchRecyclerView.setAdapter(searchAdapter);
        }

        // An empty keyword leaves the list empty, which hides the search results. Matching is a
        // case-sensitive substring test: "an" matches "Japan" but not "Andorra".
        if (!TextUtils.isEmpty(keyword)) {
            for (CountryCode item : countryCodes) {
                if (item.getSection().equals(defaultName)) {
                    continue;
                }

                if (item.getName().contains(keyword)) {
                    filteredCodes.add(item);
                }
            }
        }

        if (filteredCodes.size() > 0) {
            if (searchRecyclerView.getVisibility() != View.VISIBLE) {
                searchRecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            searchRecyclerView.setVisibility(View.GONE);
        }
        // Notified on every call, so a search that finds nothing still clears the old rows.
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * 国家条目点击回调
     */
    private CountryCodeAdapter.OnItemClickListener itemListener = new CountryCodeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(CountryCode item) {
            // The caller reads the result under "area" and "area_code"; ForgetPasswordActivity
            // reads "area_code".
            Intent intent = new Intent();
            intent.putExtra("area", item.getName());
            intent.putExtra("area_code", item.getCode());
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    /**
     * 滑动到制定item
     */
    private void scrollToSection(String index) {

        Logger2.getInstance().debug("index:" + index);
        int position = -1;
        // The list is sorted by section, so the first entry with a matching section is where that
        // section starts. The default entries at the front are scanned too.
        for (int i = 0; i < countryCodes.size(); i++) {
            CountryCode countryCode = countryCodes.get(i);
            if (countryCode.getSection().equals(index)) {
                position = i;
                break;
            }
        }
        Logger2.getInstance().debug("position:" + position);
        // If no section matches, position stays -1 and the scroll position does not change.
        if (position == -1) return;
        // An offset of 0 places the first entry of the section at the top of the list.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }
}
