/*
 * Base descriptor whose isEnabled reports true unless a subclass overrides it.
 */
package reflect.types

abstract class EnabledDescriptor : TypeDescriptor() {
    override fun isEnabled(): Boolean {
        return true
    }
}
