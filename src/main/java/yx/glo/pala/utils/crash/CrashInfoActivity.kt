/*
 * Shows the CrashData passed in the "crash_data" extra as labelled text in a layout inflated
 * through view binding.
 */
package yx.glo.pala.utils.crash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.CrashInfoBinding

class CrashInfoActivity : AppCompatActivity() {

    private lateinit var activityCrashInfoLayoutBinding: CrashInfoBinding

    private fun showCrashInfo(crashData: CrashData) {
        val binding = activityCrashInfoLayoutBinding
        binding.type.text = "ExceptionType: ${crashData.exceptionType}"
        binding.className.text = "ClassName: ${crashData.throwClassName}"
        binding.methodName.text = "MethodName: ${crashData.throwMethodName}"
        binding.lineNumber.text = "LineNumber: ${crashData.throwLineNumber}"
        // Cause and stack trace are set without labels, so a null value leaves that view empty.
        binding.cause.text = crashData.cause
        binding.stackTrace.text = crashData.stackTrace
        binding.thread.text = "throwThreadName: ${crashData.throwThreadName}"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before showCrashInfo runs, because that method reads it through
        // the lateinit field.
        activityCrashInfoLayoutBinding = CrashInfoBinding.inflate(layoutInflater)
        setContentView(activityCrashInfoLayoutBinding.root)
        val intent = intent
        if (intent != null) {
            // The extra is cast straight to CrashData under the same key that CrashHandler writes.
            val crashData = intent.getSerializableExtra("crash_data") as CrashData
            showCrashInfo(crashData)
        }
    }


}
