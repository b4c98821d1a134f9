/*
 * Holds ten fields describing a room that a Banner can point to: nine strings and one int flag,
 * isLive. Each field has a plain getter and setter that only assigns, with no checks. No
 * serialVersionUID is declared, so the JVM computes one from the class shape, and adding, removing
 * or retyping a field changes the serialized form that Banner carries.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;

public class BannerRoomInfo implements Serializable{

	private String roombg;

	private String nickname;

	private String tuid;

	private String param;

	private String url;

	private String numid;

	/**
	 * isLive is an int rather than a boolean, so any number can be stored; it reads 0 until set.
	 */
	private int isLive;

	private String uid;

	private String appface;

	private String pullStream;

	public String getAppface() {
		return appface;
	}

	public void setAppface(String appface) {
		this.appface = appface;
	}

	public String getPullStream() {
		return pullStream;
	}

	public void setPullStream(String pullStream) {
		this.pullStream = pullStream;
	}

	public int getIsLive() {
		return isLive;
	}

	public void setIsLive(int isLive) {
		this.isLive = isLive;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getRoombg() {
		return roombg;
	}

	public void setRoombg(String roombg) {
		this.roombg = roombg;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getTuid() {
		return tuid;
	}

	public void setTuid(String tuid) {
		this.tuid = tuid;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getNumid() {
		return numid;
	}

	public void setNumid(String numid) {
		this.numid = numid;
	}
}
