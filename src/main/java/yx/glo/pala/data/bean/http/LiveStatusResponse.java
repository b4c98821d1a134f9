/*
 * Models a live-setup status response. Its data is a LiveStatus that holds a bg_statue code, three
 * LiveStatusInfo lock records (audio, video, live), a LiveRoomInfo with three LiveRoomHistoryInfo
 * records for the same three modes, and a list of room-name candidates. Each LiveStatusInfo can
 * point to a VideoTipsInfo with an icon, tips, title and a uri_type/uri_param pair. All nested
 * classes are static and hold only fields with getters and setters, so values read back exactly as
 * stored. Int fields read 0 and references null when unset, and on several flags that 0 matches a
 * documented meaning.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

public class LiveStatusResponse extends HttpBaseResponse {
    /**
     * Null until set, so a chain such as getData().getLive_status().getIs_lock() needs a null
     * check at each step.
     */
    private LiveStatus data;

    public LiveStatus getData() {
        return data;
    }

    public void setData(LiveStatus data) {
        this.data = data;
    }

    /**
     * One instance per mode in LiveStatus; the same class serves audio, video and live, so a
     * change here affects all three.
     */
    public static class LiveStatusInfo {
        /**
         * 0直播间未锁，1未选择直播间，2流设置中文报错
         */
        private int is_lock;
        /**
         * 直播设置页面锁定提示
         */
        private String lock_explan;
        /**
         * 保留字段
         */
        private String uri_type;
        /**
         * 保留参数
         */
        private String uri_value;
        /**
         * 未解锁时右上角选项提示
         */
        private VideoTipsInfo go_to_my_points_mall;
        /**
         * 检测头脸
         */
        private int auth_face_status;
        /**
         * 检测轻播等级
         */
        private int check_level_status;
        /**
         * 使用期限，时间戳
         */
        private String expire_date;
        /**
         * 使用期限展示文本
         */
        private String expire_date_desc;

        /**
         * Both check statuses read 0 when unset, and no meaning for 0 is documented here.
         */
        public int getAuth_face_status() {
            return auth_face_status;
        }

        public int getCheck_level_status() {
            return check_level_status;
        }

        public void setAuth_face_status(int auth_face_status) {
            this.auth_face_status = auth_face_status;
        }

        public void setCheck_level_status(int check_level_status) {
            this.check_level_status = check_level_status;
        }

        /**
         * expire_date is text even though it holds a timestamp, so arithmetic needs parsing first;
         * Long.parseLong, for example, throws NumberFormatException on non-digit text.
         * expire_date_desc is the separate display string.
         */
        public String getExpire_date() {
            return expire_date;
        }

        public void setExpire_date(String expire_date) {
            this.expire_date = expire_date;
        }

        public String getExpire_date_desc() {
            return expire_date_desc;
        }

        public void setExpire_date_desc(String expire_date_desc) {
            this.expire_date_desc = expire_date_desc;
        }

        /**
         * Returns 0 when is_lock was never set, which the field's own list reads as the room not
         * locked; a value outside 0 to 2 is returned unchanged.
         */
        public int getIs_lock() {
            return is_lock;
        }

        public String getLock_explan() {
            return lock_explan;
        }

        /**
         * Null when absent; the returned VideoTipsInfo is the stored object, not a copy.
         */
        public VideoTipsInfo getGo_to_my_points_mall() {
            return go_to_my_points_mall;
        }

        public String getUri_type() {
            return uri_type;
        }

        public String getUri_value() {
            return uri_value;
        }

        public void setIs_lock(int is_lock) {
            this.is_lock = is_lock;
        }

        public void setLock_explan(String lock_explan) {
            this.lock_explan = lock_explan;
        }

        public void setUri_value(String uri_value) {
            this.uri_value = uri_value;
        }

        public void setUri_type(String uri_type) {
            this.uri_type = uri_type;
        }

        /**
         * Stores the reference given, so passing null clears the tips object.
         */
        public void setGo_to_my_points_mall(VideoTipsInfo go_to_my_points_mall) {
            this.go_to_my_points_mall = go_to_my_points_mall;
        }
    }

    /**
     * Groups one LiveRoomHistoryInfo per mode, mirroring the three LiveStatusInfo fields on
     * LiveStatus; each may be null independently.
     */
    public static class LiveRoomInfo {
        //音频
        private LiveRoomHistoryInfo audio_info;

        //视频
        private LiveRoomHistoryInfo video_info;

        //直播
        private LiveRoomHistoryInfo live_info;

        public LiveRoomHistoryInfo getAudio_info() {
            return audio_info;
        }

        public LiveRoomHistoryInfo getVideo_info() {
            return video_info;
        }

        public LiveRoomHistoryInfo getLive_info() {
            return live_info;
        }

        public void setAudio_info(LiveRoomHistoryInfo audio_info) {
            this.audio_info = audio_info;
        }

        public void setLive_info(LiveRoomHistoryInfo live_info) {
            this.live_info = live_info;
        }

        public void setVideo_info(LiveRoomHistoryInfo video_info) {
            this.video_info = video_info;
        }
    }

    /**
     * Per-mode room record. Several int flags give 0 a meaning, and since an unset int is 0, an
     * absent flag reads as that case: cover_audit_statue as default, is_show_check_face as shown,
     * is_show_hd_switch as hidden, and is_hd_open as normal quality.
     */
    public static class LiveRoomHistoryInfo {
        /**
         * 直播间名称
         */
        private String room_name;
        /**
         * 封面网络路径
         */
        private String cover;
        /**
         * 主题背景网络路径
         */
        private String theme_background;

        /**
         * 直播间名称审核状态 0 默认 1 审核中 2 通过 3 未通过
         */
        private int cover_audit_statue;

        /**
         * 封面右下角提示
         */
        private int cover_tips;

        /**
         * 是否显示人脸识别，0 显示 1 不显示
         */
        private int is_show_check_face;

        /**
         * 是否显示画质切换按钮，0 不显示 1 显示
         */
        private int is_show_hd_switch;

        /**
         * 是否开启高画质，0 普通画质  1 高画质
         */
        private int is_hd_open;

        public String getCover() {
            return cover;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getTheme_background() {
            return theme_background;
        }

        public int getCover_audit_statue() {
            return cover_audit_statue;
        }

        public int getCover_tips() {
            return cover_tips;
        }

        public int getIs_show_check_face() {
            return is_show_check_face;
        }

        public int getIs_show_hd_switch() {
            return is_show_hd_switch;
        }

        public int getIs_hd_open() {
            return is_hd_open;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public void setTheme_background(String theme_background) {
            this.theme_background = theme_background;
        }

        public void setCover_audit_statue(int cover_audit_statue) {
            this.cover_audit_statue = cover_audit_statue;
        }

        public void setCover_tips(int cover_tips) {
            this.cover_tips = cover_tips;
        }

        public void setIs_show_check_face(int is_show_check_face) {
            this.is_show_check_face = is_show_check_face;
        }

        public void setIs_show_hd_switch(int is_show_hd_switch) {
            this.is_show_hd_switch = is_show_hd_switch;
        }

        public void setIs_hd_open(int is_hd_open) {
            this.is_hd_open = is_hd_open;
        }
    }

    /**
     * bg_statue reads 0 when unset, which is none of its documented values 1, 2 or 3, so callers
     * switching on it need a default branch.
     */
    public static class LiveStatus {

        /**
         * 1为免费直播间，2 为付费直播间，3为主播被锁
         */
        private int bg_statue;

        /**
         * 音频锁信息
         */
        private LiveStatusInfo audio_status;

        /**
         * 视频锁信息
         */
        private LiveStatusInfo video_status;

        /**
         * 直播锁信息
         */
        private LiveStatusInfo live_status;

        /**
         * 房间历史信息
         */
        private LiveRoomInfo room_info;

        /**
         * 房间名候选标签
         */
        private List<String> roomname_selector;

        /**
         * Returns the stored list itself, which is null when absent rather than empty.
         */
        public List<String> getRoomname_selector() {
            return roomname_selector;
        }

        /**
         * room_info and the three status fields are independent; LiveStatus does not keep
         * audio_status paired with the audio_info inside room_info.
         */
        public LiveRoomInfo getRoom_info() {
            return room_info;
        }

        public LiveStatusInfo getLive_status() {
            return live_status;
        }

        public LiveStatusInfo getAudio_status() {
            return audio_status;
        }

        public LiveStatusInfo getVideo_status() {
            return video_status;
        }

        public int getBg_statue() {
            return bg_statue;
        }

        public void setRoomname_selector(List<String> roomname_selector) {
            this.roomname_selector = roomname_selector;
        }

        public void setAudio_status(LiveStatusInfo audio_status) {
            this.audio_status = audio_status;
        }

        public void setBg_statue(int bg_statue) {
            this.bg_statue = bg_statue;
        }

        public void setLive_status(LiveStatusInfo live_status) {
            this.live_status = live_status;
        }

        public void setRoom_info(LiveRoomInfo room_info) {
            this.room_info = room_info;
        }

        public void setVideo_status(LiveStatusInfo video_status) {
            this.video_status = video_status;
        }
    }

    /**
     * Nested in LiveStatusInfo as go_to_my_points_mall. Its uri_type/uri_param pair is separate
     * from the uri_type/uri_value pair on LiveStatusInfo, which uses a different second name.
     */
    public static class VideoTipsInfo {
        /**
         * 图标
         */
        private String icon;
        /**
         * 提示内容
         */
        private String tips;

        /**
         * 标题
         */
        private String title;

        /**
         * 跳转类型
         */
        private String uri_type;

        /**
         * 跳转的值
         */
        private String uri_param;

        public String getIcon() {
            return icon;
        }

        public String getTips() {
            return tips;
        }

        public String getTitle() {
            return title;
        }

        public String getUri_param() {
            return uri_param;
        }

        public String getUri_type() {
            return uri_type;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Setter names follow the field names exactly, so uri_param here and uri_value on
         * LiveStatusInfo cannot be set through one shared call.
         */
        public void setUri_param(String uri_param) {
            this.uri_param = uri_param;
        }

        public void setUri_type(String uri_type) {
            this.uri_type = uri_type;
        }
    }
}
