/*
 * Logs messages through java.util.logging with an optional tag prefix that alternates between
 * calls; the class itself cannot be instantiated, so only its companion functions are used.
 */
package com.mt.http.net.logging

/**
 * 日志工具类
 */
open class I protected constructor() {

    init {
        // Throwing here makes every construction fail, including construction from subclasses.
        throw UnsupportedOperationException()
    }

    companion object {

        private var index = 0

        private val prefix = arrayOf(". ", " .")

        /**
         * 获取前缀
         */
        private fun getFinalTag(tag: String, isLogHackEnable: Boolean): String {
            var tag = tag
            if (isLogHackEnable) {
                // The index flips 0, 1, 0 on each enabled call, so tag Net becomes " .Net" and
                // then ". Net"; this state is shared by all callers.
                index = index xor 1
                tag = prefix[index] + tag
            }
            return tag
        }

        /**
         * Logs [msg] at INFO when [type] is 4, otherwise at WARNING.
         */
       fun log(type: Int, tag: String, msg: String?, isLogHackEnable: Boolean) {
            val finalTag = getFinalTag(tag, isLogHackEnable)
            val logger = java.util.logging.Logger.getLogger(if (isLogHackEnable) finalTag else tag)
            if (type == 4) {
                logger.log(java.util.logging.Level.INFO, msg)
            } else {
                logger.log(java.util.logging.Level.WARNING, msg)
            }
        }
    }
}
