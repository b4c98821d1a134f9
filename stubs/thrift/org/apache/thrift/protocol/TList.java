// Stand-in for the Thrift fork's TList (org.apache.thrift.protocol, not served): a list's header,
// the type of its elements and their count.
package org.apache.thrift.protocol;

public final class TList {

    public final byte elemType;

    public final int size;

    public TList(byte elemType, int size) {
        this.elemType = elemType;
        this.size = size;
    }
}
