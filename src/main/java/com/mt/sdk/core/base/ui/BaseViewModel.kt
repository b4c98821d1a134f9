/*
 * Base AndroidViewModel with two LiveData flags, dataLoading and empty, for subclasses to post
 * loading and empty-result state.
 */
package com.mt.sdk.core.base.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

open class BaseViewModel(context: Application) : AndroidViewModel(context) {
    val dataLoading = MutableLiveData<Boolean>()// 数据加载中-进度条
    val empty = MutableLiveData<Boolean>() // 加载完成-为空
}
