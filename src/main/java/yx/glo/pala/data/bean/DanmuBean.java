/*
 * Holds a display item with title, message and photo URL strings, and vip, index and width ints,
 * all through plain accessors with no checks.
 */
package yx.glo.pala.data.bean;

public class DanmuBean {
	private String title;
	private String msg;
	private String photoUrl;
	private int vip;
	private int index;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	private int width;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Prints all six fields in the order title, msg, photoUrl, vip, index, width; null strings
	 * appear as the word null because string concatenation converts them.
	 */
	@Override
	public String toString() {
		return "DanmuBean [title=" + title + ", msg=" + msg + ", photoUrl=" + photoUrl + ", vip=" + vip + ", index="
				+ index + ", width=" + width + "]";
	}

}
