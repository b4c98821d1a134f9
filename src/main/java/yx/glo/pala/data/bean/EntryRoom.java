/*
 * Extends BaseRoomMsg with eleven fields: level, face and image strings, a nickname, an honor
 * flag, an id, sex, two durations and two widths. Each field has a plain getter and setter;
 * nothing is computed or validated. Because it is Serializable, BaseRoomMsg's own fields are
 * serialized only if that class is Serializable too; otherwise deserialization rebuilds them
 * through its no-argument constructor.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;

import yx.glo.pala.data.bean.livebean.BaseRoomMsg;

public class EntryRoom extends BaseRoomMsg implements Serializable {

	    private int level;
	    private String appface;
	    private String nickname;
	    /**
	     * is_honor is an int, so any number can be stored, not only 0 or 1.
	     */
	    private int is_honor;
	    private int id;
	    /**
	     * Both durations are longs with no unit stated in this class; they are stored as given and
	     * default to 0.
	     */
	    private long enter_move_duration;
	    private long enter_pause_duration;
	    private String img_url;
	    private int sex;
	    /**
	     * msg_width and name_width are plain ints stored alongside the message; this class never
	     * measures text to fill them.
	     */
	    private int msg_width;
	    private int name_width;

	    public int getLevel() {
	        return level;
	    }

	    public void setLevel(int level) {
	        this.level = level;
	    }

	    public String getAppface() {
	        return appface;
	    }

	    public void setAppface(String appface) {
	        this.appface = appface;
	    }

	    public String getNickname() {
	        return nickname;
	    }

	    public void setNickname(String nickname) {
	        this.nickname = nickname;
	    }

	    public int getIs_honor() {
	        return is_honor;
	    }

	    public void setIs_honor(int is_honor) {
	        this.is_honor = is_honor;
	    }

	    public int getId() {
	        return id;
	    }

	    public void setId(int id) {
	        this.id = id;
	    }

	    public long getEnter_move_duration() {
	        return enter_move_duration;
	    }

	    public void setEnter_move_duration(long enter_move_duration) {
	        this.enter_move_duration = enter_move_duration;
	    }

	    public long getEnter_pause_duration() {
	        return enter_pause_duration;
	    }

	    public void setEnter_pause_duration(long enter_pause_duration) {
	        this.enter_pause_duration = enter_pause_duration;
	    }

	    public String getImg_url() {
	        return img_url;
	    }

	    public void setImg_url(String img_url) {
	        this.img_url = img_url;
	    }

	    public int getSex() {
	        return sex;
	    }

	    public void setSex(int sex) {
	        this.sex = sex;
	    }

	    public int getMsg_width() {
	        return msg_width;
	    }

	    public void setMsg_width(int msg_width) {
	        this.msg_width = msg_width;
	    }

	    public int getName_width() {
	        return name_width;
	    }

	    public void setName_width(int name_width) {
	        this.name_width = name_width;
	    }

	
}
