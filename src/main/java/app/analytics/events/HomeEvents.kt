/*
 * Reports home, dynamic-page and live-page events through EventTracker.track, one stateless
 * function per user action. Filter dialog actions use the "首页筛选功能" category, and the rest mostly
 * use "首页". Stay-time reports divide the given duration by 1000 using integer division before
 * sending it as a string, while fromSource and card type values go into the map as raw Int.
 */
package app.analytics.events

import app.analytics.EventTracker

/**
 * 首页相关事件追踪
 */
class HomeEvents {
    
    /**
     * Naming the companion instance lets callers write either HomeEvents.reportX() or
     * HomeEvents.instance.reportX().
     */
    companion object instance {
        /**
         * 底部推荐刷新量
         */
        fun reportBottomRecommendRefresh() {
            EventTracker.track("首页", "底部推荐_刷新")
        }
        
        /**
         * 点击量（点击筛选卡）
         */
        fun reportFilterTabClick(fromSource: Int) {
            EventTracker.track("首页", "点击筛选卡", mapOf("fromSource" to fromSource))
        }
        
        /**
         * 点击量（交友指数榜单）
         */
        fun reportSocialRankClick() {
            EventTracker.track("首页", "点击_交友指数榜单")
        }
        
        fun reportCoinDetailClick() {
            EventTracker.track("首页", "点击金币详情")
        }
        
        /**
         * 点击量（问号）
         */
        fun reportQuestionClick() {
            EventTracker.track("首页", "点击问号")
        }
        
        /**
         * 点击量（保存筛选条件）
         */
        fun reportFilterSave(type: String) {
            EventTracker.track("首页筛选功能", "点击保存", mapOf("type" to type))
        }
        
        /**
         * 点击量（点击速配页返回按钮）
         */
        fun reportQuickMatchBack(fromSource: Int, cardType: Int) {
            // fromSource and cardType go in as raw Int under the keys fromSource and type, the
            // same shape as the other card reports below.
            EventTracker.track("首页", "点击速配页返回按钮", mapOf("fromSource" to fromSource, "type" to cardType))
        }
        
        /**
         * 刷新量（换一批）
         */
        fun reportTopRecommendRefresh() {
            EventTracker.track("首页", "顶部推荐_换一批")
        }
        
        /**
         * 开始视频速配
         */
        fun reportVideoQuickMatchStart(fromSource: Int, cardType: Int) {
            EventTracker.track("首页", "开始视频速配", mapOf("fromSource" to fromSource, "type" to cardType))
        }
        
        /**
         * 点击量（关闭筛选卡页面）
         */
        fun reportFilterTabClose() {
            // Closing the filter card page stays in the "首页" category, while closing the filter
            // dialog below uses "首页筛选功能".
            EventTracker.track("首页", "关闭筛选卡页面")
        }
        
        /**
         * 点击量（关闭弹窗）
         */
        fun reportFilterDialogClose() {
            EventTracker.track("首页筛选功能", "关闭弹窗")
        }
        
        /**
         * 充值页面
         */
        fun reportRechargePageShow(fromSource: Int, cardType: Int) {
            EventTracker.track("首页", "充值页面", mapOf("fromSource" to fromSource, "type" to cardType))
        }
        
        /**
         * 选择筛选卡
         */
        fun reportFilterTabSelect(fromSource: Int, cardType: Int) {
            EventTracker.track("首页", "选择筛选卡", mapOf("fromSource" to fromSource, "type" to cardType))
        }
        
        /**
         * 访问量（动态页）
         */
        fun reportDynamicPageVisit(tabTop: Int) {
            // Turns the zero-based tab index into a one-based label: tabTop 1 sends "2", and any
            // value outside 0 to 2, such as -1 or 3, sends an empty string.
            val tabTopStr = when(tabTop) {
                0 -> "1"
                1 -> "2"
                2 -> "3"
                else -> ""
            }
            EventTracker.track("动态页", "访问动态页", mapOf("tabTop" to tabTopStr))
        }
        
        /**
         * 弹层展示
         */
        fun reportFilterPopupShow() {
            EventTracker.track("首页筛选功能", "弹层展示")
        }
        
        /**
         * 访问量（直播页）
         */
        fun reportLiveTabVisit(tabTop: String, tabBottom: String) {
            // Both tab names are sent as given, with no mapping like the dynamic page's index
            // conversion.
            EventTracker.track("直播页", "访问直播页", mapOf("tabTop" to tabTop, "tabBottom" to tabBottom))
        }
        
        /**
         * 停留时长（丘比特之箭页面）
         */
        fun reportCupidArrowPageVisit(stayTime: Long) {
            // Integer division drops the remainder, so 2999 sends "2" and anything under 1000
            // sends "0"; every page-stay report here uses the key callDuration.
            EventTracker.track("首页", "访问丘比特之箭页面", mapOf("callDuration" to "${stayTime / 1000}"))
        }
        
        /**
         * 停留时长（发现女神页面）
         */
        fun reportGoddessPageVisit(stayTime: Long) {
            EventTracker.track("首页", "访问发现女神页面", mapOf("callDuration" to "${stayTime / 1000}"))
        }
        
        /**
         * 停留时长（首页页面）
         */
        fun reportHomePageVisit(stayTime: Long) {
            EventTracker.track("首页", "访问首页", mapOf("callDuration" to "${stayTime / 1000}"))
        }
        
        /**
         * 停留时长（配对记录页面）
         */
        fun reportMatchRecordPageVisit(stayTime: Long) {
            EventTracker.track("首页", "访问配对记录页面", mapOf("callDuration" to "${stayTime / 1000}"))
        }
        
        /**
         * 停留时长（遇见爱页面）
         */
        fun reportLovePageVisit(stayTime: Long) {
            EventTracker.track("首页", "访问遇见爱页面", mapOf("callDuration" to "${stayTime / 1000}"))
        }

        /**
         * 切换人气卡
         */
        fun reportSwitchCard(fromSource: Int) {
            // fromSource goes in as a raw Int rather than a string.
            EventTracker.track("首页", "切换人气卡", mapOf("fromSource" to fromSource))
        }
    }
}
