/*
 * Cache of per-user message settings for the current account: uid lists for friends, up, no-push
 * and outer-show membership, plus remark names, all tagged with an md5 value. The is* checks and
 * getRemarkName answer lookups for a single uid and return false or null when the uid or the list
 * is missing. setData replaces the cached lists from a fresh copy unless the md5 shows nothing
 * changed.
 */
package yx.glo.pala.data.bean.cache;

import java.util.List;

import yx.glo.pala.data.bean.msg.UserShip;

public class MsgUserCache {
    /**
     * Resets every field to null except outer_show_list, which keeps its value.
     */
    public void clear() {
        setList(null);
        setNopush(null);
        setRemarkname(null);
        setUp(null);
        setMd5(null);
    }

    private List<String> list;
    private List<String> up;
    private List<String> nopush;
    /**
     * Package-private, unlike the other fields, so code in this package can reach it directly.
     */
    List<UserShip> remarkname;
    private List<String> outer_show_list;
    private String md5;

    public List<String> getList() {
        return list;
    }

    public List<String> getUp() {
        return up;
    }

    public List<String> getNopush() {
        return nopush;
    }

    public List<UserShip> getRemarkname() {
        return remarkname;
    }

    public String getMd5() {
        return md5;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setUp(List<String> up) {
        this.up = up;
    }

    public void setNopush(List<String> nopush) {
        this.nopush = nopush;
    }

    public void setRemarkname(List<UserShip> remarkname) {
        this.remarkname = remarkname;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public List<String> getOuter_show_list() {
        return outer_show_list;
    }

    public void setOuter_show_list(List<String> outer_show_list) {
        this.outer_show_list = outer_show_list;
    }

    /**
     * Linear scan that returns the first matching entry's name, so with duplicate uids the
     * earliest wins. It returns null when uid is null, the list is unset, or nothing matches.
     */
    public String getRemarkName(String uid) {
        if (uid != null && remarkname != null) {
            for (UserShip userShipper : remarkname) {
                if (uid.equals(userShipper.getUid())) {
                    return userShipper.getName();
                }
            }
        }
        return null;
    }

    public boolean isFriend(String uid) {
        // The size check only skips the call on an empty list; contains compares with equals, so
        // the uid must match the stored string exactly.
        return uid != null && list != null && list.size() > 0 && list.contains(uid);
    }

    public boolean isOuterShowList(String uid) {
        return uid != null && outer_show_list != null && outer_show_list.size() > 0 && outer_show_list.contains(uid);
    }

    public boolean isNoPush(String uid) {
        return uid != null && nopush != null && nopush.size() > 0 && nopush.contains(uid);
    }

    public boolean isUp(String uid) {
        return uid != null && up != null && up.size() > 0 && up.contains(uid);
    }

    /**
     * msg must not be null, because msg.getMd5() is called at once. The skip uses endsWith, not
     * equals: a cached md5 of "abc123" with an incoming "123" counts as unchanged, so nothing is
     * copied.
     */
    public void setData(MsgUserCache msg) {
        if (md5 != null && msg.getMd5() != null && md5.endsWith(msg.getMd5())) return;
        // The lists are copied by reference, so this cache and msg now share the same list
        // objects. outer_show_list is not copied.
        setList(msg.getList());
        setNopush(msg.getNopush());
        setRemarkname(msg.getRemarkname());
        setUp(msg.getUp());
        setMd5(msg.getMd5());
    }

}
