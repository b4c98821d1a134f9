package encoding;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.a1_2;
import org.spongycastle.asn1.r_2;

import algorithm.AlgorithmDescriptor;

/**
 * Holds a version, two int values and an algorithm descriptor, always written and read in this
 * order. Nothing here checks the range or meaning of the two values.
 */
public class DualParamAlgorithm
    extends ASN1Object
{
    private final org.spongycastle.asn1.j_2 version;
    private final int firstValue;
    private final int secondValue;
    private final AlgorithmDescriptor algorithm;

    public DualParamAlgorithm(int firstValue, int secondValue, AlgorithmDescriptor algorithm)
    {
        this.version = new org.spongycastle.asn1.j_2(0L);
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
     * <li> {@link r_2} object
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
            return new DualParamAlgorithm(r_2.s(obj));
        }

        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();

        // The version comes first so the reading side finds it at index 0.
        v.add(version);
        v.add(new org.spongycastle.asn1.j_2(firstValue));
        v.add(new org.spongycastle.asn1.j_2(secondValue));
        v.add(algorithm);

        return new a1_2(v);
    }

    public int getFirstValue()
    {
        return firstValue;
    }

    public int getSecondValue()
    {
        return secondValue;
    }

    public AlgorithmDescriptor getAlgorithm()
    {
        return algorithm;
    }

    /**
     * Positions 1 and 2 map to firstValue and secondValue. Both are read the same way, so changing
     * the order on only one side would silently swap them rather than fail.
     */
    private DualParamAlgorithm(r_2 seq)
    {
        version = org.spongycastle.asn1.j_2.s(seq.x(0));
        firstValue = org.spongycastle.asn1.j_2.s(seq.x(1)).u().intValue();
        secondValue = org.spongycastle.asn1.j_2.s(seq.x(2)).u().intValue();
        algorithm = AlgorithmDescriptor.getInstance(seq.x(3));
    }
}
