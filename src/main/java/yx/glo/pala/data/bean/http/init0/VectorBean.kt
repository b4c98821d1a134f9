package yx.glo.pala.data.bean.http.init0

//反馈字典
data class VectorBean(
    var key: Int? = 0,//key值
    var `val`: String? = "" //value值
)
