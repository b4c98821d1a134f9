/*
 * Hosts gift-count views and reuses them through an object pool. obtainView takes a pooled
 * GiftPathNumLayout or builds a new one when acquire returns null, and removeAllViews puts each
 * child back in the pool before detaching it.
 */
package com.common.other.gift

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import pool.ObjectPool

class GiftPathAnimControlLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val mPools: ObjectPool<GiftPathNumLayout> = ObjectPool(10)

    /**
     * 清空所有view，并清空对象池
     */
    fun clear() {
        // Calls the parent's removeAllViews directly, so the current children are not returned to
        // the pool, and the pool is then emptied too.
        super.removeAllViews()
        mPools.clear()
    }

    /**
     * 获取一个GiftPathNumLayout实例
     */
    fun obtainView(): GiftPathNumLayout {
        return mPools.acquire()?: GiftPathNumLayout(context)
    }

    /**
     * 移除前把子view回收到对象池
     */
    override fun removeAllViews() {
        // Every child must be a GiftPathNumLayout, or the cast below throws.
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            mPools.release((child as GiftPathNumLayout))
        }
        super.removeAllViews()
    }
}
