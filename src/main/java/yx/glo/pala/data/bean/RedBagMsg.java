/*
 * Room message that adds red-bag data to the fields inherited from BaseRoomMsg; the nested
 * RedBagInfo holds a count and a countdown.
 */
package yx.glo.pala.data.bean;

import yx.glo.pala.data.bean.livebean.BaseRoomMsg;

public class RedBagMsg extends BaseRoomMsg{
    private RedBagInfo redbaginfo;

    public RedBagInfo getRedbaginfo() {
        return redbaginfo;
    }

    public void setRedbaginfo(RedBagInfo redbaginfo) {
        this.redbaginfo = redbaginfo;
    }

    /**
     * Non-static inner class, so creating one in code needs an enclosing RedBagMsg, as in msg.new
     * RedBagInfo().
     */
    public class RedBagInfo{
        private int count,countdown;

        public int getCount() {
            return count;
        }

        public int getCountdown() {
            return countdown;
        }


        public void setCount(int count) {
            this.count = count;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }
    }
}
