/*
 * Extends the base room user data with room and social state such as follow, admin, fan count,
 * noble, VIP, tools and a card frame, and is Serializable so instances can go through Java
 * serialization. Identity is the inherited uid: equals and hashCode both use it, so collections
 * find a user by uid regardless of other fields. getFlag is the one getter that normalizes,
 * turning a null or empty flag into an empty string.
 */
package yx.glo.pala.data.bean;

import android.text.TextUtils;

import java.io.Serializable;

import yx.glo.pala.data.bean.http.chatroom.RoomUserTools;
import yx.glo.pala.data.bean.http.vip.VipBaseBean;
import yx.glo.pala.data.bean.live.BaseRoomUserInfo;
import yx.glo.pala.data.bean.noble.NobleInfoBean;

public class RoomUserInfo extends BaseRoomUserInfo implements Serializable{
    protected String flag;
    protected int follow;
    protected boolean isadmin;
    protected int fansCount;
    protected int live_invisible;
    private int iam_chatroyal;
    protected String video_price;
    protected int verifyLevel;
    protected boolean isSelecte;
    private NobleInfoBean noble_info;
    protected int emptyUserFlag;
    protected String chatRoomId;
    private VipBaseBean vip_info;
    private RoomUserTools tools;

    public NobleInfoBean getNoble_info() {
        return noble_info;
    }

    public void setNoble_info(NobleInfoBean noble_info) {
        this.noble_info = noble_info;
    }

    public String getFlag() {
        // TextUtils.isEmpty covers both null and "", so callers never get null here; UserCardInfo
        // overrides this getter and returns the raw field instead.
        if(TextUtils.isEmpty(flag)){
            return "";
        }
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public boolean getIsadmin() {
        return isadmin;
    }

    public void setIsadmin(boolean isadmin) {
        this.isadmin = isadmin;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getLive_invisible() {
        return live_invisible;
    }

    public void setLive_invisible(int live_invisible) {
        this.live_invisible = live_invisible;
    }

    public VipBaseBean getVip_info() {
        return vip_info;
    }

    public void setVip_info(VipBaseBean vip_info) {
        this.vip_info = vip_info;
    }

    public String getVideo_price() {
        return video_price;
    }

    public void setVideo_price(String video_price) {
        this.video_price = video_price;
    }

    public int getVerifyLevel() {
        return verifyLevel;
    }

    public void setVerifyLevel(int verifyLevel) {
        this.verifyLevel = verifyLevel;
    }

    public boolean isSelecte() {
        return isSelecte;
    }

    public void setSelecte(boolean selecte) {
        isSelecte = selecte;
    }


    public int getIam_chatroyal() {
        return iam_chatroyal;
    }

    public void setIam_chatroyal(int iam_chatroyal) {
        this.iam_chatroyal = iam_chatroyal;
    }

    /**
     * Package-private, unlike the other fields; UserCard is Serializable, so it travels with this
     * object when serialized.
     */
    UserCard card_frame;

    public UserCard getCard_frame() {
        return card_frame;
    }

    public void setCard_frame(UserCard card_frame) {
        this.card_frame = card_frame;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;

    }

    public int getEmptyUserFlag() {
        return emptyUserFlag;
    }

    public void setEmptyUserFlag(int emptyUserFlag) {
        this.emptyUserFlag = emptyUserFlag;
    }



    /**
     * Two users are equal only when both uids are non-null and equal; if either uid is null the
     * result is false unless it is the same object, so two distinct null-uid users never match.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        // instanceof also accepts subclasses such as UserCardInfo, so a UserCardInfo and a
        // RoomUserInfo with the same uid compare equal.
        if(!(obj instanceof RoomUserInfo)) return false;
        RoomUserInfo roomUserInfo = (RoomUserInfo) obj;
        if(uid != null && roomUserInfo.getUid() != null){
            return uid.equals(roomUserInfo.getUid());
        }
        return false;
    }

    /**
     * Hash is the integer value of uid times 31, or 31 when uid is null; for uid 12 that is 12 *
     * 31 = 372. Equal users share a uid and so share a hash.
     */
    @Override
    public int hashCode() {
        return (uid == null ? 1 : Integer.valueOf(uid)) * 31;
    }

    public RoomUserTools getTools() {
        return tools;
    }

    public void setTools(RoomUserTools tools) {
        this.tools = tools;
    }

    public int getFont_color_light() {
        return font_color_light;
    }

    public void setFont_color_light(int font_color_light) {
        this.font_color_light = font_color_light;
    }

    private int font_color_light;

    /**
     * Place and formatted score of this user in a live room ranking list.
     */
    private int rank;
    private String score_format;

    public int getRank() {
        return rank;
    }

    public String getScore_format() {
        return score_format;
    }
}
