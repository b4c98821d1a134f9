/*
 * Declares access to a request map, its key set and a current PermissionRequest, using raw Map and
 * Set types, so callers must cast elements.
 */
package app.permission.state;

import java.util.Map;
import java.util.Set;

import permissionrequest.PermissionRequest;

public interface PermissionState {
    Map getRequestMap();
    PermissionRequest getRequest();
    Set getKeys();

}
