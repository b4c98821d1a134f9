/*
 * Converts parsed ASN.1 key structures, SubjectPublicKeyInfo or PrivateKeyInfo, into JCA PublicKey
 * and PrivateKey objects; either conversion may throw IOException.
 */
package app.crypto.keys;

import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.spongycastle.asn1.pkcs.PrivateKeyInfo;

public interface KeyLoader {
    public PublicKey loadPublicKey(SubjectPublicKeyInfo publicKeyInfo) throws IOException;

    public PrivateKey loadPrivateKey(PrivateKeyInfo privateKeyInfo) throws IOException;
}
