package oids;

import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.x9.X9ObjectIdentifiers;

/**
 * The two single-pass Diffie-Hellman scheme identifiers (standard and cofactor, SHA-1 KDF) that
 * the SEC identifier list shares with X9.63.
 */
public final class LoggerImpl {
    public static final ASN1ObjectIdentifier primaryOid = X9ObjectIdentifiers.dhSinglePass_stdDH_sha1kdf_scheme;

    public static final ASN1ObjectIdentifier secondaryOid = X9ObjectIdentifiers.dhSinglePass_cofactorDH_sha1kdf_scheme;

    private LoggerImpl() {
    }
}
