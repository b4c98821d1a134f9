/*
 * Enum of two purchase type constants; neither carries fields or behavior.
 */
package yx.glo.pala.thirds.pay.utils;

public enum PurchaseAdapter$PurchaseFactory$PurchaseType {
    GOOGLE(),
    HUAWEI()
}
