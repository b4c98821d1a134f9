/*
 * Builds a loading dialog that is centered, spans the screen width, has a transparent background
 * and a light dim, and tints its spinner with the app's primary color. All setup runs once in the
 * constructor, after the content layout is set.
 */
package com.common.other.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import android.widget.ProgressBar
import app.util.AppUtils
import dialog.BaseDialog
import yx.glo.pala.R

class LoadingDialog @JvmOverloads constructor(context: Context) : BaseDialog(context, true, android.R.style.Theme_Material_Light_Dialog) {
    private val progressBar: ProgressBar
    
    init {
        setContentView(R.layout.loading_item)
        val window = window
        
        if (window != null) {
            // FLAG_ALT_FOCUSABLE_IM changes how this dialog window interacts with the input
            // method.
            window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            window.setGravity(Gravity.CENTER)
            // With a transparent window background, only the layout's own views are visible.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = window.attributes
            
            if (lp != null) {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                lp.dimAmount = 0.3f
            }
            // Assigning the attributes back to the window applies the width, height and dim
            // changes.
            window.attributes = lp
        }
        // This lookup must come after setContentView, or pb_loading would not be found.
        progressBar = findViewById(R.id.pb_loading)
        progressBar.indeterminateTintList = ColorStateList.valueOf(AppUtils.getAppColor(R.color.colorPrimary))
    }
}
