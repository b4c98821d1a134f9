package yx.glo.pala.data.bean

/**
 * Open for subclassing; every field defaults to null, 0 or false.
 */
open class BaseUserInfo {
    var uid: String? = null //用户唯一标识
    var nickname: String? = null //用户昵称
    var appface: String? = null //用户头像地址
    var age: Int = 0 //用户年龄
    var sex: Int = 0 //用户性别
    var level: Int = 0 //用户等级
    var flag: String? = null //用户国旗
    var sort: Int = 0 //排序
    var emptyUserFlag: Int = 0
    var head_honor: Head? = null //头像框

    var selecte = false // 用户选中状态

}
