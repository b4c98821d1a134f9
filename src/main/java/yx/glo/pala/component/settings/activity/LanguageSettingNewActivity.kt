/*
 * A screen that shows the user's default language and spoken languages. Each time it resumes it
 * posts to the default-location endpoint. On result 1 it fills both rows and stores the location,
 * language and modify flag in the login preferences. Tapping the spoken-language row opens
 * UserInfoChoiceActivity, and the choiceValue text it returns replaces the row text in
 * onActivityResult. Tapping the default-language row only shows a toast with its current value.
 */
package yx.glo.pala.component.settings.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import app.util.AppUtils

import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.HttpRestClient
import com.mt.http.net.JSONHttpResponseHandler

import click.ViewClickUtils
import display.DisplayUtil
import api.ApiUrls

import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.component.my.activity.UserInfoChoiceActivity
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.DefaultLocationResponse

import bindings.LanguageSettingNewActivityBinding

class LanguageSettingNewActivity : BaseActivity() {

    private lateinit var binding: LanguageSettingNewActivityBinding

    /**
     * Links the request started by the language row's click handler to its result in
     * onActivityResult; results with any other request code are ignored.
     */
    private val choiceRequestCode = 80001

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LanguageSettingNewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //沉浸式布局
        DisplayUtil.with(this).titleView(findViewById(R.id.view_placeholder))
            .statusBarDarkFont(true).init()
        findViewById<TextView>(R.id.title_text).text = AppUtils.getString(R.string.language)
        initView()
        initListener()
        initViewModelListener()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the choice screen, so a successful
        // response can overwrite the value just set in onActivityResult.
        fetchDefaultLocation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == choiceRequestCode) {
            // A missing intent or extra gives an empty string, which clears the row text.
            val country = data?.getStringExtra("choiceValue") ?: ""
            binding.speakLanguage.text = country
        }
    }
    private fun initView() {
        val titleLayout = findViewById<View>(R.id.title_back_layout)
        ViewClickUtils.setClickListener(titleLayout) {
            finish()
        }

        ViewClickUtils.setClickListener(binding.defaultLanguage) {
            AppUtils.toast(
                AppUtils.getString(R.string.lang_set_default_lang)
                        + ":" + binding.defaultLanguage.valueContent
            )
        }

        ViewClickUtils.setClickListener(binding.activityUserinfoLanguage) {
            val openLang = Intent(this, UserInfoChoiceActivity::class.java)
            openLang.putExtra("choiceType", 10011)
            // maxChoice limits the choice screen to 5 selections; choiceType and class_id are
            // passed through unchanged.
            openLang.putExtra("maxChoice", 5)
            openLang.putExtra("class_id", "0")
            startActivityForResult(openLang, choiceRequestCode)
        }
    }

    private fun initListener() {}

    private fun initViewModelListener() {

    }

    private fun fetchDefaultLocation() {
        val map = AppUtils.createParams()
        val url = ApiUrls.url(ApiUrls.DEFAULT_LOCATION)
        HttpRestClient.post(url, RequestParams(map), object : JSONHttpResponseHandler<Any?>(DefaultLocationResponse::class.java) {
            override fun onSuccess(response: HttpBaseResponse) {
                // Only result 1 updates the screen; other results, and onFailure, leave the rows
                // as they were.
                if (response.getResult() == 1) {
                    // A null data block returns early, so neither the views nor the preferences
                    // change.
                    val mData: DefaultLocationResponse.DataBean = (response as DefaultLocationResponse).data
                            ?: return
                    binding.defaultLanguage.setValueText(mData.default_language)
                    binding.speakLanguage.text = AppUtils.getLanguageName(mData.speak_lang)
                    // Stores the values the screen shows, with the preferred language saved as the
                    // name from getLanguageName rather than the raw speak_lang value.
                    val spUtils = UserLoginInfo.getInstance().spUtils
                    spUtils.put("user_default_location_code", mData.location)
                    spUtils.put("user_default_location_name", mData.location_name)
                    spUtils.put("user_default_location_can_modify", mData.can_modify)
                    spUtils.put("user_default_language", mData.default_language)
                    spUtils.put("user_preferred_language", AppUtils.getLanguageName(mData.speak_lang))

                }
            }

            override fun onFailure(error: Throwable) {}
        })
    }
}
