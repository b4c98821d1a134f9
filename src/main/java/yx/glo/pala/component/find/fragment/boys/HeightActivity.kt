/*
 * Full-screen activity that hosts a HeightBoysFragment under a title bar with a back button.
 * onCreate sets the content, then initView moves the title bar below the status bar and places the
 * fragment in the content container.
 */
package yx.glo.pala.component.find.fragment.boys

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.ui.binding.HeightBoysLayoutBinding
import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.utils.systembar.SystemBarHelper

class HeightActivity  : BaseActivity() {
    private var boysFragment: HeightBoysFragment? = null
    private lateinit var binding: HeightBoysLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HeightBoysLayoutBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        val linearParam = binding.titleLayout.layoutParams as LinearLayout.LayoutParams
        // The title bar gets a top margin equal to the status bar height so it sits below it. The
        // params must be LinearLayout params, or the cast throws.
        linearParam.topMargin = SystemBarHelper.getStatusBarHeight(this)
        binding.titleLayout.layoutParams = linearParam

        binding.titleBack.setOnClickListener {
            onBackClick(it)
        }

        val manager = supportFragmentManager
        val ft = manager.beginTransaction()

        // Created with no arguments, unlike the dialog activity. The replace removes anything
        // already in flContent.
        boysFragment = HeightBoysFragment.newInstance()

        ft.replace(binding.flContent.id, boysFragment!!)
        ft.commit()
    }

    private fun onBackClick(view :View) {
        // Back only finishes the activity.
        finish()
    }
}
