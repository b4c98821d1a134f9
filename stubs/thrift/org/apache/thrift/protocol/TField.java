// Stand-in for the Thrift fork's TField (org.apache.thrift.protocol, not served): a field's header
// (name, type, id). The fork gives each field of the app's structs a crypter with its name;
// name() hands back the name as it is stored.
package org.apache.thrift.protocol;

public class TField {

    private final String name;

    public final byte type;

    public final short id;

    public TField(String name, byte type, short id) {
        this(name, type, id, null);
    }

    public TField(String name, byte type, short id, AesCbcPkcs5PaddingCrypter crypter) {
        this.name = name;
        this.type = type;
        this.id = id;
    }

    public String name() {
        return name;
    }
}
