package encoding;

import java.math.BigInteger;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.a1_2;
import org.spongycastle.asn1.r_2;
import org.spongycastle.asn1.w0_2;

/**
 * Holds two byte arrays written after a version of 0. Decoding accepts only that version.
 */
public class ByteArrayPair
    extends ASN1Object
{
    private final byte[] first;
    private final byte[] second;

    public ByteArrayPair(byte[] first, byte[] second)
    {
        this.first = org.spongycastle.util.a_2.e(first);
        this.second = org.spongycastle.util.a_2.e(second);
    }

    public static ByteArrayPair fromObject(
            Object obj)
    {
        if (obj instanceof ByteArrayPair)
        {
            return (ByteArrayPair)obj;
        }
        else if (obj != null)
        {
            return new ByteArrayPair(r_2.s(obj));
        }

        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();

        v.add(new org.spongycastle.asn1.j_2(0L));
        v.add(new w0_2(first));
        v.add(new w0_2(second));

        return new a1_2(v);
    }

    public byte[] getFirst()
    {
        return org.spongycastle.util.a_2.e(first);
    }

    public byte[] getSecond()
    {
        return org.spongycastle.util.a_2.e(second);
    }

    private ByteArrayPair(r_2 seq)
    {
        // Any version other than 0 throws IllegalArgumentException before either array is read.
        if (!org.spongycastle.asn1.j_2.s(seq.x(0)).u().equals(BigInteger.valueOf(0))) {
            throw new IllegalArgumentException("unknown version of sequence");
        }

        // Elements 1 and 2 hold first and second, matching the write order in toASN1Primitive.
        first = org.spongycastle.util.a_2.e(org.spongycastle.asn1.n_2.s(seq.x(1)).u());
        second = org.spongycastle.util.a_2.e(org.spongycastle.asn1.n_2.s(seq.x(2)).u());

    }
}
