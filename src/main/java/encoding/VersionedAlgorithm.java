package encoding;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.a1_2;
import org.spongycastle.asn1.r_2;

import algorithm.AlgorithmDescriptor;

/**
 * Encodes a version followed by an algorithm descriptor. The public constructor always writes
 * version 0.
 */
public class VersionedAlgorithm
    extends ASN1Object
{
    private final org.spongycastle.asn1.j_2 version;
    private final AlgorithmDescriptor algorithm;

    public VersionedAlgorithm(AlgorithmDescriptor algorithm)
    {
        this.version = new org.spongycastle.asn1.j_2(0L);
        this.algorithm = algorithm;
    }

    /**
     * Return a VersionedAlgorithm object from the given object.
     * <p>
     * Accepted inputs:
     * <ul>
     * <li> null &rarr; null
     * <li> {@link VersionedAlgorithm} object
     * <li> {@link r_2} object
     * </ul>
     *
     * @param obj the object we want converted.
     */
    public static final VersionedAlgorithm fromObject(
            Object obj)
    {
        if (obj instanceof VersionedAlgorithm)
        {
            return (VersionedAlgorithm)obj;
        }
        else if (obj != null)
        {
            // Any other non-null input goes through r_2.s and is then read by position, so its
            // elements must follow the write order.
            return new VersionedAlgorithm(r_2.s(obj));
        }

        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();

        v.add(version);
        v.add(algorithm);

        return new a1_2(v);
    }

    public AlgorithmDescriptor getAlgorithm()
    {
        return algorithm;
    }

    /**
     * Element 0 is the version and element 1 the descriptor, matching toASN1Primitive. The version
     * is kept as read, so it may be other than 0.
     */
    private VersionedAlgorithm(r_2 seq)
    {
        version = org.spongycastle.asn1.j_2.s(seq.x(0));
        algorithm = AlgorithmDescriptor.getInstance(seq.x(1));
    }
}
