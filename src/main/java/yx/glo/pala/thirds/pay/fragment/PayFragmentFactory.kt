package yx.glo.pala.thirds.pay.fragment

import app.base.fragment.BaseLazyFragment
import yx.glo.pala.data.bean.http.pay.PayModelResponse

/**
 * Builds the page of one pay channel tab of the pay dialog (the tabs after the recharge tab): the
 * channel's page, opened from its uri_param.
 */
object PayFragmentFactory {

    @JvmStatic
    fun newInstance(model: PayModelResponse): BaseLazyFragment = PayChannelWebFragment.newInstance(model)
}
