// Stand-in for the Thrift fork's TBase (org.apache.thrift, not served: libthrift's TBase<T, F> has
// another shape): a struct the app writes and reads through a protocol or as a JSON object, and
// compares with its own kind.
package org.apache.thrift;

import org.apache.thrift.protocol.TProtocol;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public interface TBase extends Comparable {

    void read(TProtocol iprot) throws TException;

    void write(TProtocol oprot) throws TException;

    void read(JSONObject json) throws TException;

    void write(JSONObject json) throws TException;
}
