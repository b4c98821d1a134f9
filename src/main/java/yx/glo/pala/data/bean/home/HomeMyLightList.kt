package yx.glo.pala.data.bean.home

import yx.glo.pala.data.bean.http.pay.SignConfSet

/** @describe: 首页-我的列表  @Package: yx.glo.pala.data.bean.home */

data class HomeMyLightList(
    var wallet: Wallet = Wallet(),//钱包
    var my_level: MyLevel? = MyLevel(),//我的等级
    var head: MutableList<HomeMyItem> = mutableListOf(),//head
    var my_list: MutableList<HomeMyItem> = mutableListOf(),//下面的item
    var rt:SignConfSet?=null//签到card
)
