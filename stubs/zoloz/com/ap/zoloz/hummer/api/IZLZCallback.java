// Stand-in for com.ap.zoloz.hummer.api.IZLZCallback of the ZOLOZ face check SDK (vendor repo
// only): the end of a check, completed or interrupted.
package com.ap.zoloz.hummer.api;

public interface IZLZCallback {
    void onCompleted(ZLZResponse response);

    void onInterrupted(ZLZResponse response);
}
