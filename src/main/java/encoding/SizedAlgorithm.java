package encoding;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.a1_2;
import org.spongycastle.asn1.r_2;

import algorithm.AlgorithmDescriptor;

/**
 * Encodes the version, the key size and the algorithm descriptor, in that order. toASN1Primitive
 * and the decoding constructor both depend on this order.
 */
public class SizedAlgorithm
    extends ASN1Object
{
    private final org.spongycastle.asn1.j_2 version;
    private final int keySize;
    private final AlgorithmDescriptor algorithm;

    public SizedAlgorithm(int keySize, AlgorithmDescriptor algorithm)
    {
        this.version = new org.spongycastle.asn1.j_2(0L);
        this.keySize = keySize;
        this.algorithm = algorithm;
    }

    /**
     * Null gives null and an existing instance is returned as is. Anything else goes through
     * r_2.s.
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
            return new SizedAlgorithm(r_2.s(obj));
        }

        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();

        v.add(version);
        v.add(new org.spongycastle.asn1.j_2(keySize));
        v.add(algorithm);

        return new a1_2(v);
    }

    public int getKeySize()
    {
        return keySize;
    }

    public AlgorithmDescriptor getAlgorithm()
    {
        return algorithm;
    }

    private SizedAlgorithm(r_2 seq)
    {
        version = org.spongycastle.asn1.j_2.s(seq.x(0));
        // Element 1 is the key size. Its position must match the write order.
        keySize = org.spongycastle.asn1.j_2.s(seq.x(1)).u().intValue();
        algorithm = AlgorithmDescriptor.getInstance(seq.x(2));
    }
}
