// Stand-in for the Thrift fork's TIOStreamTransport (org.apache.thrift.transport, not served): a
// transport over an InputStream or an OutputStream.
package org.apache.thrift.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.thrift.TException;

public class TIOStreamTransport extends TTransport {

    protected InputStream inputStream_;

    protected OutputStream outputStream_;

    public TIOStreamTransport(InputStream is) {
        inputStream_ = is;
    }

    public TIOStreamTransport(OutputStream os) {
        outputStream_ = os;
    }

    @Override
    public int read(byte[] buf, int off, int len) throws TException {
        try {
            return inputStream_.read(buf, off, len);
        } catch (IOException e) {
            throw new TException(e);
        }
    }

    @Override
    public void write(byte[] buf, int off, int len) throws TException {
        try {
            outputStream_.write(buf, off, len);
        } catch (IOException e) {
            throw new TException(e);
        }
    }

    /** Flushes and closes the streams */
    @Override
    public void close() {
        try {
            if (inputStream_ != null) {
                inputStream_.close();
                inputStream_ = null;
            }
            if (outputStream_ != null) {
                outputStream_.flush();
                outputStream_.close();
                outputStream_ = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
