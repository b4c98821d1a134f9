/*
 * Blank activity that hosts a dialog-supplied lifecycle observer and draws edge-to-edge.
 */
package com.bramerel.picker.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import dialog.BetConfirmDialog

/**
 * 空占位Activity
 */
internal class EmptyHandleActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The observer is attached only when the dialog supplies one, and it is attached before
        // super.onCreate runs.
        BetConfirmDialog.lifecycleObserver()?.also { lockStateObserver ->
            this.lifecycle.addObserver(lockStateObserver)
        }
        this.enableEdgeToEdge()
        super.onCreate(savedInstanceState)
    }
}
