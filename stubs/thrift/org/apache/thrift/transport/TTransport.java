// Stand-in for the Thrift fork's TTransport (org.apache.thrift.transport, not served): the bytes a
// protocol reads and writes.
package org.apache.thrift.transport;

import org.apache.thrift.TException;

public abstract class TTransport {

    /** Reads up to len bytes into buf; -1 at the end of the input */
    public abstract int read(byte[] buf, int off, int len) throws TException;

    public abstract void write(byte[] buf, int off, int len) throws TException;

    public abstract void close();
}
