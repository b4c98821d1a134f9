package com.mt.faceverification.base

/**
 * Declares a single no-argument start entry point for detection implementations.
 */
interface FaceDetectionStrategyInterface {
    fun start()
}
