/*
 * Shows a bottom-anchored dialog that lists choices fetched from the server, lets the user toggle
 * them and submits the selection. loadChoices fills the choices list that the lazily built adapter
 * displays. Item clicks flip isSelect and set the changed flag. The button click joins the
 * selected keys through buildSelectedKeys and posts them with saveLanguage, which caches them and
 * closes the dialog when the server reports success.
 */
package app.language

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cache.ChoiceCache
import click.ClickListenerWrapper
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import dialog.BaseDialog
import net.HttpClient
import app.storage.SettingKeys
import app.urlconfig.DomainConfig
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.my.adapter.ChoiceAdapter
import yx.glo.pala.data.bean.http.UserChoiceResponse

class LanguageSelectDialog(context: Context) : BaseDialog(context) {
    /**
     * Becomes true on any toggle of a changeable item, and only then does the button submit
     * anything.
     */
    private var changed = false
    private val dialogContext = context
    /**
     * The same list instance backs the adapter, so loadChoices only has to add to it and notify.
     */
    private val choices: MutableList<ChoiceAdapter.ChoiceItem> = mutableListOf()
    private val adapter: ChoiceAdapter by lazy { ChoiceAdapter(choices) }

    fun closeDialog() {
        dismiss()
    }



    fun showDialog() {
        show()
    }

    init {
        setContentView(R.layout.dialog_language_set)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.6f)
            setWindowAnimations(R.style.sdkr_animBottomWithDecelerate)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // The list needs a layout manager before it can show rows.
        findViewById<RecyclerView>(R.id.dialog_rv).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.dialog_rv).adapter = adapter
        val dialogButton = findViewById<TextView>(R.id.dialog_bt)
        // Items whose isCanChange is false ignore clicks entirely.
        adapter.setOnItemClickListener { baseAdapter, _, pos ->
            val choice = baseAdapter.getItem(pos) as ChoiceAdapter.ChoiceItem
            if (choice.isCanChange) {
                choice.isSelect = !choice.isSelect
                changed = true

                dialogButton.setBackgroundResource(R.drawable.bt_common_orange_44)
                dialogButton.setTextColor(AppUtils.getAppColor(R.color.main_primary_text_color))
                // At most two entries may be selected; revert the toggle otherwise
                if (adapter.isWithinLimit(2)) {
                    adapter.notifyItemChanged(pos)
                } else {
                    choice.isSelect = !choice.isSelect
                    AppUtils.showToast(dialogContext.getString(R.string.max_choose_index, 2))
                }
            }
        }
        // With nothing selected, buildSelectedKeys returns an empty string, so no save request is
        // sent.
        findViewById<View>(R.id.dialog_bt).setOnClickListener(
            ClickListenerWrapper(View.OnClickListener { v ->
                if (changed) {
                    val selectedKeys = buildSelectedKeys()
                    if (!selectedKeys.isNullOrBlank()) {
                        saveLanguage(selectedKeys)
                    }
                }
            })
        )
        // Runs last, after the adapter and listeners are attached, so the response only needs to
        // notify the adapter.
        loadChoices()
    }

    /**
     * Joins the keys of the selected items with commas and no trailing separator, e.g. keys en and
     * fr give "en,fr", and an empty selection gives "".
     */
    private fun buildSelectedKeys(): String? {
        val ids = adapter.getSelectedItems()
        val append = StringBuilder()
        for (i in ids.indices) {
            append.append(ids[i].key)
            if (i != ids.size - 1) {
                append.append(",")
            }
        }
        return append.toString()
    }

    private fun loadChoices() {
        val urlParam = AppUtils.getCommonParams()
        val url = DomainConfig.getAPIUrl(DomainConfig.USER_CHOICE_LIST)
        // The double-bang throws if the common params are null. Only a result of 1 fills the list;
        // other results leave it empty.
        HttpClient.post(url, RequestParams(urlParam!!), object : JSONHttpResponseHandler<UserChoiceResponse>(UserChoiceResponse::class.java) {
            override fun onSuccess(response: HttpBaseResponse) {
                if (response.result == 1) {
                    response as UserChoiceResponse
                    val chooseList = response.data
                    // Adds to, rather than replaces, whatever the list already holds.
                    choices.addAll(chooseList!!)
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    private fun saveLanguage(lan: String) {
        val urlParam = AppUtils.getCommonParams()
        // Sends the comma-joined keys under the SettingKeys.LANGUAGE parameter along with the
        // common params.
        urlParam!![SettingKeys.LANGUAGE] = lan
        val url = DomainConfig.getAPIUrl(DomainConfig.USER_CHOICE_SAVE)
        HttpClient.post(url, RequestParams(urlParam), object : JSONHttpResponseHandler<UserChoiceResponse>(UserChoiceResponse::class.java) {
            override fun onSuccess(response: HttpBaseResponse) {
                if (response.result == 1) {
                    // Rebuilds the keys from the current selection and splits them back into a
                    // list, e.g. "en,fr" becomes [en, fr].
                    ChoiceCache.getInstance().saveChoices(buildSelectedKeys()?.split(",") ?: ArrayList())
                    AppUtils.showToastRes(R.string.commit_success2)
                    closeDialog()
                } else {
                    AppUtils.showToast(response.msg)
                }
            }
        })
    }

}
