/*
 * Encodes two byte arrays as a DER SEQUENCE of INTEGER 0 followed by two OCTET STRINGs, and reads
 * that structure back through fromObject. Arrays are cloned when they come in and again when a
 * getter hands them out. The public constructor builds an instance for writing. fromObject either
 * returns an existing instance or passes the input to the private sequence constructor.
 */
package encoding;

import java.math.BigInteger;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.DEROctetString;

public class ByteArrayPair
    extends ASN1Object
{
    private final byte[] first;
    private final byte[] second;

    public ByteArrayPair(byte[] first, byte[] second)
    {
        this.first = org.spongycastle.util.Arrays.clone(first);
        this.second = org.spongycastle.util.Arrays.clone(second);
    }

    public static ByteArrayPair fromObject(
            Object obj)
    {
        // An existing instance is returned unchanged; any other non-null object must be
        // convertible to a sequence.
        if (obj instanceof ByteArrayPair)
        {
            return (ByteArrayPair)obj;
        }
        else if (obj != null)
        {
            return new ByteArrayPair(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();

        // The version is always written as 0, and the parsing constructor rejects every other
        // value, so the two must change together.
        v.add(new org.spongycastle.asn1.ASN1Integer(0L));
        v.add(new DEROctetString(first));
        v.add(new DEROctetString(second));

        return new DERSequence(v);
    }

    public byte[] getFirst()
    {
        return org.spongycastle.util.Arrays.clone(first);
    }

    public byte[] getSecond()
    {
        return org.spongycastle.util.Arrays.clone(second);
    }

    private ByteArrayPair(ASN1Sequence seq)
    {
        // Elements are read by position: index 0 is the version, and 1 and 2 are the octet
        // strings, in write order. For example, a sequence that starts with INTEGER 1 throws
        // IllegalArgumentException.
        if (!org.spongycastle.asn1.ASN1Integer.getInstance(seq.getObjectAt(0)).getValue().equals(BigInteger.valueOf(0))) {
            throw new IllegalArgumentException("unknown version of sequence");
        }

        first = org.spongycastle.util.Arrays.clone(org.spongycastle.asn1.ASN1OctetString.getInstance(seq.getObjectAt(1)).getOctets());
        second = org.spongycastle.util.Arrays.clone(org.spongycastle.asn1.ASN1OctetString.getInstance(seq.getObjectAt(2)).getOctets());

    }
}
