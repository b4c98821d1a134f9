/*
 * Holds 15 fields of a user record with plain getters and setters, matching FansFriends field for
 * field except that isfans is an int here. Fields and accessors are interleaved rather than
 * grouped, so the declarations of wealthLevel, honor and noble_info appear after their accessors.
 */
package yx.glo.pala.data.bean;

import yx.glo.pala.data.bean.noble.NobleInfoBean;

public class FollowFriends {

	/**
	 * level is a String while charmLevel and wealthLevel are ints, so comparing these levels needs
	 * a conversion.
	 */
	private String level;

	private String nickname_colors;
	private String uid;
	/**
	 * An int here, so an unset value reads 0; in FansFriends the same field is a String that reads
	 * null.
	 */
	private int isfans;
	private int charmLevel;
	private int sex;
	public int getWealthLevel() {
		return wealthLevel;
	}

	public void setWealthLevel(int wealthLevel) {
		this.wealthLevel = wealthLevel;
	}

	private int wealthLevel;
	private String numid;
	private String appface;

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

	/**
	 * Both nested objects stay null until set; check before reading from them.
	 */
	private RoomHonor honor;
	private NobleInfoBean noble_info;
	/**
	 * follow and isfans are independent ints; no setter updates one from the other.
	 */
	private int follow;
	private int age;
	private String nickname;

	private String intro;

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getNickname_colors() {
		return nickname_colors;
	}

	public void setNickname_colors(String nickname_colors) {
		this.nickname_colors = nickname_colors;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getIsfans() {
		return isfans;
	}

	public void setIsfans(int isfans) {
		this.isfans = isfans;
	}

	public int getCharmLevel() {
		return charmLevel;
	}

	public void setCharmLevel(int charmLevel) {
		this.charmLevel = charmLevel;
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
