/*
 * Pairs two integers with an algorithm identifier in a DER SEQUENCE of version, first value,
 * second value and algorithm. The public constructor fixes the version at 0 and builds an instance
 * for writing. fromObject turns an encoded sequence back into an instance through the private
 * constructor, which reads each element by position. Both directions must keep the same element
 * order.
 */
package encoding;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.ASN1Sequence;

import org.spongycastle.asn1.x509.AlgorithmIdentifier;

public class DualParamAlgorithm
    extends ASN1Object
{
    private final org.spongycastle.asn1.ASN1Integer version;
    private final int firstValue;
    private final int secondValue;
    private final AlgorithmIdentifier algorithm;

    public DualParamAlgorithm(int firstValue, int secondValue, AlgorithmIdentifier algorithm)
    {
        // Parsed instances keep whatever version integer they read, because the parsing
        // constructor does not check it.
        this.version = new org.spongycastle.asn1.ASN1Integer(0L);
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.algorithm = algorithm;
    }

    /**
     * Return a DualParamAlgorithm object from the given object.
     * <p>
     * Accepted inputs:
     * <ul>
     * <li> null &rarr; null
     * <li> {@link DualParamAlgorithm} object
     * <li> {@link ASN1Sequence} object
     * </ul>
     *
     * @param obj the object we want converted.
     */
    public static DualParamAlgorithm fromObject(
            Object obj)
    {
        if (obj instanceof DualParamAlgorithm)
        {
            return (DualParamAlgorithm)obj;
        }
        else if (obj != null)
        {
            return new DualParamAlgorithm(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();

        // The order here (version, first, second, algorithm) must match the indices 0 to 3 read in
        // the private constructor.
        v.add(version);
        v.add(new org.spongycastle.asn1.ASN1Integer(firstValue));
        v.add(new org.spongycastle.asn1.ASN1Integer(secondValue));
        v.add(algorithm);

        return new DERSequence(v);
    }

    public int getFirstValue()
    {
        return firstValue;
    }

    public int getSecondValue()
    {
        return secondValue;
    }

    public AlgorithmIdentifier getAlgorithm()
    {
        return algorithm;
    }

    private DualParamAlgorithm(ASN1Sequence seq)
    {
        version = org.spongycastle.asn1.ASN1Integer.getInstance(seq.getObjectAt(0));
        // intValue() keeps only the low 32 bits, so an encoded value outside int range comes back
        // changed. For example, 2^32 + 5 is read as 5.
        firstValue = org.spongycastle.asn1.ASN1Integer.getInstance(seq.getObjectAt(1)).getValue().intValue();
        secondValue = org.spongycastle.asn1.ASN1Integer.getInstance(seq.getObjectAt(2)).getValue().intValue();
        algorithm = AlgorithmIdentifier.getInstance(seq.getObjectAt(3));
    }
}
