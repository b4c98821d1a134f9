// Stand-in for the Thrift fork's TException (org.apache.thrift, not served): what reading or
// writing a struct throws.
package org.apache.thrift;

public class TException extends Exception {

    public TException(String message) {
        super(message);
    }

    public TException(Throwable cause) {
        super(cause);
    }
}
