// Stand-in for the Thrift fork's protoConstants (org.apache.thrift.internal.protocol, not served):
// the names ThriftUtil uses for the close method, the charset of its text and a null struct.
package org.apache.thrift.internal.protocol;

public final class protoConstants {

    public static final String close = "close";

    public static final String utf_8 = "UTF-8";

    public static final String _null = "null";

    private protoConstants() {
    }
}
