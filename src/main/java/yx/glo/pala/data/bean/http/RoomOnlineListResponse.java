/*
 * Holds a room's online reply. The response's data is a RoomOnlineInfoV2, which carries the online
 * count, md, royal, a tops list and a map of top broadcasters, all read back as set.
 * RoomOnlineInfo, the other static type, keeps broadcast users in a map. Each time that map is
 * read, every user in it is given the same LiveCtr, with audio and video set to 1. Both types
 * extend BasePkMsg.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import yx.glo.pala.data.bean.RoomUserInfo;
import yx.glo.pala.data.bean.http.chatroom.LiveCtr;
import yx.glo.pala.data.bean.pk.BasePkMsg;

public class RoomOnlineListResponse extends HttpBaseResponse {
    /**
     * Typed as RoomOnlineInfoV2, so a RoomOnlineInfo is never reached through getData.
     */
    private RoomOnlineInfoV2 data;

    public RoomOnlineInfoV2 getData() {
        return data;
    }

    public void setData(RoomOnlineInfoV2 data) {
        this.data = data;
    }

    public static class RoomOnlineInfo extends BasePkMsg {
        private Map<Integer, RoomUserInfo> broadcast_users;
        private String md;
        private int online;
        /**
         * Package-private, so classes in this package may write it without calling setRoyal.
         */
        int royal;

        /**
         * One LiveCtr per RoomOnlineInfo, created along with the object and shared by every
         * broadcast user that getBroadcast_users touches.
         */
        LiveCtr ctrl = new LiveCtr();

        public Map<Integer, RoomUserInfo> getBroadcast_users() {
            if (broadcast_users != null) {
                // Reset on every call. Any audio or video change made through a user's ctrl goes
                // back to 1 the next time the map is read.
                ctrl.setAudio(1);
                ctrl.setVideo(1);
                Collection<RoomUserInfo> list = broadcast_users.values();
                Iterator<RoomUserInfo> iterator = list.iterator();
                while (iterator.hasNext()) {
                    // Replaces any ctrl the user already had, unlike the GaldeToStartData version.
                    // Since all users share one object, changing one user's ctrl changes them all.
                    // A null value in the map throws NullPointerException here.
                    iterator.next().setCtrl(ctrl);
                }
            }
            return broadcast_users;
        }

        public String getMd() {
            return md;
        }

        public int getOnline() {
            return online;
        }

        public int getRoyal() {
            return royal;
        }

        public void setBroadcast_users(Map<Integer, RoomUserInfo> broadcast_users) {
            this.broadcast_users = broadcast_users;
        }

        public void setMd(String md) {
            this.md = md;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public void setRoyal(int royal) {
            this.royal = royal;
        }

        @Override
        public String toString() {
            // Prints only online and royal. md and the broadcast users are left out.
            return "RoomOnlineInfo{" +
                    "online=" + online +
                    ", royal=" + royal +
                    '}';
        }
    }

    public static class RoomOnlineInfoV2 extends BasePkMsg {
        private String md;
        private int online;
        int royal;
        private List<RoomUserInfo> tops;
        /**
         * Unlike the map in RoomOnlineInfo, these users are returned as stored, and no ctrl is
         * assigned to them.
         */
        private Map<Integer, RoomUserInfo> tops_broadcaster;

        public String getMd() {
            return md;
        }

        public int getOnline() {
            return online;
        }

        public int getRoyal() {
            return royal;
        }

        public List<RoomUserInfo> getTops() {
            return tops;
        }

        public Map<Integer, RoomUserInfo> getTops_broadcaster() {
            return tops_broadcaster;
        }

        public void setMd(String md) {
            this.md = md;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public void setRoyal(int royal) {
            this.royal = royal;
        }

        public void setTops(List<RoomUserInfo> tops) {
            this.tops = tops;
        }

        public void setTops_broadcaster(Map<Integer, RoomUserInfo> tops_broadcaster) {
            this.tops_broadcaster = tops_broadcaster;
        }

        @Override
        public String toString() {
            // The output starts with the text RoomOnlineInfo, the same prefix the other type uses.
            // tops is rendered by the list's own toString, and md and tops_broadcaster are left
            // out.
            return "RoomOnlineInfo{" +
                    "online=" + online +
                    ", tops=" + tops +
                    ", royal=" + royal +
                    '}';
        }
    }
}
