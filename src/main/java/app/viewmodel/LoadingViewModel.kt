package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * 数据加载状态.
 */
open class LoadingViewModel(context: Application) : AndroidViewModel(context) {
    // 首次加载数据
    val dataLoading = MutableLiveData<Boolean>()

    // 加载更多数据
    private val loadingMore = MutableLiveData<Boolean>()
}
