/*
 * Serializable hook whose getDefaultDigest returns null for every recent contact unless a subclass
 * overrides it.
 */
package yx.glo.pala.thirds.nim.api.model.recent;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.Serializable;

public class RecentCustomization implements Serializable {

    public String getDefaultDigest(RecentContact recent) {
        return null;
    }
}
