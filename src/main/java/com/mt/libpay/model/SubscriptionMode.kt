/*
 * Declares two subscription mode constants, SingleMode and MultiModal, with no behavior attached.
 */
package com.mt.libpay.model

enum class SubscriptionMode {
    SingleMode, MultiModal
}
