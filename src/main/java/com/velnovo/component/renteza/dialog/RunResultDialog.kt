/*
 * Shows the prizes of one lottery run in a grid with a total value and a tips line, styled for the
 * normal wheel (type 1) or the luxury wheel (type 2). onStart inflates the binding and sizes the
 * window. onAttachedToWindow then installs the decoration, adapter, click handlers and style, and
 * calls populateContent, which picks the grid shape from the prize count. binding is cleared on
 * detach, so any setup that runs without a binding is skipped.
 */
package com.velnovo.component.renteza.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DialogRunResultBinding
import com.velnovo.component.renteza.adapter.RunResultAdapter
import com.velnovo.component.renteza.model.GetLuckTurntableCfg
import com.velnovo.component.renteza.model.RunResultBean
import com.velnovo.component.renteza.view.DimenUtils
import app.resources2.ColorResources
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.ResStyle

/**
 * data is the lottery result to display. type selects the styling, and any value other than 1 or 2
 * keeps the layout defaults.
 */
class RunResultDialog(
    context: Context,
    private var data: RunResultBean,
    private var type: Int
) : Dialog(context, ResStyle.msDialogTheme) {
  private var binding: DialogRunResultBinding? = null
  private var adapter: RunResultAdapter? = null
  /**
   * Set through setCloseListener. As a lateinit, it has no value until that call.
   */
  private lateinit var closeListener: () -> Unit

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    binding?.let { binding ->
      binding.runResultRec.addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
          outRect: Rect,
          view: View,
          parent: RecyclerView,
          state: RecyclerView.State
        ) {
          with(getData().prizes) {
            // With exactly five prizes, the item at position 3, the first of the bottom pair, is
            // pushed 35 dp to the right.
            if (this != null && size == 5 && parent.getChildLayoutPosition(view) == 3) {
              outRect.left = DimenUtils.dp(35f)
            }
          }
        }
      })
      adapter = RunResultAdapter(LayoutIds.dialog_run_result_match_item, type)
      val prizes = data.prizes
      if (prizes != null) {
        // One, two or four prizes use the match item layout. Any other count uses the standard
        // item, and a null prize list keeps the match layout.
        adapter = if (prizes.size == 1 || prizes.size == 2 || prizes.size == 4) {
          RunResultAdapter(LayoutIds.dialog_run_result_match_item, type)
        } else {
          RunResultAdapter(LayoutIds.dialog_run_result_item, type)
        }
      }

      binding.runResultRec.adapter = adapter
      binding.runResultValueLayout.setOnClickListener { dismiss() }
      binding.close.setOnClickListener { dismiss() }
      when (type) {
        1 -> {
          context?.let {
            binding.close.setImageDrawable(ContextCompat.getDrawable(it, DrawableIds.normal_close))
            binding.runResult.background = ContextCompat.getDrawable(it, DrawableIds.run_result_bg)
            binding.runResultValueLayout.background = ContextCompat.getDrawable(it, DrawableIds.run_result_value_bg)
            binding.runResultText.setTextColor(ContextCompat.getColor(it, ColorResources.normal_color_99))
          }
        }

        2 -> {
          context?.let {
            binding.close.setImageDrawable(ContextCompat.getDrawable(it, DrawableIds.close_icon))
            binding.runResult.background = ContextCompat.getDrawable(it, DrawableIds.luxury_run_result_bg)
            binding.runResultValueLayout.background = ContextCompat.getDrawable(it, DrawableIds.luxury_run_result_value_bg)
            binding.runResultText.setTextColor(ContextCompat.getColor(it, ColorResources.luxury_color_e9))
          }
        }
      }
      populateContent()
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    binding = null
  }

  override fun onStart() {
    super.onStart()
    val window = window
    if (window != null) {
      // A fresh binding is inflated on every start and becomes the window's content, replacing any
      // earlier one.
      binding = DialogRunResultBinding.inflate(LayoutInflater.from(window.context))
      window.setContentView(binding?.root)
      val layoutParams = window.attributes
      layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
      window.attributes = layoutParams
      setCanceledOnTouchOutside(true)
      setCancelable(true)
    }
  }

  fun setCloseListener(listener: () -> Unit) {
    closeListener = listener
  }

  public fun getData(): RunResultBean {
    return data
  }

  fun populateContent() {
    binding?.let { binding ->
      var layoutManager: GridLayoutManager

      // The column count comes from the prize count. For example, four prizes get 3 columns, with
      // item 3 spanning all of them on a second row. Five prizes get 6 columns, with three items
      // spanning 2 each and then two spanning 3 each. One prize spans all 3 columns. Three or six
      // prizes get 3 columns plus 10 dp of left padding, applied after layout.
      layoutManager =
        if (data.prizes != null && data.prizes!!.size == 4) {
          GridLayoutManager(context, 3)
        } else if (data.prizes != null && data.prizes!!.size == 2) {
          GridLayoutManager(context, 2)
        } else if (data.prizes != null && data.prizes!!.size == 5) {
          GridLayoutManager(context, 6)
        } else if (data.prizes != null && data.prizes!!.size == 3 || data.prizes?.size == 6) {
          binding.runResultRec.post { applyListPadding(binding) }
          GridLayoutManager(context, 3)
        } else {
          GridLayoutManager(context, 3)
        }

      layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
          val prizes = getData().prizes

          if (prizes != null && prizes.size == 4) {
            return if (position == 3) {
              3
            } else {
              1
            }
          } else if (prizes != null && prizes.size == 5) {
            return if (position == 3 || position == 4) {
              3
            } else {
              2
            }
          } else {
            return if (prizes != null && prizes.size == 1) {
              3
            } else {
              1
            }
          }
        }
      }
      binding.runResultRec.layoutManager = layoutManager
      adapter?.setNewData(data.prizes as MutableList<GetLuckTurntableCfg.PrizesBean>?)
      binding.runResultText.text = data.tips
      binding.valueNum.text = data.prize_total_value
      // When is_win is 0, the prize grid and value row are replaced by the no-result view.
      if (data.is_win == 0) {
        binding.runResultRec.visibility = View.GONE
        binding.runNoResult.visibility = View.VISIBLE
        binding.runResultValueLayout.visibility = View.GONE
      }
    }
  }

  private fun applyListPadding(binding: DialogRunResultBinding) {
    binding.runResultRec.setPadding(DimenUtils.dp(10f), 0, 0, 0)
  }
}
