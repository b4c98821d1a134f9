/*
 * Encodes a key size and an algorithm identifier as a DER SEQUENCE of version, key size and
 * algorithm. fromObject turns such a sequence back into an instance, reading each element by
 * position. New instances always carry version 0. Parsed ones keep whatever version they read,
 * without checking it.
 */
package encoding;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.ASN1Sequence;

import org.spongycastle.asn1.x509.AlgorithmIdentifier;

public class SizedAlgorithm
    extends ASN1Object
{
    private final org.spongycastle.asn1.ASN1Integer version;
    private final int keySize;
    private final AlgorithmIdentifier algorithm;

    public SizedAlgorithm(int keySize, AlgorithmIdentifier algorithm)
    {
        this.version = new org.spongycastle.asn1.ASN1Integer(0L);
        this.keySize = keySize;
        this.algorithm = algorithm;
    }

    /**
     * Null gives null and an existing instance is returned as is. Anything else goes through
     * ASN1Sequence.s.
     */
    public static SizedAlgorithm fromObject(
            Object obj)
    {
        if (obj instanceof SizedAlgorithm)
        {
            return (SizedAlgorithm)obj;
        }
        else if (obj != null)
        {
            return new SizedAlgorithm(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();

        v.add(version);
        // keySize is written as the second element, and index 1 is where the parsing constructor
        // reads it back.
        v.add(new org.spongycastle.asn1.ASN1Integer(keySize));
        v.add(algorithm);

        return new DERSequence(v);
    }

    public int getKeySize()
    {
        return keySize;
    }

    public AlgorithmIdentifier getAlgorithm()
    {
        return algorithm;
    }

    private SizedAlgorithm(ASN1Sequence seq)
    {
        version = org.spongycastle.asn1.ASN1Integer.getInstance(seq.getObjectAt(0));
        // intValue() drops bits above 32, so a key size larger than an int does not round-trip.
        // For example, 2^32 + 128 is read as 128.
        keySize = org.spongycastle.asn1.ASN1Integer.getInstance(seq.getObjectAt(1)).getValue().intValue();
        algorithm = AlgorithmIdentifier.getInstance(seq.getObjectAt(2));
    }
}
