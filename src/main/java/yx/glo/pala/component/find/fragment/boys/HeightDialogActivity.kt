/*
 * Activity styled as a bottom panel that shows a HeightBoysFragment created with argument 1.
 * onCreate sets the content, sizes the window to full width and content height, anchors it to the
 * bottom and lets a touch outside close it. finish is overridden so every close plays the
 * slide-down transition.
 */
package yx.glo.pala.component.find.fragment.boys

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import app.ui.binding.DialogHeightBoysBinding
import app.jump.ActivityTransitions2
import yx.glo.pala.base.activity.BaseActivity

class HeightDialogActivity : BaseActivity() {
    private var boysFragment: HeightBoysFragment? = null

    private lateinit var binding: DialogHeightBoysBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window = window
        binding = DialogHeightBoysBinding.inflate(LayoutInflater.from(this))
        window.setContentView(binding.root)

        val params = window.attributes // get window attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.BOTTOM)
        // The edited attributes are written back to the window, which is what applies the new
        // width and height.
        window.attributes = params

        // Touching outside the window finishes the activity, so that close also goes through the
        // finish override below.
        setFinishOnTouchOutside(true)
        initView()
    }

    private fun initView() {
        val fragmentManager = supportFragmentManager
        val ft = fragmentManager.beginTransaction()

        // The argument 1 is handed to newInstance; its effect is decided inside
        // HeightBoysFragment.
        boysFragment = HeightBoysFragment.newInstance(1)
        ft.replace(binding.flContent.id, boysFragment!!) //flContent为fragment的容器
        ft.commit()
    }

    override fun finish() {
        super.finish()
        // Applied after super.finish(), so it covers every path that finishes this activity,
        // including the outside touch.
        ActivityTransitions2.slideOutDownTransition(this);
    }

}
