package com.velnovo.component.renteza.dialog

import android.annotation.SuppressLint
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnovo.component.renteza.model.GetLuckTurntableCfg
import com.velnovo.component.renteza.model.RoomMsg
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RenteZaDialog {

  /**
   * Messages are handled one at a time, in list order.
   */
  private fun dispatchRoomMsgs(data: List<RoomMsg>) {
    data.forEach { onRoomMsg(it) }
  }

  // Hides the given view after three seconds.
  private suspend fun hideView(view: ConstraintLayout?) {
    // The delay runs on Dispatchers.Default, but collect resumes in the caller's context, so the
    // view is hidden there and the caller stays suspended for the three seconds.
    flow {
      delay(3000)
      emit("")
    }.flowOn(Dispatchers.Default).collect {
      view?.visibility = View.GONE
    }
  }

  @SuppressLint("DefaultLocale", "SetTextI18n")
  private fun criticalHitProgress(info: GetLuckTurntableCfg.CriticalHitInfo) {

    getBinding()?.wheelProgress?.setCurrentValues(info.current_progress)
    // The pattern "0" prints the progress as a whole number with no decimals.
    getBinding()?.wheelProgressText?.text = getHitInfoTitle() + DecimalFormat("0").format(info.current_progress)
    if (info.current_progress.toInt() == 0) {
      // After two seconds, reset the progress display to the base progress.
      MainScope().launch(Dispatchers.Main) {
        flow {
          delay(2 * 1000)
          emit("")
        }.flowOn(Dispatchers.Default).collect {
          // Collection runs on Main, so these view updates happen on the main thread.
          getBinding()?.wheelProgress?.setCurrentValues(getBaseProgress())
          getBinding()?.wheelProgressText?.text = getHitInfoTitle() + DecimalFormat("0").format(getBaseProgress())
          getBinding()?.wheelProgressTextNum?.text = ""
        }
      }
    }
  }
}
