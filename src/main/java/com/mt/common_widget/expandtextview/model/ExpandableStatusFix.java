/*
 * Lets an object store and report its own StatusType, expanded or contracted.
 */
package com.mt.common_widget.expandtextview.model;

import com.mt.common_widget.expandtextview.app.StatusType;

public interface ExpandableStatusFix {
    void setStatus(StatusType status);

    StatusType getStatus();
}
