/*
 * A FrameLayout that inflates its ReportViewBinding layout into itself as it is built. It also
 * keeps lists for report contents and selected media.
 */
package yx.glo.pala.component.my.report

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import yx.glo.pala.data.bean.picsel.LocalMedia

import yx.glo.pala.data.bean.http.ReportResponse

import bindings.ReportViewBinding

class ReportView : FrameLayout {

    private lateinit var binding: ReportViewBinding

    private val reportContents: ArrayList<ReportResponse.ReportContent> = ArrayList()
    private val selectedMedia: ArrayList<LocalMedia> = ArrayList()

    /**
     * The shorter constructors chain down to the three-argument one, so inflation runs exactly
     * once whichever constructor is used.
     */
    constructor(context: Context) : this (context, null)

    constructor(context: Context, attrs: AttributeSet?) : this (context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateBinding()
    }

    private fun inflateBinding() {
        // attachToRoot is true, so the inflated layout becomes a child of this view and
        // binding.root must not be added again.
        binding = ReportViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

}
