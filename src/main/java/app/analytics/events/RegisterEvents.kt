/*
 * Reports registration and login funnel events to EventTracker under the "注册登录" category, from
 * page display through authorization, SMS code sending and login API calls to profile submission.
 * Integer login types are stringified under the fromSource key. Nullable reason or result strings
 * fall back to an empty string, so every key carries a string.
 */
package app.analytics.events

import app.analytics.EventTracker

/**
 * 注册登录相关事件追踪
 */
class RegisterEvents {
    
    companion object {
        /**
         * 注册（授权失败）
         */
        fun reportAuthFailure(type: Int, reason: String?) {
            // type becomes fromSource text, so 2 sends "2"; a null reason sends "" rather than
            // "null".
            EventTracker.track("注册登录", "授权失败",
                mapOf(
                    "fromSource" to "$type",
                    "reason" to (reason ?: "")
                )
            )
        }
        
        /**
         * 注册（授权成功）
         */
        fun reportAuthSuccess(type: Int) {
            EventTracker.track("注册登录", "授权成功",
                mapOf("fromSource" to "$type")
            )
        }
        
        /**
         * 点击量（Help）
         */
        fun reportHelpClick() {
            EventTracker.track("注册登录", "点击Help")
        }
        
        /**
         * 选择登录方式
         */
        fun reportLoginMethodChoose(type: Int) {
            // Uses the same fromSource encoding of type as the auth and login API reports.
            EventTracker.track("注册登录", "选择登录方式",
                mapOf("fromSource" to "$type")
            )
        }
        
        /**
         * 点击量（手机登录）
         */
        fun reportPhoneLoginClick() {
            EventTracker.track("注册登录", "点击手机登录")
        }
        
        /**
         * 点击量（手机注册）
         */
        fun reportPhoneRegisterClick() {
            EventTracker.track("注册登录", "点击手机注册")
        }
        
        /**
         * 注册（登录接口失败）
         */
        fun reportLoginApiFailure(type: Int, reason: String?) {
            EventTracker.track("注册登录", "登录接口失败",
                mapOf(
                    "fromSource" to "$type",
                    "reason" to (reason ?: "")
                )
            )
        }
        
        /**
         * 注册（登录接口成功）
         */
        fun reportLoginApiSuccess(type: Int, regOrLogin: String?) {
            // regOrLogin goes under the key type, while the login type itself goes under
            // fromSource.
            EventTracker.track("注册登录", "登录接口成功",
                mapOf(
                    "fromSource" to "$type",
                    "type" to (regOrLogin ?: "")
                )
            )
        }
        
        /**
         * 注册（完善资料提交成功）
         */
        fun reportProfileSubmitSuccess(sex: Int) {
            // sex is stringified as given; its values are not mapped here.
            EventTracker.track("注册登录", "完善资料提交成功",
                mapOf("sex" to "$sex")
            )
        }
        
        /**
         * 注册（发送验证码失败）
         */
        fun reportSmsSendFailure(reason: String?) {
            // Only the failure reason is sent; null becomes an empty string.
            EventTracker.track("注册登录", "发送验证码失败",
                mapOf("reason" to (reason ?: ""))
            )
        }
        
        /**
         * 注册（发送验证码成功）
         */
        fun reportSmsSendSuccess() {
            // Success carries no parameters, unlike its failure counterpart above.
            EventTracker.track("注册登录", "发送验证码成功")
        }
        
        /**
         * 注册登录页面展现
         */
        fun reportRegisterPageShow() {
            EventTracker.track("注册登录", "注册登录页面展现")
        }
        
        /**
         * 完善资料页展现
         */
        fun reportProfilePageShow() {
            EventTracker.track("注册登录", "完善资料页展现")
        }
    }
}
