/*
 * Shows a progress bar with an optional record label placed over its filled part. setHonorProgress
 * sets the progress at once, then after two posted layout passes positions the label and shows it
 * only when it fits inside the filled length.
 */
package com.common.other.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.HonorProgressBarBinding
import app.density.DensityUtils

class HonorProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var binding: HonorProgressBarBinding? = null

    init {
        initView()
    }

    fun initView() {
        binding =
            HonorProgressBarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * progress is read as a percentage out of 100.
     */
    fun setHonorProgress(progress: Int, record: String, showRecord: Boolean) {
        binding?.progressBar?.progress = progress
        if (showRecord) {
            binding?.progressNum?.text = record
            // Posting waits until the bar has been laid out, so its width is known.
            binding?.progressBar?.post {
                val progressBarWidth = binding?.progressBar?.width
                // Wait for the record label to be measured before placing it
                binding?.progressNum?.post {
                    val percent = progress / 100f
                    val progressX = progressBarWidth?.times(percent)
                    val progressNumWidth = binding?.progressNum?.width

                    val progressNumParams =
                        binding?.progressNum?.layoutParams as? ConstraintLayout.LayoutParams ?: return@post
                    // Example: progress 50 on a 400px bar gives progressX 200; a 60px label gets
                    // marginStart (200 - 60) / 2 = 70.
                    progressNumParams.marginStart = (((progressX?.toInt() ?: 0) - (progressNumWidth ?: 0)) / 2)
                    binding?.progressNum?.layoutParams = progressNumParams

                    // The label stays visible only if its width plus DensityUtils.dpToPx(10f) fits
                    // in the filled length; if that call returns 20, 60 + 20 = 80 ≤ 200 shows it,
                    // while at progress 10 progressX is 40 and it is hidden.
                    if ((progressNumWidth?.plus(DensityUtils.dpToPx(10f)))!!.toFloat() <= progressX!!) {
                        binding?.progressNum?.visibility = View.VISIBLE
                    } else {
                        binding?.progressNum?.visibility = View.GONE
                    }
                }
            }
        }
    }

}
