/*
 * A behavior log entry that adds an action string and a parameter map to BaseLog, storing and
 * returning both as the same references it was given.
 */
package logging;

import java.util.Map;

import logcore.BaseLog;

public class BehaviorLog extends BaseLog {

    private Map<String, String> params;

    private String action;

    public BehaviorLog() {
        super("behavior");
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getAction() {
        return action;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
