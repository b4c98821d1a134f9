/*
 * Shows one medal's details and progress in a centered dialog that only its cancel button closes.
 * The data handed to the constructor is stored in the fragment arguments. onViewCreated reads it
 * back through initView and writes it into the views that onCreateView inflated. bindAlertData
 * therefore only has an effect after onCreateView has set binding.
 */
package yx.glo.pala.component.my.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.ui.binding.DialogHonorModelGameBinding
import agora.LanguageManager
import app.util.ImageLoader
import yx.glo.pala.R
import yx.glo.pala.data.bean.HonorOfModelListBean

class HonorAlertDialog: DialogFragment {
    private var binding: DialogHonorModelGameBinding? = null
    // Kept in the arguments, so a dialog the system re-creates shows the same data.
    private val dialogData get() = arguments?.getSerializable("alert_data") as? HonorOfModelListBean.AlertDialogDTO

    /**
     * The fragment manager re-creates fragments through a no-argument constructor, and the data
     * then comes back from the arguments.
     */
    constructor()

    constructor(data: HonorOfModelListBean.AlertDialogDTO){
        arguments = Bundle().apply { putSerializable("alert_data", data) }
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    /**
     * Each text and size update goes through binding with safe calls, so while binding is null
     * those updates are skipped.
     */
    fun bindAlertData(alertData: HonorOfModelListBean.AlertDialogDTO){
        ImageLoader.loadWithContext(binding?.gameModel, alertData.medal_img, R.drawable.ic_placeholder_dark)
        ImageLoader.loadDiskCached(context, binding?.gameModelTitle, alertData.medal_name_img, false)
        binding?.gameModelTitleText?.text=alertData.medal_name
        // Outside Chinese the title switches to a condensed font asset, and in Chinese the
        // layout's own font stays.
        if (!LanguageManager.getInstance().isChinese()){
            binding?.gameModelTitleText?.setFontPath("font/din_condensed.ttf")
        }
        // A zero font value means the layout's size is kept, while for example medal_font 18
        // becomes a size of 18f.
        if (alertData.medal_font!=0){
            val size = alertData.medal_font.toFloat()
            binding?.gameModelTitleText?.setTextSize(size)
        }

        if (alertData.light_way_font!=0){
            val size = alertData.light_way_font.toFloat()
            binding?.gameWay?.setTextSize(size)
        }
        binding?.gameWay?.text=alertData.light_way
        binding?.gameProgressNum?.text= "${alertData.display_progress}%"
        // Finished 3 and target 5 give the label "3/5", and the last argument is true here but
        // false in the gift dialog.
        binding?.gameProgress?.setHonorProgress(alertData.display_progress,"${alertData.display_finished}/${alertData.display_target}",true)
    }

    fun initView() {
        dialogData?.let { bindAlertData(it) }
        binding?.gameCancel?.setOnClickListener { dismissOnClick(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context the default dialog is built, otherwise a plain Dialog with the app's
        // dialog theme.
        return if (context == null) {
            super.onCreateDialog(savedInstanceState)
        } else Dialog(requireContext(), R.style.msDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogHonorModelGameBinding.inflate(inflater, container, false)
        // Touching outside the dialog and pressing back both leave it open, so gameCancel is the
        // only way to close it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is started, so its size and gravity are set here:
        // wrap content on both axes and centered.
        val window = dialog?.window
        if (window != null) {
            window.attributes.width = LinearLayout.LayoutParams.WRAP_CONTENT
            window.attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT
            window.setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
