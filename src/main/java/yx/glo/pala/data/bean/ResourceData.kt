package yx.glo.pala.data.bean

/**
 * head_url:头像框动画父路径
 * */
data class ResourceData(var head: List<HeadBean>?,
                        var head_url:String?)
