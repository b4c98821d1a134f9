/*
 * Feeds short-video pages to a RecyclerView from a caller-supplied mutable list that it changes in
 * place. Binding only fills a page with its cover and info through VideoViewHolder. When a page
 * leaves the window, its playback is stopped and its player detached.
 */
package app.pala.component.video.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger2
import yx.glo.pala.R
import yx.glo.pala.data.bean.http.dynamic.MatchVShowResponse

/**
 * 视频适配器
 * @param mDataList 数据集合
 */
class VideoPagerAdapter(
    private val mDataList: MutableList<MatchVShowResponse.VSHowUserInfo>,
) : RecyclerView.Adapter<VideoViewHolder>() {

    /**
     * 兼容处理数据大小变更
     *
     * @param size
     */
    private fun compatibilityDataSizeChanged(size: Int) {
        // True only when the list was empty before appending. For example, 0 items plus 10 new
        // gives size 10, so a full refresh follows the range insert.
        val addedPart = mDataList.size == size
        if (addedPart) {
            notifyDataSetChanged()
        }
    }

    /**
     * 追加数据
     *
     * @param newData 新增的数据
     */
    fun appendData(newData: List<MatchVShowResponse.VSHowUserInfo>) {
        if (newData.isEmpty()) {
            return
        }
        val oldSize = mDataList.size
        mDataList.addAll(newData)
        notifyItemRangeInserted(oldSize, newData.size)
        compatibilityDataSizeChanged(newData.size)
    }

    /**
     * 替换数据
     *
     * @param data
     */
    fun replaceData(data: List<MatchVShowResponse.VSHowUserInfo>) {
        // If the backing list itself were passed in, it would be cleared before addAll copied it,
        // leaving the adapter empty.
        if (data === mDataList) return
        // An empty result never wipes the pages already shown.
        if (data.isNotEmpty()) {
            mDataList.clear()
            mDataList.addAll(data)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = mDataList.size

    /**
     * 创建视图ItemView对应的ViewHolder对象
     *
     * @param parent 父容器
     * @param viewType 视图类型
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val holderView = LayoutInflater.from(parent.context).inflate(
            R.layout.short_video_page_layout, parent, false
        )
        return VideoViewHolder(holderView)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        holder.bindByPreCache(mDataList[position], position)
        Logger2.log(TAG, "onBindViewHolder ${holder.itemPosition}")
    }

    override fun onViewDetachedFromWindow(holder: VideoViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // stopPlayback must run before unbind, which drops the holder's player reference.
        holder.stopPlayback()
        holder.unbind()
        Logger2.log(TAG, "onViewDetachedFromWindow ${holder.itemPosition}")
    }

    companion object FACTORY {
        /**
         * 标签
         */
        private const val TAG = "ShortVideoPlayAdapter"
    }
}
