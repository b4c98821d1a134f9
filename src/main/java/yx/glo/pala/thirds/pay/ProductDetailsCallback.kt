/*
 * Receives one product's details; ProductDetailsLoader passes null when the query fails.
 */
package yx.glo.pala.thirds.pay

import com.mt.libpay.model.AppProductDetails

interface ProductDetailsCallback {
    fun onResult(appProductDetails: AppProductDetails?)
}
