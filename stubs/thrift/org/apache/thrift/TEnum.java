// Stand-in for the Thrift fork's TEnum (org.apache.thrift, not served): an enum value with its
// number on the wire.
package org.apache.thrift;

public interface TEnum {

    int getValue();
}
