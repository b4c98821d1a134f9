/*
 * Wraps a reply with one IMEvent payload holding a list of Event items and one WeekStar, both
 * stored and returned as they are.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.Event;
import yx.glo.pala.data.bean.WeekStar;

public class IMEventResponse extends HttpBaseResponse {

    public IMEvent getData() {
        return data;
    }

    public void setData(IMEvent data) {
        this.data = data;
    }

    private IMEvent data;

    /**
     * Inner class tied to an enclosing response; event and weekstar are null until set and are
     * independent of each other.
     */
    public class IMEvent{
        private List<Event> event;
        private WeekStar weekstar;

        public List<Event> getEvent() {
            return event;
        }

        public void setEvent(List<Event> event) {
            this.event = event;
        }

        public WeekStar getWeekstar() {
            return weekstar;
        }

        public void setWeekstar(WeekStar weekstar) {
            this.weekstar = weekstar;
        }
    }
}
