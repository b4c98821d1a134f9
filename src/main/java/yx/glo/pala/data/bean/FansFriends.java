/*
 * Holds 15 fields of a user record, mixing strings, ints and the nested RoomHonor and
 * NobleInfoBean objects, each with a plain getter and setter. isfans is a String here but an int
 * in FollowFriends, and uid is a String here but an int in CloseFriends, so code moving data
 * between these classes must convert types.
 */
package yx.glo.pala.data.bean;

import yx.glo.pala.data.bean.noble.NobleInfoBean;

public class FansFriends {


	private String level;
	private String intro;
	private String nickname_colors;
	private String uid;
	/**
	 * Kept as text, so checks against it compare strings rather than numbers; it is null, not "0",
	 * until set.
	 */
	private String isfans;
	private int charmLevel;
	private int sex;
	private int wealthLevel;
	private String numid;
	private String appface;
	/**
	 * Both nested objects stay null until set; callers must check before reading from them.
	 */
	private RoomHonor honor;
	private NobleInfoBean noble_info;
	/**
	 * follow and isfans are stored separately; nothing here keeps them consistent with each other.
	 */
	private int follow;
	private int age;
	private String nickname;

	public String getLevel() {
		return level;
	}
	public String getIntro() {
		return intro;
	}

	public String getNickname_colors() { return nickname_colors; }

	public void  setNickname_colors(String nickname_colors) { this.nickname_colors = nickname_colors;}

	public void setIntro(String intro) { this.intro = intro; }

	public void setLevel(String level) {
		this.level = level;
	}
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getIsfans() {
		return isfans;
	}

	public void setIsfans(String isfans) {
		this.isfans = isfans;
	}


	public int getCharmLevel() {
		return charmLevel;
	}

	public void setCharmLevel(int charmLevel) {
		this.charmLevel = charmLevel;
	}

	public int  getWealthLevel() {
		return wealthLevel;
	}

	public void setWealthLevel(int wealthLevel) {
		this.wealthLevel = wealthLevel;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getNumid() {
		return numid;
	}

	public void setNumid(String numid) {
		this.numid = numid;
	}

	public String getAppface() {
		return appface;
	}

	public void setAppface(String appface) {
		this.appface = appface;
	}

	public RoomHonor getHonor() {
		return honor;
	}

	public void setHonor(RoomHonor honor) {
		this.honor = honor;
	}

	public NobleInfoBean getNoble_info() {
		return noble_info;
	}

	public void setNoble_info(NobleInfoBean noble_info) {
		this.noble_info = noble_info;
	}

	public int getFollow() {
		return follow;
	}

	public void setFollow(int follow) {
		this.follow = follow;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}




}
