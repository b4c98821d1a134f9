// Stand-in for com.ap.zoloz.hummer.api.ZLZResponse of the ZOLOZ face check SDK (vendor repo only):
// how a check ended.
package com.ap.zoloz.hummer.api;

import java.util.HashMap;
import java.util.Map;

public class ZLZResponse {
    public String retCode;
    public Map<String, String> extInfo = new HashMap<>();
}
