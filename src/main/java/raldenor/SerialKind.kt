/*
 * Kinds are singletons; toString and hashCode use the object's simple class name, such as
 * "EnumKind".
 */
package raldenor

public sealed class SerialKind {
    public object EnumKind : SerialKind()
    public object ContextualKind : SerialKind()

    public override fun hashCode(): Int = toString().hashCode()
    public override fun toString(): String = this::class.simpleName!!
}
