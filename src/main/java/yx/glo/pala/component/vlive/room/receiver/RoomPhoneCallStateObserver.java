/*
 * Keeps one process-wide instance, created through a holder class, that holds a list of integer
 * observers for auto hang-up notices. Callers register or unregister through observeAutoHangUp,
 * which logs the request and passes it to a generic add-or-remove helper.
 */
package yx.glo.pala.component.vlive.room.receiver;

import logging.Logger;

import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;

public class RoomPhoneCallStateObserver {

    private final String tag = "RPCallStateObserver";

    private int count = 0;
    private PhoneCallStateEnum callState = PhoneCallStateEnum.IDLE;
    private List<Observer<Integer>> autoHangUpObservers = new ArrayList<>(1);

    public RoomPhoneCallStateObserver() {
    }

    private static class InstanceHolder {
        public final static RoomPhoneCallStateObserver instance = new RoomPhoneCallStateObserver();
    }

    /**
     * The holder class is loaded, and the instance built, only on the first call, and class
     * initialization makes that creation happen once.
     */
    public static RoomPhoneCallStateObserver getInstance() {
        return InstanceHolder.instance;
    }

    public enum PhoneCallStateEnum {
        IDLE,
        INCOMING_CALL,
        DIALING_OUT,
        DIALING_IN
    }

    /**
     * Adds on true and removes on false, and a null list or observer does nothing. The list allows
     * duplicates, so an observer registered twice needs two unregister calls before it is gone.
     */
    private <T> void updateObservers(List<Observer<T>> observers, Observer<T> observer, boolean observe) {
        if (observers == null || observer == null) {
            return;
        }
        if (observe) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    //监听本地打电话给朋友或者来自远端的朋友打给自己电话的自动挂断广播
    public void observeAutoHangUp(Observer<Integer> observer, boolean register) {
        Logger.getInstance().info(tag, "observeAutoHangUpForLocalPhone->" + observer + "#" + register);
        updateObservers(autoHangUpObservers, observer, register);
    }
}
