/*
 * Records one audio/video call session at a time as a stream of JSON telemetry events, written to
 * LoganEngine under the "av_1v1" tag. startSession resets all shared static state and opens a
 * session. Each report method then updates flags or counters and emits an event only while a
 * session is active, and endSession emits a final summary and closes the session. One lock guards
 * all state: events are built inside it, so sequence numbers and state snapshots stay consistent,
 * and they are written after the lock is released.
 */
package telemetry;

import android.os.SystemClock;
import android.text.TextUtils;

import com.mt.logan.LoganEngine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

public final class AvSessionReporter {
    /**
     * Guards every static field below; callers must hold it whenever they read or write session
     * state.
     */
    private static final Object lock = new Object();
    /**
     * Holds the dedup keys of connection errors already logged in this session; it keeps insertion
     * order and is cleared on each startSession.
     */
    private static final Set<String> reportedErrors = new LinkedHashSet<>();
    private static boolean sessionActive = false;
    private static String traceId = "";
    private static String rtcId = "";
    private static String peerUid = "";
    private static String side = "";
    private static String media = "";
    private static String callState = "";
    /**
     * Base for each event's elapsed_ms, taken from the monotonic elapsedRealtime clock.
     */
    private static long sessionStartMs = 0L;
    /**
     * Incremented before use in buildEvent, so the first event of a session has seq 1.
     */
    private static long eventSeq = 0L;
    private static boolean joinSuccess = false;
    private static boolean peerJoined = false;
    private static boolean audioPublished = false;
    private static boolean videoPublished = false;
    private static boolean firstRemoteFrame = false;
    private static boolean remoteViewBound = false;
    /**
     * -1 marks a value not yet reported in this session.
     */
    private static int clientRole = -1;
    private static int remoteVideoState = -1;
    private static int remoteVideoReason = -1;
    private static int timeoutCount = 0;
    private static int connectionErrorCount = 0;

    public static void startSession(String peerUid, String side, String media, String channelName, String callState) {
        // Closes any session that is still active first, logging its end with hangup_type
        // "overwritten"; this takes the lock on its own, before the new state is set.
        endSession("overwritten", false);
        Map<String, Object> event;
        synchronized (lock) {
            sessionActive = true;
            // A random UUID with its dashes removed gives a 32-character hex trace id shared by
            // every event of the session.
            traceId = UUID.randomUUID().toString().replace("-", "");
            rtcId = channelName == null ? "" : channelName;
            AvSessionReporter.peerUid = peerUid == null ? "" : peerUid;
            AvSessionReporter.side = side == null ? "" : side;
            AvSessionReporter.media = media == null ? "" : media;
            AvSessionReporter.callState = callState == null ? "" : callState;
            sessionStartMs = SystemClock.elapsedRealtime();
            eventSeq = 0L;
            joinSuccess = false;
            peerJoined = false;
            audioPublished = false;
            videoPublished = false;
            firstRemoteFrame = false;
            remoteViewBound = false;
            clientRole = -1;
            remoteVideoState = -1;
            remoteVideoReason = -1;
            timeoutCount = 0;
            connectionErrorCount = 0;
            // Clearing the dedup set lets errors seen in an earlier session be logged again.
            reportedErrors.clear();
            event = buildEvent("av_session_start");
        }
        // Logged outside the lock, so the log write never blocks other reporters.
        writeLog(event);
    }

    /**
     * Changes only the call_state stamped on later events; nothing is logged here.
     */
    public static void setCallState(String callState) {
        synchronized (lock) {
            if (sessionActive) {
                AvSessionReporter.callState = callState == null ? "" : callState;
            }
        }
    }

    public static void setClientRole(int role) {
        synchronized (lock) {
            if (sessionActive) {
                clientRole = role;
            }
        }
    }

    public static void reportJoinCallback(String channel, int uid, int elapsedMs) {
        // Hashed before the lock is taken, since hashing touches no shared state; only the hash,
        // never the raw channel name, goes into the event.
        String hash = hashChannel(channel);
        Map<String, Object> event;
        synchronized (lock) {
            if (!sessionActive) {
                return;
            }
            joinSuccess = true;
            event = buildEvent("rtc_join_result");
            event.put("phase", "callback");
            event.put("channel_hash", hash);
            event.put("uid", uid);
            event.put("rtc_elapsed_ms", elapsedMs);
        }
        writeLog(event);
    }

    public static void reportPeerJoined(int uid, int elapsedMs) {
        Map<String, Object> event;
        synchronized (lock) {
            if (!sessionActive) {
                return;
            }
            peerJoined = true;
            event = buildEvent("rtc_peer_joined");
            event.put("uid", uid);
            event.put("rtc_elapsed_ms", elapsedMs);
        }
        writeLog(event);
    }

    public static void reportRemoteVideoState(int uid, int state, int reason, int elapsedMs) {
        Map<String, Object> event;
        synchronized (lock) {
            if (!sessionActive) {
                return;
            }
            // Only the latest state and reason are kept for the summary fields.
            remoteVideoState = state;
            remoteVideoReason = reason;
            event = buildEvent("rtc_remote_video_state");
            event.put("uid", uid);
            event.put("state", state);
            event.put("reason", reason);
            event.put("rtc_elapsed_ms", elapsedMs);
        }
        writeLog(event);
    }

    public static void reportFirstRemoteFrame(int uid, int width, int height, int elapsedMs) {
        Map<String, Object> event;
        synchronized (lock) {
            if (!sessionActive) {
                return;
            }
            firstRemoteFrame = true;
            event = buildEvent("rtc_first_remote_frame");
            event.put("uid", uid);
            event.put("width", width);
            event.put("height", height);
            event.put("rtc_elapsed_ms", elapsedMs);
            // Shows whether this frame arrived after one or more no-first-frame timeouts.
            event.put("after_timeout_count", timeoutCount);
        }
        writeLog(event);
    }

    public static void reportRemoteViewBind(int uid, boolean success, String reason, int viewWidth, int viewHeight, int childCount, boolean attached) {
        Map<String, Object> event;
        synchronized (lock) {
            if (!sessionActive) {
                return;
            }
            // Set from success, so a failed rebind clears an earlier successful bind.
            remoteViewBound = success;
            event = buildEvent("ui_remote_view_bind");
            event.put("uid", uid);
            event.put("success", success);
            event.put("reason", reason == null ? "" : reason);
            event.put("view_width", viewWidth);
            event.put("view_height", viewHeight);
            event.put("container_child_count", childCount);
            event.put("attached", attached);
        }
        writeLog(event);
    }

    public static void reportPublishState(String track, String channel, int oldState, int newState, int elapsedMs) {
        String hash = hashChannel(channel);
        Map<String, Object> event;
        synchronized (lock) {
            if (!sessionActive) {
                return;
            }
            if ("video".equals(track)) {
                // State 3 counts as published and any other new state clears the flag, so 3
                // followed by 1 leaves it false. Tracks other than video or audio are logged
                // without changing either flag.
                videoPublished = newState == 3;
            } else if ("audio".equals(track)) {
                audioPublished = newState == 3;
            }
            event = buildEvent("rtc_publish_state");
            event.put("track", track);
            event.put("channel_hash", hash);
            event.put("old_state", oldState);
            event.put("new_state", newState);
            event.put("rtc_elapsed_ms", elapsedMs);
        }
        writeLog(event);
    }

    public static void reportConnectionError(String source, int state, int reason, int error) {
        Map<String, Object> event;
        synchronized (lock) {
            if (!sessionActive) {
                return;
            }
            String safeSource = source == null ? "" : source;
            // The key joins all four fields: source "engine", state 5, reason 2 and error 0 give
            // "engine:5:2:0". A null source becomes empty text.
            String key = safeSource + ":" + state + ":" + reason + ":" + error;
            // Counted before the dedup check, so the total in the end event includes repeats and
            // errors beyond the cap.
            connectionErrorCount++;
            // Each distinct error is logged once, and at most 20 per session
            if (reportedErrors.contains(key) || reportedErrors.size() >= 20) {
                return;
            }
            reportedErrors.add(key);
            event = buildEvent("rtc_connection_error");
            event.put("source", safeSource);
            event.put("state", state);
            event.put("reason", reason);
            event.put("error", error);
            addStateFields(event);
        }
        writeLog(event);
    }

    public static void reportNoFirstFrameTimeout(int peerUid, int retryCount, boolean willRetry, boolean viewBound, int viewWidth, int viewHeight, int childCount, boolean attached) {
        Map<String, Object> event;
        synchronized (lock) {
            // A timeout reported while the remote view is bound is dropped entirely and does not
            // raise timeoutCount.
            if (!sessionActive || viewBound) {
                return;
            }
            timeoutCount++;
            event = buildEvent("av_no_first_frame_timeout");
            event.put("uid", peerUid);
            event.put("retry_count", retryCount);
            event.put("will_retry", willRetry);
            // An event is marked confirmed only when no retry will follow.
            event.put("confirmed", !willRetry);
            event.put("view_width", viewWidth);
            event.put("view_height", viewHeight);
            event.put("container_child_count", childCount);
            event.put("attached", attached);
            addStateFields(event);
        }
        writeLog(event);
    }

    public static void reportJoinReturn(String channel, int profile, int clientRole, int ret, int retryCount, long queueWaitMs, boolean rtcReady) {
        String hash = hashChannel(channel);
        Map<String, Object> event;
        synchronized (lock) {
            if (!sessionActive) {
                return;
            }
            // The parameter shadows the field. A role of 0 stores 1 in the field, any other value
            // leaves the field unchanged, and role_code below logs the parameter as it was passed.
            if (clientRole == 0) {
                AvSessionReporter.clientRole = 1;
            }
            event = buildEvent("rtc_join_result");
            event.put("phase", "return");
            event.put("channel_hash", hash);
            event.put("profile_code", profile);
            event.put("role_code", clientRole);
            event.put("join_code", ret);
            event.put("retry_count", retryCount);
            event.put("queue_wait_ms", Math.max(queueWaitMs, 0L));
            event.put("rtc_ready", rtcReady);
        }
        writeLog(event);
    }

    public static void endSession(String reason, boolean explicitHangupClick) {
        Map<String, Object> event;
        synchronized (lock) {
            if (!sessionActive) {
                return;
            }
            // The end event captures the accumulated flags and counters before the session is
            // marked inactive; the fields keep their values until the next startSession resets
            // them.
            event = buildEvent("av_session_end");
            event.put("hangup_type", reason == null ? "" : reason);
            event.put("own_hangup", explicitHangupClick);
            event.put("connection_error_total", connectionErrorCount);
            addStateFields(event);
            sessionActive = false;
        }
        writeLog(event);
    }

    /**
     * Copies the session's running state into an event; callers hold the lock, so the snapshot is
     * consistent.
     */
    private static void addStateFields(Map<String, Object> event) {
        event.put("join_success", joinSuccess);
        event.put("peer_joined", peerJoined);
        event.put("client_role", clientRole);
        event.put("audio_published", audioPublished);
        event.put("video_published", videoPublished);
        event.put("remote_video_state", remoteVideoState);
        event.put("remote_video_reason", remoteVideoReason);
        event.put("first_remote_frame", firstRemoteFrame);
        event.put("remote_view_bound", remoteViewBound);
        event.put("timeout_count", timeoutCount);
    }

    /**
     * Must be called under the lock because it increments eventSeq. It builds the common header
     * shared by every event type, and the LinkedHashMap keeps keys in the order they are put.
     */
    private static Map<String, Object> buildEvent(String event) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("schema_ver", 2);
        item.put("module", "av_1v1");
        item.put("event", event);
        item.put("trace_id", traceId);
        item.put("rt_id", rtcId);
        item.put("peer_uid", peerUid);
        item.put("side", side);
        item.put("media", media);
        item.put("call_state", callState);
        item.put("seq", ++eventSeq);
        // Milliseconds since startSession on the same monotonic clock, clamped so the value is
        // never negative.
        item.put("elapsed_ms", Math.max(SystemClock.elapsedRealtime() - sessionStartMs, 0L));
        return item;
    }

    // Hex of the first 8 bytes of the SHA-256 digest
    private static String hashChannel(String channel) {
        // Null or empty channels map to an empty hash instead of a digest of empty input.
        if (TextUtils.isEmpty(channel)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] output = digest.digest(channel.getBytes(StandardCharsets.UTF_8));
            // Sized for two hex characters for each of the 8 bytes, 16 in all.
            StringBuilder builder = new StringBuilder(16);
            for (int i = 0; i < 8; i++) {
                // Masking with 0xff reads the byte as unsigned, so byte -1 prints as ff instead of
                // a sign-extended value.
                builder.append(String.format(Locale.US, "%02x", output[i] & 0xff));
            }
            return builder.toString();
        } catch (Throwable ignored) {
            // If the digest cannot be computed, falls back to the hex of String.hashCode, which is
            // shorter and is not a SHA-256 prefix.
            return Integer.toHexString(channel.hashCode());
        }
    }

    private static void writeLog(Map<String, Object> event) {
        try {
            // JSONObject serialises the map. Any failure here or in the log engine is swallowed,
            // so reporting never throws into the caller.
            String json = new JSONObject(event).toString();
            LoganEngine.getInstance().insertLog("av_1v1", json);
        } catch (Throwable ignored) {
        }
    }
}
