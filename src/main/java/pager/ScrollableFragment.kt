package pager

import androidx.fragment.app.Fragment
import com.common.other.viewpager.headerviewpager.ScrollableHelper

/**
 * A page under a sticky header: it hands its scrolling view to the header pager.
 */
abstract class ScrollableFragment : Fragment(), ScrollableHelper.ScrollableProvider
