/*
 * Holds an int cat, a Feed, a long timeline and a String uid with plain accessors. It is not
 * Serializable.
 */
package yx.glo.pala.data.bean;

public class OfficialBean {
    private int cat;
    private Feed feed;
    /**
     * Being a long, this holds values beyond the int range without overflow; it reads 0 when
     * unset.
     */
    private long timeline;
    private String uid;

    public int getCat() {
        return this.cat;
    }

    public Feed getFeed() {
        return this.feed;
    }

    public long getTimeline() {
        return this.timeline;
    }

    public String getUid() {
        return this.uid;
    }

    public void setCat(int cat) {
        this.cat = cat;
    }

    public void setFeed(Feed feed) {
        this.feed = feed;
    }

    public void setTimeline(long timeline) {
        this.timeline = timeline;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
