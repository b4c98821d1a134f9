/*
 * Two display states of an expandable text view: expanded or contracted.
 */
package com.mt.common_widget.expandtextview.app;

public enum StatusType {
    STATUS_EXPAND,      //展开
    STATUS_CONTRACT     //收缩
}
