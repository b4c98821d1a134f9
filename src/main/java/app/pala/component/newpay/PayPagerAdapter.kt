/*
 * Shows a fixed list of lazy fragments as pager pages, titling each page from the pay model at the
 * same index.
 */
package app.pala.component.newpay

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.base.fragment.BaseLazyFragment
import yx.glo.pala.data.bean.http.pay.PayModelResponse

class PayPagerAdapter(
    fm: FragmentManager, private val titles: List<PayModelResponse>,
    private val fragment: List<BaseLazyFragment>
) : FragmentPagerAdapter(fm) {

    override fun getCount() =  fragment.size

    override fun getItem(position: Int): Fragment = fragment[position]

    /**
     * The page count comes only from fragment, so titles needs at least as many entries or this
     * index throws.
     */
    override fun getPageTitle(position: Int): CharSequence? = titles[position]?.title
}
