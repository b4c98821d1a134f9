package encoding;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.a1_2;
import org.spongycastle.asn1.f1_2;
import org.spongycastle.asn1.w0_2;

/**
 * This class only encodes: it has neither fromObject nor a decoding constructor.
 */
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
        this.first = org.spongycastle.util.a_2.e(first);
        this.second = org.spongycastle.util.a_2.e(second);
        this.third = org.spongycastle.util.a_2.e(third);
        this.fourth = org.spongycastle.util.a_2.e(fourth);
        this.tagged = org.spongycastle.util.a_2.e(tagged);
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();

        // The outer version is always 0. The type and the four arrays are nested in their own
        // inner element.
        v.add(new org.spongycastle.asn1.j_2(0L));

        ASN1EncodableVector inner = new ASN1EncodableVector();

        inner.add(new org.spongycastle.asn1.j_2(type));
        inner.add(new w0_2(first));
        inner.add(new w0_2(second));
        inner.add(new w0_2(third));
        inner.add(new w0_2(fourth));

        v.add(new a1_2(inner));
        // The tagged bytes come last, after the inner group, under tag number 0.
        v.add(new f1_2(true, 0, new w0_2(tagged)));

        return new a1_2(v);
    }
}
