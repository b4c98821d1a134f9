package call.analytics

import app.analytics.EventTracker
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager

/**
 * Call Latency Reporter
 *
 * Computes the durations between the recorded [CallTimestamps] and reports them
 * as the boy-side or girl-side quick-match latency event.
 *
 * Event category: "音视频性能分析"
 */
class CallLatencyReporter {

    companion object {

        /**
         * Reports the boy-side latency event ("速配时长上报男") if all boy stages up to the
         * girl's first frame were recorded, otherwise the girl-side latency event ("速配时长上报女")
         * if the call was ready and all girl stages were recorded.
         * The timestamps are reset afterwards, also when nothing could be reported.
         */
        fun reportLatency() {
            // This is the shared singleton, not a local copy. Every reset below clears the stages
            // recorded by all callers.
            val ts = CallTimestamps.instance

            val isBoyComplete = ts.boyGetMissionTs > 0 && ts.boyShowMissionDialogTs > 0
                    && ts.boyClickAcceptTs > 0 && ts.boyAcceptSuccessTs > 0
                    && ts.boyCallSuccessTs > 0 && ts.boyJoinChannelSuccessTs > 0

            val isGirlComplete = ts.girlReceiveAvMsg > 0 && ts.girlAcceptCheckSuccessTs > 0
                    && ts.girlAcceptRequestTs > 0 && ts.girlAcceptSuccessTs > 0

            // Nothing complete for either side: keep collecting
            if (!isBoyComplete && !isGirlComplete) {
                // This returns without a reset, so partly recorded stages are kept and checked
                // again on the next call.
                return
            }

            // The boy side wins when both sides are complete, and its reset also drops the girl
            // stages. A complete boy side without the first frame falls through. Unless the girl
            // side reports, the final reset then discards it.
            if (isBoyComplete && ts.boyReceiveGirlFirstFrameTs > 0) {
                // Build additional parameters
                val params = mutableMapOf<String, String>()
                params["rt_id"] = "${AgoraAVChatManager.getInstance().getRtId()}"
                params["boy_get_mission_ts"] = ts.boyGetMissionTs.toString()
                params["boy_show_mission_dialog_ts"] = ts.boyShowMissionDialogTs.toString()
                // Each duration is a later stage minus the one before it, in the units the
                // timestamps were recorded in. For example, mission 1000 and dialog 1250 give
                // "250".
                params["boy_show_mission_dialog_duration"] = (ts.boyShowMissionDialogTs - ts.boyGetMissionTs).toString()
                params["boy_click_accept_ts"] = ts.boyClickAcceptTs.toString()
                params["boy_click_accept_duration"] = (ts.boyClickAcceptTs - ts.boyShowMissionDialogTs).toString()
                params["boy_accept_success_ts"] = ts.boyAcceptSuccessTs.toString()
                params["boy_accept_success_duration"] = (ts.boyAcceptSuccessTs - ts.boyClickAcceptTs).toString()
                params["boy_call_success_ts"] = ts.boyCallSuccessTs.toString()
                params["boy_call_success_duration"] = (ts.boyCallSuccessTs - ts.boyAcceptSuccessTs).toString()
                params["boy_join_channel_success_ts"] = ts.boyJoinChannelSuccessTs.toString()
                params["boy_join_channel_success_duration"] = (ts.boyJoinChannelSuccessTs - ts.boyCallSuccessTs).toString()
                params["boy_receive_girl_first_frame_ts"] = ts.boyReceiveGirlFirstFrameTs.toString()
                params["boy_receive_girl_first_frame_duration"] = (ts.boyReceiveGirlFirstFrameTs - ts.boyJoinChannelSuccessTs).toString()

                // Overlay / porn-detection stages are only reported if the overlay was shown
                if (ts.boyShowOverlayTs > 0) {
                    // Only boyShowOverlayTs is checked here. The other overlay stages are sent as
                    // stored, including 0.
                    params["boy_show_overlay_ts"] = ts.boyShowOverlayTs.toString()
                    params["boy_porn_detect_screenshot_ts"] = ts.boyPornDetectScreenshotTs.toString()
                    // This is measured from boyPornDetectStartTs, which is not part of the
                    // completeness check and is not sent on its own.
                    params["boy_porn_detect_screenshot_duration"] = (ts.boyPornDetectScreenshotTs - ts.boyPornDetectStartTs).toString()
                    params["boy_porn_report_success_ts"] = ts.boyPornReportSuccessTs.toString()
                    params["boy_porn_report_duration"] = (ts.boyPornReportSuccessTs - ts.boyPornDetectScreenshotTs).toString()
                    params["boy_porn_detect_callback_ts"] = ts.boyPornDetectCallbackTs.toString()
                    // The callback timestamp is always sent, as "0" when it is missing. Its
                    // duration is added only when it was recorded.
                    if (ts.boyPornDetectCallbackTs > 0) {
                        params["boy_porn_detect_callback_duration"] = (ts.boyPornDetectCallbackTs - ts.boyPornReportSuccessTs).toString()
                    }
                    params["boy_hide_overlay_ts"] = ts.boyHideOverlayTs.toString()
                    params["boy_hide_overlay_duration"] = (ts.boyHideOverlayTs - ts.boyShowOverlayTs).toString()
                    // With an overlay, the total ends when the overlay is hidden. For example,
                    // click 2000 and hide 9000 give "7000".
                    params["boy_total_duration"] = (ts.boyHideOverlayTs - ts.boyClickAcceptTs).toString()
                } else {
                    // Without an overlay, the total ends at the girl's first frame.
                    params["boy_total_duration"] = (ts.boyReceiveGirlFirstFrameTs - ts.boyClickAcceptTs).toString()
                }

                // Report + reset state
                EventTracker.track(
                    "音视频性能分析",
                    "速配时长上报男",
                    params
                )
                ts.reset()
                return
            }

            // girlCallReady survives reset(), so once set it stays true for later sessions until a
            // caller sets it false.
            if (ts.girlCallReady && isGirlComplete) {
                // Build additional parameters
                val params = mutableMapOf<String, String>()
                params["rt_id"] = "${AgoraAVChatManager.getInstance().getRtId()}"
                params["girl_receive_av_msg"] = ts.girlReceiveAvMsg.toString()
                params["girl_accept_check_success_ts"] = ts.girlAcceptCheckSuccessTs.toString()
                params["girl_accept_check_success_duration"] = (ts.girlAcceptCheckSuccessTs - ts.girlReceiveAvMsg).toString()

                // Add mission-related data only if girl showed mission dialog
                if (ts.girlShowMissionDialogTs > 0) {
                    params["girl_show_mission_dialog_ts"] = ts.girlShowMissionDialogTs.toString()
                    params["girl_show_mission_dialog_duration"] = (ts.girlShowMissionDialogTs - ts.girlAcceptCheckSuccessTs).toString()
                    params["girl_click_accept_ts"] = ts.girlClickAcceptTs.toString()
                    params["girl_click_accept_duration"] = (ts.girlClickAcceptTs - ts.girlShowMissionDialogTs).toString()
                }

                // Always include the accept request
                params["girl_accept_request_ts"] = ts.girlAcceptRequestTs.toString()
                // Duration: if mission dialog was shown, measure from click accept; otherwise from accept check
                val requestDuration = if (ts.girlShowMissionDialogTs > 0) {
                    // For example, click 5000 and request 5300 give "300".
                    ts.girlAcceptRequestTs - ts.girlClickAcceptTs
                } else {
                    // Without a dialog there is no click stage, so the request is measured from
                    // the accept check.
                    ts.girlAcceptRequestTs - ts.girlAcceptCheckSuccessTs
                }
                params["girl_accept_request_duration"] = requestDuration.toString()

                // Accept success
                params["girl_accept_success_ts"] = ts.girlAcceptSuccessTs.toString()
                params["girl_accept_success_duration"] = (ts.girlAcceptSuccessTs - ts.girlAcceptRequestTs).toString()

                // Report + reset state
                EventTracker.track(
                    "音视频性能分析",
                    "速配时长上报女",
                    params
                )
                ts.reset()
                return
            }

            // Data that can't be reported is discarded
            ts.reset()
        }
    }
}
