/*
 * Shows a bottom-anchored rank dialog with two pages, each a TurntableRankFragment, under two tab
 * titles. Tapping a title moves the ViewPager. Every page change goes through updateTabStyle,
 * which restyles both titles, their selection markers and the background. The type passed to
 * newInstance is read in onCreate and only decides which page is shown first.
 */
package com.velnovo.component.renteza.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.binding.RankListDialogBinding
import app.resources2.ColorResources
import app.resources2.DrawableIds
import app.resources2.ResString
import app.resources2.ResStyle
import app.turntable.ui.TurntableRankFragment

class RankDialog : DialogFragment(), View.OnClickListener {

    private var binding: RankListDialogBinding? = null
    /**
     * Type from the arguments: 2 opens the second page, and any other value stays on the first.
     */
    private var recordType = 0
    /**
     * Filled in initView before the pager adapter is built, since that adapter reads it with !!
     * for its count and items.
     */
    var fragments: ArrayList<TurntableRankFragment>? = null

    companion object {
        fun newInstance(type: Int): RankDialog {
            val dialog = RankDialog()
            val bundle = Bundle()
            bundle.putInt("type", type)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireContext throws if the fragment is not attached to a context when the dialog is
        // created.
        return Dialog(requireContext(), ResStyle.wheelDialogStyle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recordType = arguments?.getInt("type") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RankListDialogBinding.inflate(inflater, container, false)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {
        binding?.run {
            fragments = ArrayList()
            // Page 0 holds the fragment made with 1 and page 1 the one made with 2, so fragment
            // type N sits at page N - 1.
            fragments?.add(TurntableRankFragment.newInstance(1))
            fragments?.add(TurntableRankFragment.newInstance(2))

            val titles = ArrayList<String>()
            titles.add(getString(ResString.normal))
            titles.add(getString(ResString.luxury))
            // The child fragment manager keeps the page fragments owned by this dialog rather than
            // by its host.
            val rankPagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getCount(): Int {
                    return fragments!!.size
                }

                override fun getItem(position: Int): Fragment {
                    return fragments!![position]
                }
            }
            // Tab titles only move the pager; the styling follows from onPageSelected.
            wheelNormalTitle.setOnClickListener {
                rankListViewpager.currentItem = 0
            }

            wheelLuxuryTitle.setOnClickListener {
                rankListViewpager.currentItem = 1
            }

            rankListViewpager.adapter = rankPagerAdapter
            rankListViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // position is 0 or 1 here, matching the two cases in updateTabStyle.
                override fun onPageSelected(position: Int) {
                    updateTabStyle(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })

            // The listener is registered before this jump, so moving to page 1 fires
            // onPageSelected and the second page's style is applied.
            if (recordType == 2) {
                rankListViewpager.currentItem = 1
            }
        }
    }

    /**
     * type is a page index: 0 highlights the first title and 1 the second, while any other value
     * or a missing context changes nothing. The selected title gets white_f8 at 19 and its marker
     * is shown. The other title gets white_b5 or luxury_color_87 at 18 and its marker is hidden.
     * Sizes are in sp, the unit setTextSize(Float) uses. The background switches between rank_bg
     * and luxury_rank_bg.
     */
    fun updateTabStyle(type: Int) {
        if (type == 0 && context != null) {
            binding?.run {
                wheelNormalTitle.setTextColor(ContextCompat.getColor(context!!, ColorResources.white_f8))
                wheelNormalTitle.setTextSize(19f)
                wheelLuxuryTitle.setTextColor(ContextCompat.getColor(context!!, ColorResources.white_b5))
                wheelLuxuryTitle.setTextSize(18f)
                wheelNormalTitleSel.visibility = View.VISIBLE
                wheelLuxuryTitleSel.visibility = View.GONE
                container.setBackgroundResource(DrawableIds.rank_bg)
            }
        } else if (type == 1 && context != null) {
            binding?.run {
                wheelNormalTitle.setTextColor(ContextCompat.getColor(context!!, ColorResources.luxury_color_87))
                wheelNormalTitle.setTextSize(18f)
                wheelLuxuryTitle.setTextColor(ContextCompat.getColor(context!!, ColorResources.white_f8))
                wheelLuxuryTitle.setTextSize(19f)
                wheelNormalTitleSel.visibility = View.GONE
                wheelLuxuryTitleSel.visibility = View.VISIBLE
                container.setBackgroundResource(DrawableIds.luxury_rank_bg)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        val window = dialog?.window
        window?.run {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onClick(v: View?) {

    }
}
