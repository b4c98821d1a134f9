/*
 * Searches a caller-supplied list of recent contacts for a keyword on a background dispatcher,
 * then hands the matches to observers through a single-shot live event.
 */
package yx.glo.pala.component.msg.newmsg.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.events2.SingleLiveEvent2
import app.viewmodel.LoadingViewModel
import com.netease.nimlib.sdk.msg.model.RecentContact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import yx.glo.pala.component.msg.newmsg.manager.RecentContactSearcher
import yx.glo.pala.data.bean.msg.SearchResult

class SearchViewModel(application: Application) : LoadingViewModel(application){

    val searchResults = SingleLiveEvent2<List<SearchResult>>()

    fun search(searchKey : String, searchData : List<RecentContact>) {
        viewModelScope.launch {
            flow {
                // flowOn moves only this search to Dispatchers.Default, while collect stays on the
                // viewModelScope dispatcher, so searchResults is assigned on the main thread.
                emit(RecentContactSearcher.getInstance().searchRecentContacts(searchKey, searchData))
            }
            .flowOn(Dispatchers.Default)
            .collect {
                searchResults.value = it
            }
        }
    }

}
