/*
 * Holds a user's profile fields together with a nested LiveInfo, all mutable and serializable.
 */
package yx.glo.pala.data.bean.live

import java.io.Serializable

/**
 * Each field is nullable, but calling the constructor with no arguments gives 0, empty text or a
 * new LiveInfo rather than null.
 */
data class LiveDynamicBean(var age:Int? = 0,
                           var appface: String? = "",
                           var level: Int? = 0,
                           var live_info: LiveInfo? = LiveInfo(),
                           var location: String? = "",
                           var nickname: String? = "",
                           var sex: String? = "",
                           var uid: Int? = 0):Serializable
