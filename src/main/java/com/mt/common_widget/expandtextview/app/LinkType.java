package com.mt.common_widget.expandtextview.app;

/**
 * Tags what a matched span in the expandable text stands for.
 */
public enum LinkType {
    LINK_TYPE,          //超链接
    MENTION_TYPE,       //@人
    SELF                //自定义
}
