package app.call;

/**
 * Process-wide holder for one int call state, starting at 0.
 */
public class CallState {
    private static CallState instance = new CallState();

    private int value = 0;

    public static CallState getInstance() {
        return instance;
    }

    public synchronized int getValue() {
        return value;
    }

    public synchronized void setValue(int _value) {
        this.value = _value;
    }

}
