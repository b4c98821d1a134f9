/*
 * Face result whose status defaults to 0; id and action have no defaults, so decoding fails if
 * either is missing.
 */
package com.mt.faceverification.net

import kotlinx.serialization.Serializable

@Serializable
data class FaceResultBean(var status: Int? = 0,
                         var `id`: String,
                         var action: String
) {}
