package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import anim.AnimResourceLoader
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import yx.glo.pala.common.shopping.bean.ShopListResponse
import java.io.File
import java.io.FileInputStream

/**
 * Plays the animation of an entry car on sale, from its downloaded file; a tap closes it. The
 * shop shows the car's preview tappable only once that file is on the device.
 */
class ShopAnimInfoDialog(private val animInfo: ShopListResponse.ShopAnimInfo) : DialogFragment() {
    private var animView: SVGAImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return SVGAImageView(inflater.context).apply {
            loops = 1
            setOnClickListener { dismiss() }
            animView = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val path = AnimResourceLoader.resolvePath(animInfo.animId.toInt(), requireContext())
        if (path.isEmpty() || !File(path).exists()) {
            dismiss()
            return
        }
        SVGAParser(requireContext()).decodeFromInputStream(FileInputStream(path), path, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                animView?.setVideoItem(videoItem)
                animView?.startAnimation()
            }

            override fun onError() {
                dismissAllowingStateLoss()
            }
        }, true)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        animView = null
    }
}
