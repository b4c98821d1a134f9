/*
 * Mutable bean for one feed post, holding the poster's profile fields, text, media, counters,
 * avatar lists, comments, banner entries and interaction state, with getters and setters that
 * store and return values unchanged. Its one piece of logic is getItemType, which a multi-item
 * list adapter calls to choose a row layout from the type string and image count. Two static
 * nested Serializable classes sit alongside: DynamicBanner carries a title, image and uri type and
 * parameter, and CommentData bundles comment-related values with a reference back to a Dynamic.
 * Unset strings and lists are null and unset ints are 0.
 */
package yx.glo.pala.data.bean.dynamic;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

import yx.glo.pala.data.bean.Banner;
import yx.glo.pala.data.bean.RoomHonor;
import yx.glo.pala.data.bean.http.vip.VipBaseBean;
import yx.glo.pala.data.bean.noble.NobleInfoBean;

/**
 * Implements MultiItemEntity so instances can be mixed with other entries such as DynamicEmpty in
 * one adapter, told apart by getItemType.
 */
public class Dynamic extends TranslateModel implements MultiItemEntity {

    /**
     * Int read through getShow_rec_comment; no values are interpreted inside this class.
     */
    private int show_rec_comment;

    /**
     * Comments attached to the post; the getter returns this list itself and the setter keeps the
     * caller's reference.
     */
    private List<DynamicComment> comments;


    /**
     * imgs drives getItemType: a "pic" post picks its layout from this list's size, and a null or
     * empty list sends it to the default type 5.
     */
    private List<DynamicImg> imgs;
    /**
     * A single DynamicImg separate from imgs; getItemType never looks at it and decides "video"
     * posts by the type string alone.
     */
    private DynamicImg video;

    /**
     * Also read and written through getCommentnum and setCommentnum, which share this field.
     */
    private int comment_num;
    private int sub_type;

    private int canRealtime;
    private String chartRoom_id;
    /**
     * canRealtime, chartRoom_id and chat_up are set independently; chartRoom_id is a plain string
     * not tied to room_id.
     */
    private int chat_up;

    /**
     * Serializable link entry with four strings; uri_type and uri_param are stored as given, with
     * no parsing here.
     */
    public static class DynamicBanner implements Serializable {
        private String uri_type;
        private String image;
        private String title;

        public String getImage() {
            return image;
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

        public void setImage(String image) {
            this.image = image;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUri_param(String uri_param) {
            this.uri_param = uri_param;
        }

        public void setUri_type(String uri_type) {
            this.uri_type = uri_type;
        }

        private String uri_param;
    }

    /**
     * Entries of the shared Banner type, not DynamicBanner; the getter and setter pass the list
     * reference straight through.
     */
    private List<Banner> banner_list;

    private String self_avatar_thumbnail;
    /**
     * Avatar lists and the int counts beside them are set independently, so a count need not match
     * its list's size.
     */
    private List<String> zan_avatar_list;
    private int zannum;
    private List<String> gift_avatar_list;
    private int giftnum;
    private List<String> comment_avatar_list;
    private int visible;

    private String distance;
    private String from;

    public int getLevel() {
        return level;
    }

    private int level;

    public int getSex() {
        return sex;
    }

    public String getAppface() {
        return appface;
    }

    public String getDistance() {
        return distance;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public int getAge() {
        return age;
    }

    public int getCommentflg() {
        return commentflg;
    }

    public int getGiftflg() {
        return giftflg;
    }

    public int getLive_status() {
        return live_status;
    }

    public String getRoom_id() {
        return room_id;
    }

    public int getOnlineflg() {
        return onlineflg;
    }

    public String getSelf_avatar_thumbnail() {
        return self_avatar_thumbnail;
    }

    public int getZanflg() {
        return zanflg;
    }

    /**
     * sex is an int in this class, while the comment beans store sex as a string.
     */
    private int sex;

    private String appface;
    private String content;
    private String time;
    private int age;
    private int commentflg;
    private int zanflg;
    private int giftflg;
    private int live_status;
    private String room_id;
    private int onlineflg;
    private int noticeflg;
    private String uid;
    private String uname;
    /**
     * Nested profile beans; null when absent, and the getters return them without defaults.
     */
    private NobleInfoBean noble_info;
    private VipBaseBean vip_info;

    public NobleInfoBean getNoble_info() {
        return noble_info;
    }

    public void setNoble_info(NobleInfoBean noble_info) {
        this.noble_info = noble_info;
    }

    public VipBaseBean getVip_info() {
        return vip_info;
    }

    public void setVip_info(VipBaseBean vip_info) {
        this.vip_info = vip_info;
    }

    public String getLocation() {
        return location;
    }

    /**
     * location and distance are separate strings; neither is derived from the other here.
     */
    private String location;
    private String dynamic_id;
    private RoomHonor honor;
    /**
     * nickname_colors is stored as one unparsed string.
     */
    private String nickname_colors;


    public String getDynamic_id() {
        return dynamic_id;
    }

    public int getParing() {
        return paring;
    }

    /**
     * paring, verifyLevel, isVerfy and interactAnimType are plain ints with no range checks.
     */
    private int paring;
    private int verifyLevel;
    private int isVerfy;
    private String skill;
    private int interactAnimType;
    // 是否是已赞
    private int isZanJust;
    public void setBanner_list(List<Banner> banner_list) {
        this.banner_list = banner_list;
    }

    public int getCanRealtime() {
        return canRealtime;
    }

    public void setCanRealtime(int canRealtime) {
        this.canRealtime = canRealtime;
    }

    public String getChartRoom_id() {
        return chartRoom_id;
    }

    public int getChat_up() {
        return chat_up;
    }

    public void setChat_up(int chat_up) {
        this.chat_up = chat_up;
    }

    public int getIsVerfy() {
        return isVerfy;
    }

    public int getIsZanJust() {
        return isZanJust;
    }

    public void setIsZanJust(int isZanJust) {
        this.isZanJust = isZanJust;
    }

    public int getInteractAnimType() {
        return interactAnimType;
    }

    public void setInteractAnimType(int interactAnimType) {
        this.interactAnimType = interactAnimType;
    }

    public int getVerifyLevel() {
        return verifyLevel;
    }

    public String getNickname_colors() {
        return nickname_colors;
    }

    public void setNickname_colors(String nickname_colors) {
        this.nickname_colors = nickname_colors;
    }

    private String type;


    public DynamicImg getVideo() {
        return video;
    }

    public void setVideo(DynamicImg video) {
        this.video = video;
    }

    public List<DynamicComment> getComments() {
        return comments;
    }

    public RoomHonor getHonor() {
        return honor;
    }

    public List<DynamicImg> getImgs() {
        return imgs;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setComments(List<DynamicComment> comments) {
        this.comments = comments;
    }

    public void setHonor(RoomHonor honor) {
        this.honor = honor;
    }

    public void setImgs(List<DynamicImg> imgs) {
        this.imgs = imgs;
    }

    /**
     * 动态跳转配置
     */
    public List<Banner> getBanner_list() {
        return banner_list;
    }

    public int getZannum() {
        return zannum;
    }

    public int getGiftnum() {
        return giftnum;
    }

    public List<String> getComment_avatar_list() {
        return comment_avatar_list;
    }

    public int getSub_type() {
        return sub_type;
    }



    public int getNoticeflg() {
        return noticeflg;
    }


    public List<String> getGift_avatar_list() {
        return gift_avatar_list;
    }

    public int getComment_num() {
        return comment_num;
    }

    public List<String> getZan_avatar_list() {
        return zan_avatar_list;
    }

    public int getVisible() {
        return visible;
    }

    public String getFrom() {
        return from;
    }


    public int getShow_rec_comment() {
        return show_rec_comment;
    }


    private int anchor_input;


    // 锚点评论id
    private String anchor_comment_id;


    public void setSex(int sex) {
        this.sex = sex;
    }


    public void setLevel(int level) {
        this.level = level;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCommentflg(int commentflg) {
        this.commentflg = commentflg;
    }

    public void setZanflg(int zanflg) {
        this.zanflg = zanflg;
    }

    public void setGiftflg(int giftflg) {
        this.giftflg = giftflg;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setOnlineflg(int onlineflg) {
        this.onlineflg = onlineflg;
    }

    public void setNoticeflg(int noticeflg) {
        this.noticeflg = noticeflg;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setLocation(String location) {
        this.location = location;
    }


    public void setFrom(String from) {
        this.from = from;
    }


    
    public void setZan_avatar_list(List<String> zan_avatar_list) {
        this.zan_avatar_list = zan_avatar_list;
    }

    public void setZannum(int zannum) {
        this.zannum = zannum;
    }

    public void setGift_avatar_list(List<String> gift_avatar_list) {
        this.gift_avatar_list = gift_avatar_list;
    }

    public void setGiftnum(int giftnum) {
        this.giftnum = giftnum;
    }

    public void setComment_avatar_list(List<String> comment_avatar_list) {
        this.comment_avatar_list = comment_avatar_list;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    /**
     * comment_num under the name the list screens use.
     */
    public int getCommentnum() {
        return comment_num;
    }

    /**
     * Writes comment_num too, so setCommentnum(3) followed by getComment_num() gives 3; the two
     * name pairs can never diverge.
     */
    public void setCommentnum(int commentnum) {
        this.comment_num = commentnum;
    }


    public void setSelf_avatar_thumbnail(String self_avatar_thumbnail) {
        this.self_avatar_thumbnail = self_avatar_thumbnail;
    }


    public void setShow_rec_comment(int show_rec_comment) {
        this.show_rec_comment = show_rec_comment;
    }


    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }


    public void setParing(int paring) {
        this.paring = paring;
    }


    public void setVerifyLevel(int verifyLevel) {
        this.verifyLevel = verifyLevel;
    }

    public void setIsVerfy(int isVerfy) {
        this.isVerfy = isVerfy;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public int getAnchor_input() {
        return anchor_input;
    }

    public void setAnchor_input(int anchor_input) {
        this.anchor_input = anchor_input;
    }

    public String getAnchor_comment_id() {
        return anchor_comment_id;
    }

    public void setAnchor_comment_id(String anchor_comment_id) {
        this.anchor_comment_id = anchor_comment_id;
    }


    public void setChartRoom_id(String chartRoom_id) {
        this.chartRoom_id = chartRoom_id;
    }

    /**
     * Serializable holder of comment-related values: ids, a list position, a reply flag, receiver,
     * face and nickname strings, a type, a form string and the Dynamic they relate to.
     */
    public static class CommentData implements Serializable {
        private int commentId;
        private int position;
        /**
         * isReply starts false and commentType starts 0, so a freshly built instance reads as a
         * non-reply of type 0 until the setters run.
         */
        private boolean isReply = false;
        private String receiverId;
        private String type;
        private String commentAppFace;
        private String commentNickName;
        private int commentType = 0;
        private String form;
        /**
         * Holds a reference to the Dynamic, not a copy, so later changes to that post are visible
         * through getDynamic.
         */
        private Dynamic dynamic;

        public String getCommentAppFace() {
            return commentAppFace;
        }

        public int getCommentId() {
            return commentId;
        }

        public String getCommentNickName() {
            return commentNickName;
        }

        public int getCommentType() {
            return commentType;
        }

        public Dynamic getDynamic() {
            return dynamic;
        }

        public String getForm() {
            return form;
        }

        public int getPosition() {
            return position;
        }

        public String getReceiverId() {
            return receiverId;
        }

        public String getType() {
            return type;
        }

        public boolean isReply() {
            return isReply;
        }

        public void setCommentAppFace(String commentAppFace) {
            this.commentAppFace = commentAppFace;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public void setCommentNickName(String commentNickName) {
            this.commentNickName = commentNickName;
        }

        public void setCommentType(int commentType) {
            this.commentType = commentType;
        }

        public void setDynamic(Dynamic dynamic) {
            this.dynamic = dynamic;
        }

        public void setForm(String form) {
            this.form = form;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setReceiverId(String receiverId) {
            this.receiverId = receiverId;
        }

        public void setReply(boolean reply) {
            isReply = reply;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Maps the post to a layout type: "video" gives 2, "banner" gives 9, and "pic" with images
     * gives 1, 3, 10 or 11 for one to four images and 12 for five or more. Anything else,
     * including a null type or a "pic" post with null or empty imgs, falls through to 5. Matching
     * uses equals, so the case must match exactly.
     */
    @Override
    public int getItemType() {
        if (type != null) {
            // Without the null and size checks a null list would throw and an empty one would
            // reach the final else and return 12; with them both fall through to 5.
            if (type.equals("pic") && getImgs() != null && getImgs().size() > 0) {


                int num = getImgs().size();

                // Worked case: three images give num 3 and type 10; seven images fail every
                // equality test and give 12.
                if (num == 1) {
                    return 1;
                } else if (num == 2) {
                    return 3;
                } else if (num == 3){
                    return 10;
                }else if(num == 4){
                    return 11;
                }else {
                    return 12;
                }
            } else if (type.equals("video")) {

                return 2;
            }else if (type.equals("banner")) {

                return 9;
            }
        }
        // Default type 5, distinct from the 0 that DynamicEmpty returns, so placeholders and posts
        // never share a type value.
        return 5;

    }

    public String getUid() {
        return uid;
    }

    /**
     * last_interact_type and current_interact_type both start at 0 and change only through their
     * setters; nothing here compares or updates one from the other.
     */
    private int last_interact_type = 0;

    public int getCurrent_interact_type() {
        return current_interact_type;
    }

    public int getLast_interact_type() {
        return last_interact_type;
    }

    public void setLast_interact_type(int last_interact_type) {
        this.last_interact_type = last_interact_type;
    }

    public void setCurrent_interact_type(int current_interact_type) {
        this.current_interact_type = current_interact_type;
    }

    private int current_interact_type;
}
