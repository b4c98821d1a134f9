// Stand-in for the Thrift fork's TStruct (org.apache.thrift.protocol, not served): a struct's
// header on the wire.
package org.apache.thrift.protocol;

public final class TStruct {

    public final String name;

    public TStruct(String name) {
        this.name = name;
    }
}
