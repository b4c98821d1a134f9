// Stand-in for com.ap.zoloz.hummer.api.ZLZRequest of the ZOLOZ face check SDK (vendor repo only):
// the settings of one check and the server's client configuration.
package com.ap.zoloz.hummer.api;

import java.util.HashMap;
import java.util.Map;

public class ZLZRequest {
    public Map<String, Object> bizConfig = new HashMap<>();
    public String zlzConfig;
}
