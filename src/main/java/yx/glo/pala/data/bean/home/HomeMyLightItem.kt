package yx.glo.pala.data.bean.home

//我的菜单轻量级数据
data class HomeMyLightItem (

    var tips: String? = "",

    var identification: String? = "",

    var status: Int? = 0,

    var second_parameters: List<HomeMyLightItem> = mutableListOf()
)
