/*
 * Opens a bottom-anchored WebView dialog on the URL passed to newInstance, with the presenter's
 * balanceText appended as query text. The URL is read from the arguments in onCreate and loaded
 * once the view is created. Link clicks are routed through UrlLoadClient.
 */
package com.velnovo.component.renteza.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import app.binding.DialogRuleBinding
import app.resources2.ResStyle
import app.resources2.RenteZaPresenter
import com.velnovo.component.renteza.view.ProgressWebView

class WebDialog : DialogFragment(), View.OnClickListener {

    private var binding: DialogRuleBinding? = null
    private var type: Int = 0
    /**
     * Empty when the argument is absent, in which case the loaded address is just a question mark
     * followed by balanceText.
     */
    private var url: String = ""
    private var pageNum: Int = 1
    private var pageSize = 10

    companion object {
        fun newInstance(type: Int, data: String): WebDialog {
            val dialog = WebDialog()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("url", data)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), ResStyle.wheelDialogStyle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            type = getInt("type")
            url = getString("url") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogRuleBinding.inflate(inflater, container, false)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        binding?.run {
            // The balance text joins with & when the URL already has a query and with ? otherwise.
            // For example, "a/b" becomes "a/b?" plus the text, and "a/b?x=1" becomes "a/b?x=1&"
            // plus the text.
            val wheelUrl = if (url.contains("?")) "$url&${
                RenteZaPresenter.instance.balanceText}" else "$url?${
                RenteZaPresenter.instance.balanceText}"
            // These settings and the client are set before loadUrl, so the first page load already
            // uses them.
            dialogRuleWebview.settings.javaScriptEnabled = true
            dialogRuleWebview.settings.domStorageEnabled = true
            dialogRuleWebview.settings.databaseEnabled = true
            dialogRuleWebview.webViewClient = UrlLoadClient(dialogRuleWebview)
            dialogRuleWebview.loadUrl(wheelUrl)
        }
    }

    override fun onStart() {
        super.onStart()

        val window = dialog?.window
        window?.run {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onClick(v: View?) {

    }

    class UrlLoadClient(val webView: ProgressWebView) : WebViewClient(){
        /**
         * http and https links are loaded explicitly into the held ProgressWebView, and other
         * schemes get no explicit load. Returning false in every case tells WebView not to cancel
         * the navigation.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url.toString()
            if (url.startsWith("http:") || url.startsWith("https:")) {
                webView.loadUrl(url)
            }
            return false
        }
    }
}
