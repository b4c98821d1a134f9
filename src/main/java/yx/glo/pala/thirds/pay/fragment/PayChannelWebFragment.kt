package yx.glo.pala.thirds.pay.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import yx.glo.pala.data.bean.http.pay.PayModelResponse
import yx.glo.pala.databinding.FragmentPayChannelWebViewBinding

/**
 * A pay channel tab: the channel's web page (uri_param of its pay model), loaded once the tab is
 * first shown. The payment itself happens on that page and the server; nothing is credited here.
 */
class PayChannelWebFragment : BasePayFragment() {
    private var binding: FragmentPayChannelWebViewBinding? = null
    private var webView: WebView? = null

    override fun createContentView2(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPayChannelWebViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initView() {
        val container = binding?.flContainer ?: return
        val web = WebView(container.context)
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        // Links of the channel page stay inside this tab.
        web.webViewClient = WebViewClient()
        container.layoutParams = container.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        container.addView(web, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        webView = web
    }

    override fun dispatchLazyLoad() {
        if (isLoaded) {
            return
        }
        val url = (arguments?.getSerializable(ARG_PAY_MODEL) as? PayModelResponse)?.uri_param
        if (!url.isNullOrEmpty()) {
            webView?.loadUrl(url)
            isLoaded = true
        }
    }

    override fun getScrollableView(): View? = webView

    override fun onDestroyView() {
        webView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        webView = null
        binding = null
        isLoaded = false
        super.onDestroyView()
    }

    companion object {
        private const val ARG_PAY_MODEL = "pay_model"

        fun newInstance(model: PayModelResponse): PayChannelWebFragment {
            return PayChannelWebFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_PAY_MODEL, model) }
            }
        }
    }
}
