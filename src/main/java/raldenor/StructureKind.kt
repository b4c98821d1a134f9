/*
 * Structure kinds inherit SerialKind's name-based toString and hashCode, such as "MapKind".
 */
package raldenor

public sealed class StructureKind : SerialKind() {
    public object ClassKind : StructureKind()
    public object ListKind : StructureKind()
    public object MapKind : StructureKind()
    public object ObjectKind : StructureKind()
}
