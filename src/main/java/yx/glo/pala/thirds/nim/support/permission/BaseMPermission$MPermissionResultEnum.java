/*
 * Declares three permission result constants, with no fields or behaviour of their own.
 */
package yx.glo.pala.thirds.nim.support.permission;

public enum BaseMPermission$MPermissionResultEnum {
        GRANTED, DENIED, DENIED_NEVER_ASK_AGAIN
    }
