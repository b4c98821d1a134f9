/*
 * A full-screen dialog that shows a user's noble customization card and lets them save it or post
 * it. setPersonalData stores a PersonalSuccessData and queues bindPersonalData on the root view to
 * fill in the card and theme it. The save button captures conLayout to the gallery. The post
 * button runs submitPost, then uploadScreenshot, which captures and caches the card and uploads it
 * through FileUploader. On success, publishPicDynamic posts the file key as a picture dynamic and
 * then opens NobleDynamicDialog. submitCount allows one post per attachment to the window, and the
 * loading dialog is shown only while this dialog itself is showing.
 */
package yx.glo.pala.component.noble

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import app.bitmap.BitmapSaver
import click.DebouncedClickListener
import com.airbnb.lottie.LottieAnimationView
import com.common.other.view.LoadingDialog
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.drake.net.Post
import jsonresponse.JsonStringResponseParser
import app.ui.binding.NobleCustomSuccessBinding
import dialog.BaseDialog
import filter.ByteLengthFilter
import app.holder.ConfigHolder
import kotlinx.coroutines.launch
import app.log.Logger2
import photoupload.FileUploader
import app.glide2.ProductCache
import app.share.ClipboardHelper
import app.urlconfig.DomainConfig
import app.util.AppUtils
import media.ImageSaver
import yx.glo.pala.R
import yx.glo.pala.data.bean.http.dynamic.DynamicDetailResponse
import yx.glo.pala.data.bean.noble.PersonalSuccessData
import yx.glo.pala.widget.view.NicknameColorBinder

/**
 * 贵族定制弹框：可保存截图，或上传截图后发布图片动态
 */
 class NobleCustomDialog(mContext: Context): BaseDialog(mContext) {

    /**
     * Inflated from the dialog's context; init sets its root as the content view, so every view
     * reference below goes through this binding.
     */
    private val binding: NobleCustomSuccessBinding = NobleCustomSuccessBinding.inflate(LayoutInflater.from(context))
    private var uploader: FileUploader? = null
    private var loadingDialog: LoadingDialog? = null
    private var personalData: PersonalSuccessData? = null
   private var hasPersonalAuth = 1
    /**
     * Starts at -1 and is set to 0 only when personal_auth is non-empty; publishPicDynamic passes
     * it to NobleDynamicDialog. applyNobleTheme does not read it; it takes data.noble_type_id
     * instead.
     */
    private var nobleTypeId = -1

    /**
     * submitPost returns early while this is non-zero, and onDetachedFromWindow resets it to 0, so
     * a dialog that is shown again can post again.
     */
    private var submitCount=0

    init {
        setContentView(binding.root)
        // Transparent background with MATCH_PARENT in both directions lets the inflated layout
        // draw the whole visible frame.
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 设置为透明背景
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT // 设置宽度为匹配父容器
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT // 设置高度为匹配父容器
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // 添加点击事件
        binding.linSave.setOnClickListener(DebouncedClickListener(800) {
            saveImage()
        })
        binding.linPost.setOnClickListener(DebouncedClickListener(800) {
            submitPost()
        })

    }



    // 自定义高亮文本函数
    private fun highlightText(originalText: String, searchText: String, color: Int): SpannableString {
        val spannableString = SpannableString(originalText)
        // An empty pattern would match a zero-length range at every index, so the text is returned
        // unstyled instead.
        if (searchText.isEmpty()) return spannableString

        // Escaping makes regex characters in searchText match literally, and IGNORE_CASE matches
        // any letter case.
        val regex = Regex(Regex.escape(searchText), RegexOption.IGNORE_CASE)
        val matches = regex.findAll(originalText)

        for (match in matches) {
            // IntRange.last is inclusive and span ends are exclusive, hence +1: searching "card"
            // in "Noble Card" matches 6..9 and styles 6 to 10 with the color, bold and 15 dp size.
            spannableString.setSpan(ForegroundColorSpan(color), match.range.first, match.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 添加加粗样式
            spannableString.setSpan(StyleSpan(Typeface.BOLD), match.range.first, match.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 设置字号
            spannableString.setSpan(AbsoluteSizeSpan(15, true), match.range.first, match.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    /**
     * Runs in scope. Every outcome dismisses both this dialog and the loading dialog. The request
     * sends type, the uploaded key as imgs, personalData's dynamic_text or an empty string, and
     * fixed visible and sub_type values.
     */
    private fun publishPicDynamic(url: String,) {
        scope.launch {
            try {
                val finalDynamicUrl = DomainConfig.getAPIUrl(DomainConfig.PUBLISH_DYNAMIC)
                val response: DynamicDetailResponse? = Post<DynamicDetailResponse>(finalDynamicUrl) {
                    converter = JsonStringResponseParser()
                    param("type", "pic")
                    param("imgs", url)
                    param("content", personalData?.dynamic_text ?: "")
                    param("visible", "2")
                    param("sub_type", "1")
                }.await()

                // Only result 1 opens NobleDynamicDialog, built with nobleTypeId and the returned
                // dynamic_id. A null response or any other result shows the server msg instead.
                if (response?.result == 1) {
                    NobleDynamicDialog(context,nobleTypeId,response.data.dynamic_id).apply {
                        show()
                    }
                    dismiss()
                    dismissLoadingDialog()
                } else {
                    AppUtils.toast(response?.msg)
                    dismiss()
                    dismissLoadingDialog()
                }
            } catch (e: Exception) {
                // Network or parsing failures show the exception message, close both dialogs and
                // log the error.
                AppUtils.toast(e.message)
                dismiss()
                dismissLoadingDialog()
                Logger2.logError(e)
            }
        }
    }

    // 根据 nobleTypeId 设置不同的背景
    private fun applyNobleTheme(nobleTypeId:Int) {
        // Only ids 2 to 5 restyle the card, each setting four drawables and the auth text color.
        // Any other id keeps the layout's default look.
        when (nobleTypeId) {
            2 -> {
                binding.conLayout.setBackgroundResource(R.drawable.bg_dialog_noble_auth_lv2)
                binding.conBg.setBackgroundResource(R.drawable.bg_dialog_noble_auth_center_lv2)
                binding.frame.setBackgroundResource(R.drawable.bg_dialog_noble_auth_tips_lv2)
                binding.dialogCustomAuthIcon.setImageResource(R.drawable.bg_dialog_noble_auth_icon_lv2)
                binding.tvPersonalAuth.setTextColor("#00A551".toColorInt())
            }

            3 -> {
                binding.conLayout.setBackgroundResource(R.drawable.bg_dialog_noble_auth_lv3)
                binding.conBg.setBackgroundResource(R.drawable.bg_dialog_noble_auth_center_lv3)
                binding.frame.setBackgroundResource(R.drawable.bg_dialog_noble_auth_tips_lv3)
                binding.dialogCustomAuthIcon.setImageResource(R.drawable.bg_dialog_noble_auth_icon_lv3)
                binding.tvPersonalAuth.setTextColor("#A46BFF".toColorInt())
            }

            4 -> {
                binding.conLayout.setBackgroundResource(R.drawable.bg_dialog_noble_auth_lv4)
                binding.conBg.setBackgroundResource(R.drawable.bg_dialog_noble_auth_center_lv4)
                binding.frame.setBackgroundResource(R.drawable.bg_dialog_noble_auth_tips_lv4)
                binding.dialogCustomAuthIcon.setImageResource(R.drawable.bg_dialog_noble_auth_icon_lv4)
                binding.tvPersonalAuth.setTextColor("#FF6A6F".toColorInt())
            }

            5 -> {
                binding.conLayout.setBackgroundResource(R.drawable.bg_dialog_noble_auth_lv5)
                binding.conBg.setBackgroundResource(R.drawable.bg_dialog_noble_auth_center_lv5)
                binding.frame.setBackgroundResource(R.drawable.bg_dialog_noble_auth_tips_lv5)
                binding.dialogCustomAuthIcon.setImageResource(R.drawable.bg_dialog_noble_auth_icon_lv5)
                binding.tvPersonalAuth.setTextColor("#00A1FE".toColorInt())
            }
        }
    }

   /**
    * Declared as an extension on its own class, so binding and the fields refer to this dialog. It
    * is reached only through the post in setPersonalData.
    */
   private fun NobleCustomDialog.bindPersonalData(data: PersonalSuccessData) {
       val lottieView = binding.lottieCover
       // 播放背景动画
       if (data.is_share != 1) {
           lottieView.setAnimation(R.raw.glory_time)
           lottieView.setImageAssetsFolder("images/glorytime") // 明确指定资源文件夹
           lottieView.post { playLottie(lottieView) }
       }

        /** 个人认证 **/
        if (!TextUtils.isEmpty(data.personal_auth)) {
           // A non-empty personal_auth shows the ID row and auth text, sets nobleTypeId to 0 and
           // themes the card from noble_type_id.
           hasPersonalAuth = 1
           nobleTypeId = 0
           binding.linIdLayout.visibility = View.VISIBLE
           binding.tvPersonalAuth.text = data.personal_auth
           binding.tvPersonalAuth.visibility = View.VISIBLE
           applyNobleTheme(data.noble_type_id)
        }
        binding.tvUserName.text = data.nickname
        if (!TextUtils.isEmpty(data.nickname_colors)) {
            // Nickname colors and the byte-length filter are applied only when nickname_colors is
            // non-empty; otherwise the plain nickname text stays as set above.
            binding.tvUserName.filters = arrayOf(ByteLengthFilter(16, 0, true))
           val ntc = data.nickname_colors
            if (!TextUtils.isEmpty(ntc)) {
               NicknameColorBinder.applyNicknameColors(binding.tvUserName, ntc)
            } else {
               NicknameColorBinder.applyNicknameColors(binding.tvUserName, "#333333")
            }
        }
       ConfigHolder.getConfig().loadImage(
           binding.userAppface,
           data.appface,
           null,
           R.drawable.sdkc_shape_placeholder_circle,
           R.drawable.sdkc_shape_placeholder_circle,
           CacheType.LOCAL2MEMORY,
           ScaleType.CIRCLE_CROP,
           0
       )
        Logger2.d("测试头像问题", "data.appface:" + data.appface)
        // Only an empty head_id hides the avatar frame. A null head_id still shows it, and a null
        // or non-numeric id is looked up as -1.
        if (data.head_id != "") {
            binding.dyHeaderView.visibility = View.VISIBLE
            binding.dyHeaderView.showImg(ProductCache.getInstance().getImageUrl(data.head_id?.toIntOrNull()?:-1,-1))
        } else {
           binding.dyHeaderView.visibility = View.GONE
        }
        // A failure loading the flag image is only logged, so the nameplate, uid and title below
        // are still bound.
        try {
            ConfigHolder.getConfig().display(
                binding.ivArea,
                data.flag,
                null,
                null,
                null,
                CacheType.LOCAL2MEMORY,
                ScaleType.CENTER_CROP,
                0
            )
        } catch (e: Exception) {
            Logger2.d("测试头像问题", e.message)
        }


        binding.userinfoNobel.apply {
            // An empty noble_type hides the nameplate; otherwise it is bound from noble_type_id.
            if (data.noble_type.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
             AppUtils.bindNobleNameplate(binding.userinfoNobel, data.noble_type_id)
            }
        }


       binding.liveUserNumid.text = data.uid.toString()

        // 设置高亮文本
       binding.tvTitle.text = highlightText((data.content_text), data.content_highlight_text, "#FF8D30".toColorInt()
        )
    }

    private fun playLottie(lottieView: LottieAnimationView) {
        lottieView.playAnimation()
    }

    private fun uploadScreenshot() {
        // The close icon was hidden by submitPost before this call, so the uploaded image leaves
        // it out. A null capture makes the !! below throw.
        val bitmap = ClipboardHelper.captureView(binding.conLayout)
        // The uploader is created once and reused. onSuccess publishes the key, or an empty string
        // when it is null, and onError only closes the loading dialog.
        if (uploader == null) {
            uploader = FileUploader(object :FileUploader.UploadListener{
                override fun onSuccess(fileKey: String?) {
                   publishPicDynamic(fileKey?:"")
                }
                override fun onFilesDone(fileKeys: List<String?>?) {}
                override fun onUploadProcess(process: Int) {}
                override fun onError(code: Int) {
                    dismissLoadingDialog()
                }
            })
        }
        val filePath = BitmapSaver.saveToCache(
            context = context,
            bitmap = bitmap!!
        )
        // An empty cache path means the bitmap was not written, so no upload starts and a failure
        // toast is shown.
        if(filePath.isEmpty()){
            dismissLoadingDialog()
            AppUtils.toastRes(R.string.commit_fail)
        }else{
            uploader?.uploadFile(filePath)
        }
        // The close icon comes back on the next UI pass whether or not the upload started.
        binding.root.post {
            showSaveButton(this)
        }
    }

    /**
     * 重新显示关闭图标。
     *
     * @param dialog NobleCustomDialog 实例。
     */
    private fun showSaveButton(dialog: NobleCustomDialog) {
        dialog.binding.ivClose.visibility = View.VISIBLE
    }

    /**
     * The reference is cleared even if dismissing throws, so later calls do nothing until
     * showLoadingDialog creates a new one.
     */
    fun dismissLoadingDialog(){
        if(loadingDialog!=null){
            try {
                /** 判断是否显示，如果没显示就不取消显示了 **/
                if(loadingDialog!!.isShowing){
                    loadingDialog!!.dismiss()
                }
            }catch (e: Throwable){
                e.printStackTrace()
            }
            loadingDialog = null
        }
    }

    /**
     * Any previous loading dialog is closed and its dismiss listener removed before a new one
     * replaces it. submitPost passes false, so back presses and outside touches cannot cancel it.
     */
    fun showLoadingDialog(cancelable: Boolean) {
        loadingDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            dialog.setOnDismissListener(null as DialogInterface.OnDismissListener?)
            loadingDialog = null
        }
        loadingDialog = LoadingDialog(context)
        loadingDialog?.setCancelable(cancelable)
        loadingDialog?.setCanceledOnTouchOutside(cancelable)
        try {
            // The loading dialog is shown only while this dialog is showing, and show errors are
            // ignored.
            if(isShowing)
                loadingDialog?.show()
        }catch (e: Exception) {
        }
    }

    /**
     * The data is kept for dynamic_text when publishing. Binding is posted so it runs after the
     * layout has been attached.
     */
    fun setPersonalData(personalSuccessData: PersonalSuccessData) {
        this.personalData = personalSuccessData
        binding.root.post {
            bindPersonalData(personalSuccessData)
        }
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Resetting here lets a dialog that is detached and shown again post once more.
        submitCount=0
    }
    private fun saveImage() {
        // The close icon is hidden only for the synchronous capture, so the saved image leaves it
        // out, and is restored right after.
        binding.ivClose.visibility = View.GONE
        val bitmap = ClipboardHelper.captureView(binding.conLayout)
        ImageSaver.saveImageToGallery(bitmap)
        binding.ivClose.visibility = View.VISIBLE
    }
    private fun submitPost() {
        // Order matters here: the icon is hidden before the capture in uploadScreenshot. The count
        // rises only after uploadScreenshot returns, so if it throws, posting stays open.
        if(submitCount!=0)
            return
        binding.ivClose.visibility= View.GONE
        showLoadingDialog(false)
        uploadScreenshot()
        submitCount++
    }

}
