package app.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import app.jump.JumpHelper
import dialog.BaseDialog
import java.lang.ref.WeakReference
import yx.glo.pala.R
import yx.glo.pala.data.bean.http.DialogAlertResponse

/**
 * The server's alert on the home screen (the night tips among them): its picture, which opens the
 * alert's page (uri_type and uri_param through the jump helper) and closes; the close icon only
 * closes.
 */
class NightTipsDialog(
    private val activity: Activity,
    private val alert: DialogAlertResponse.Alert
) : BaseDialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_night_tips)
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(false)

        val image = findViewById<ImageView>(R.id.night_tips_img)
        Glide.with(activity).load(alert.img).into(image)
        image.setOnClickListener {
            if (!alert.uri_type.isNullOrEmpty()) {
                JumpHelper.jumpByKey(WeakReference<Context>(activity), alert.uri_type, alert.uri_param)
            }
            dismiss()
        }
        findViewById<ImageView>(R.id.night_tips_close).setOnClickListener { dismiss() }
    }
}
