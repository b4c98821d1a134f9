/*
 * Exposes one ASN.1 object identifier constant; interface fields are implicitly public static
 * final.
 */
package app.oid;

import org.spongycastle.asn1.ASN1ObjectIdentifier;

public interface OidRegistry {

    ASN1ObjectIdentifier oid = new ASN1ObjectIdentifier("1.2.250.1.223.101.256.1");
}
