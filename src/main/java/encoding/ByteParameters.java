/*
 * Builds a DER structure for writing only. It is a SEQUENCE of INTEGER 0, then an inner SEQUENCE
 * holding the type integer and four OCTET STRINGs, then the tagged bytes under explicit context
 * tag [0]. No method reads the structure back.
 */
package encoding;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.DERTaggedObject;
import org.spongycastle.asn1.DEROctetString;

public class ByteParameters
    extends ASN1Object
{
    private final int type;
    private final byte[] first;
    private final byte[] second;
    private final byte[] third;
    private final byte[] fourth;
    private final byte[] tagged;

    public ByteParameters(int type, byte[] first, byte[] second, byte[] third, byte[] fourth, byte[] tagged)
    {
        this.type = type;
        this.first = org.spongycastle.util.Arrays.clone(first);
        this.second = org.spongycastle.util.Arrays.clone(second);
        this.third = org.spongycastle.util.Arrays.clone(third);
        this.fourth = org.spongycastle.util.Arrays.clone(fourth);
        this.tagged = org.spongycastle.util.Arrays.clone(tagged);
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();

        v.add(new org.spongycastle.asn1.ASN1Integer(0L));

        ASN1EncodableVector inner = new ASN1EncodableVector();

        // Inside the inner sequence, type comes first and the four strings follow it in field
        // order.
        inner.add(new org.spongycastle.asn1.ASN1Integer(type));
        inner.add(new DEROctetString(first));
        inner.add(new DEROctetString(second));
        inner.add(new DEROctetString(third));
        inner.add(new DEROctetString(fourth));

        v.add(new DERSequence(inner));
        // Explicit tagging (true) wraps a complete OCTET STRING inside tag number 0, instead of
        // replacing the string's own tag.
        v.add(new DERTaggedObject(true, 0, new DEROctetString(tagged)));

        return new DERSequence(v);
    }
}
