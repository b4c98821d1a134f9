// Stand-in for the Thrift fork's TType (org.apache.thrift.protocol, not served): the type codes of
// the fields and list elements on the wire.
package org.apache.thrift.protocol;

public final class TType {

    public static final byte STOP = 0;
    public static final byte BOOL = 2;
    public static final byte BYTE = 3;
    public static final byte DOUBLE = 4;
    public static final byte I16 = 6;
    public static final byte I32 = 8;
    public static final byte I64 = 10;
    public static final byte STRING = 11;
    public static final byte STRUCT = 12;
    public static final byte LIST = 15;

    private TType() {
    }
}
