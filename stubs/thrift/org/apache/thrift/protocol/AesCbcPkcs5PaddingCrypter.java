// Stand-in for the Thrift fork's AesCbcPkcs5PaddingCrypter (org.apache.thrift.protocol, not
// served): the key and IV (hex) that the app's crypters are made with and that its struct fields
// carry. It decodes nothing: field names stay as they are stored.
package org.apache.thrift.protocol;

public class AesCbcPkcs5PaddingCrypter {

    protected final String keyHex;

    protected final String ivHex;

    public AesCbcPkcs5PaddingCrypter(String keyHex, String ivHex) throws Exception {
        this.keyHex = keyHex;
        this.ivHex = ivHex;
    }
}
