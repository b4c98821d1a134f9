package app.crypto.keys;

import cg.g_2;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

import rsa.d_2;

/**
 * Both conversions into JCA key objects declare IOException on failure.
 */
public interface KeyLoader {
    public PublicKey loadPublicKey(g_2 publicKeyInfo) throws IOException;

    public PrivateKey loadPrivateKey(d_2 privateKeyInfo) throws IOException;
}
