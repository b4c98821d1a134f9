/*
 * Holds one mutable, nullable device identifier string, set through the constructor.
 */
package com.mt.faceverification.base

class CommonParamsBean(var X_Client_Device_Id: String?)
