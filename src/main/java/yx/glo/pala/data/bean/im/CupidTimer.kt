/*
 * Groups a countdown end time with the nullable views that display it.
 */
package yx.glo.pala.data.bean.im

import android.view.View
import android.widget.TextView

data class CupidTimer(
    var end_time: Long = 0L,//结束时间
    var tv: TextView?,//显示时间的控件
    var layout: View?//时间控件渲染到的布局
)
