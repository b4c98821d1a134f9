/*
 * Holds one event, selectedItem, which publishes the HomeMyItem chosen in a settings config list
 * to its observers.
 */
package yx.glo.pala.component.my.viewmodel

import android.app.Application
import app.viewmodel.ErrorViewModel
import app.viewmodel.SingleLiveEvent
import yx.glo.pala.data.bean.home.HomeMyItem

class SettingConfigListViewModel(context: Application) :
    ErrorViewModel(context) {
    private val tag = "SettingConfigListViewModel"

    val selectedItem = SingleLiveEvent<HomeMyItem>()
}
