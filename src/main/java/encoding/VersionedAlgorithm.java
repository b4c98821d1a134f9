package encoding;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.ASN1Sequence;

import org.spongycastle.asn1.x509.AlgorithmIdentifier;

/**
 * Encodes a version followed by an algorithm descriptor. The public constructor always writes
 * version 0.
 */
public class VersionedAlgorithm
    extends ASN1Object
{
    private final org.spongycastle.asn1.ASN1Integer version;
    private final AlgorithmIdentifier algorithm;

    public VersionedAlgorithm(AlgorithmIdentifier algorithm)
    {
        this.version = new org.spongycastle.asn1.ASN1Integer(0L);
        this.algorithm = algorithm;
    }

    /**
     * Return a VersionedAlgorithm object from the given object.
     * <p>
     * Accepted inputs:
     * <ul>
     * <li> null &rarr; null
     * <li> {@link VersionedAlgorithm} object
     * <li> {@link ASN1Sequence} object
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
            // Any other non-null input goes through ASN1Sequence.s and is then read by position, so its
            // elements must follow the write order.
            return new VersionedAlgorithm(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();

        v.add(version);
        v.add(algorithm);

        return new DERSequence(v);
    }

    public AlgorithmIdentifier getAlgorithm()
    {
        return algorithm;
    }

    /**
     * Element 0 is the version and element 1 the descriptor, matching toASN1Primitive. The version
     * is kept as read, so it may be other than 0.
     */
    private VersionedAlgorithm(ASN1Sequence seq)
    {
        version = org.spongycastle.asn1.ASN1Integer.getInstance(seq.getObjectAt(0));
        algorithm = AlgorithmIdentifier.getInstance(seq.getObjectAt(1));
    }
}
