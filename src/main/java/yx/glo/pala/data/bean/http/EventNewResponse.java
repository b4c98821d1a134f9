/*
 * Wraps a reply whose payload holds two independent Event lists, dragEvent and fixedEvent, read
 * through getData; EventData is static, so it can be built without a response.
 */
package yx.glo.pala.data.bean.http;

import com.mt.http.bean.HttpBaseResponse;

import java.util.List;

import yx.glo.pala.data.bean.Event;

public class EventNewResponse extends HttpBaseResponse{

    private EventData data;

    public EventData getData() {
        return data;
    }

    public void setData(EventData data) {
        this.data = data;
    }

    public static class EventData {

        /**
         * Each list is null until set, so an empty list and a missing one are different states
         * here.
         */
        private List<Event> dragEvent;
        private List<Event> fixedEvent;

        public List<Event> getDragEvent() {
            return dragEvent;
        }

        public List<Event> getFixedEvent() {
            return fixedEvent;
        }

        public void setDragEvent(List<Event> dragEvent) {
            this.dragEvent = dragEvent;
        }

        public void setFixedEvent(List<Event> fixedEvent) {
            this.fixedEvent = fixedEvent;
        }
    }
}
