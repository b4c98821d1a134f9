/*
 * Loading indicator contract: show after a delay, or dismiss it.
 */
package com.mt.http.iface;

public interface ILoading {

    /**
     * 延迟显示
     */
    public void delayShow();

    /**
     * 取消显示
     */
    public void dismiss();
}
