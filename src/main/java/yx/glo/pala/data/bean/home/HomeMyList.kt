package yx.glo.pala.data.bean.home

import java.io.Serializable

/** @describe: 首页-我的列表  @Package: yx.glo.pala.data.bean.home */

data class HomeMyList(
    var head: MutableList<HomeMyItem> = mutableListOf(),//头像卡片
    var my_list: List<List<HomeMyItem>> = mutableListOf(),//下面的item
) : Serializable
