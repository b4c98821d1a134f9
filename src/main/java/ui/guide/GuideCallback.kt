/*
 * Callbacks that a quick guide overlay invokes on a target click or on dismissal.
 */
package ui.guide

interface GuideCallback {
    fun onNext()

    /**
     * 快速引导关闭
     */
    fun onDismissed()
}
