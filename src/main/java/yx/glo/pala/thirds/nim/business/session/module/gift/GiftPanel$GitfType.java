/*
 * Declares three gift type constants, with no fields or behaviour of their own.
 */
package yx.glo.pala.thirds.nim.business.session.module.gift;

public enum GiftPanel$GitfType {
        COMMON,
        SPECIAL,
        PACKAGE
    }
