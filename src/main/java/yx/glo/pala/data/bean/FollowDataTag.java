/*
 * Pairs a tag name with an int position; the fixed serialVersionUID keeps serialized copies
 * readable after compatible changes to the class.
 */
package yx.glo.pala.data.bean;

import java.io.Serializable;

public class FollowDataTag implements Serializable {

	private static final long serialVersionUID = 5448877890720968357L;
	
	private String tagName;
	
	private int tagPos;
	

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public int getTagPos() {
		return tagPos;
	}

	public void setTagPos(int tagPos) {
		this.tagPos = tagPos;
	}
}
