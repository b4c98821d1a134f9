/*
 * Callback interface with a single method that receives one integer when a scroll changes.
 */
package yx.glo.pala.component.dynamic.comment.new0.view

interface ScrollListener {
    fun onScrollChanged(num: Int)
}
