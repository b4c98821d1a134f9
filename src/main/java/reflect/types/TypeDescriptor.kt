package reflect.types

/**
 * A descriptor that says whether it is in force; EnabledDescriptor always is.
 */
abstract class TypeDescriptor {
    abstract fun isEnabled(): Boolean
}
