/*
 * Receives the card chosen in the match filter dialog and stores its income type on the owning
 * activity, then refreshes the tips or hides them. It then resets the match window, sends a new
 * match request, slides the filter button back in and reports the start event.
 */
package yx.glo.pala.thirds.av.old.match.activity;

import android.view.View;

import androidx.annotation.NonNull;

import app.log.Logger2;

import app.analytics.events.HomeEvents;

import yx.glo.pala.component.find.dialog.MatchFilterCardDialog;
import yx.glo.pala.data.bean.popularity.MatchFilterCardItemBean;

 class FilterCardListener implements MatchFilterCardDialog.OnCardSelectListener {
    final MissionMatchActivity owner;

    FilterCardListener( MissionMatchActivity activity){
        owner=activity;
    }

    @Override
    public void onCardSelected(@NonNull MatchFilterCardItemBean card) {
        if(card!=null){
            owner.incomeType=card.getIncome_type();

            owner.showFilterTips(owner.incomeType,card.getSubtitle());
        }else{
            owner.mMatchVideoBinding.missionFilterCardTips.setVisibility(View.GONE);
        }

        //弹窗关闭后，请求匹配
        owner.recordAskTime();
        // This runs right after the ask time is reset, so requestAsk measures its timeout from
        // this moment and the new card gets a full window. If the match has already timed out,
        // requestMatch returns without sending anything.
        owner.requestMatch();

        //匹配过滤按钮显示
        MissionMatchActivity.slideInFromLeft(owner.mMatchVideoBinding.missionFilterCardBt, 800);

        //3从影音速配进入匹配
        HomeEvents.instance.reportVideoQuickMatchStart(3,owner.incomeType);
        Logger2.debug("\u6d4b\u8bd5income_type\u95ee\u9898", "onFilterDialogDismissed-ask()-income_type:"+owner.incomeType);
    }
}
