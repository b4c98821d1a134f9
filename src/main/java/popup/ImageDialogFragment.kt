/*
 * Shows one image from url in a dialog that fills the screen. createContentView inflates the
 * binding, and initView loads the image into it and makes a tap dismiss the dialog. onStart
 * stretches the window to full size, and onDestroyView releases the binding.
 */
package popup

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.holder.ConfigHolder
import app.model.ResourceIds
import app.ui.binding.ShopShowBigImgBinding
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType

// The default gives the no-argument constructor the system uses to re-create the dialog.
class ImageDialogFragment(private val url: String = "") : BaseDialogFragment() {

    /**
     * The binding is non-null only between createContentView and onDestroyView, so initView does
     * nothing if it runs outside that span.
     */
    private var binding: ShopShowBigImgBinding? = null

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ShopShowBigImgBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initView(view: View) {
        binding?.let {
            // The image is center-cropped and cached from local storage into memory, with a
            // placeholder shape shown while it loads.
            ConfigHolder.config.loadImage(
                it.ivAppfacePre,
                url,
                0,
                null,
                0,
                2131232011,
                ResourceIds.sdkc_shape_placeholder_rec_rad3,
                CacheType.LOCAL2MEMORY,
                ScaleType.CENTER_CROP
            )

            it.ivAppfacePre.setOnClickListener { dismiss() }
        }

    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the fragment from holding the destroyed view tree after its
        // view is gone.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart so the dialog and its window exist; if either is null,
        // nothing is sized.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.CENTER)
        }
    }
}
