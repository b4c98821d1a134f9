package asn1;

import java.math.BigInteger;
import java.util.Enumeration;

import org.spongycastle.asn1.a1_2;
import org.spongycastle.asn1.e_2;
import org.spongycastle.asn1.f1_2;
import org.spongycastle.asn1.f_2;
import org.spongycastle.asn1.j_2;
import org.spongycastle.asn1.l_2;
import org.spongycastle.asn1.n0_2;
import org.spongycastle.asn1.n_2;
import org.spongycastle.asn1.q_2;
import org.spongycastle.asn1.r_2;
import org.spongycastle.asn1.w0_2;
import org.spongycastle.asn1.x;

public class ECPublicKeyStructure
        extends l_2
{
    private r_2 sequence;

    /**
     * Wraps the given sequence as is. Its layout is not checked here, so bad input fails later in
     * the getters.
     */
    public ECPublicKeyStructure(
            r_2      seq)
    {
        sequence = seq;
    }

    /**
     * ECPublicKeyStructure ::= SEQUENCE {
     *     version INTEGER (1),
     *     key OCTET STRING,
     *     parameters [0] Parameters OPTIONAL,
     *     publicKey [1] BIT STRING OPTIONAL }
     */

    private q_2 getTaggedObject(
            int     tagNo)
    {
        // Scans elements in order and returns from the first x whose u() equals tagNo. Returns
        // null when none matches.
        Enumeration     e = sequence.y();
        while (e.hasMoreElements())
        {
            e_2   obj = (e_2)e.nextElement();
            if(obj instanceof x){
                x tag = (x)obj;
                if (tag.u() == tagNo)
                {
                    return tag.t().d();
                }
            }

        }

        return null;
    }

    @Override
    public q_2 d()
    {
        return sequence;
    }

    public BigInteger getValue()
    {
        // Element 1 is the key. Sign 1 reads the bytes as unsigned.
        n_2        p =(n_2)sequence.x(1);
        return new BigInteger(1, p.u());
    }

    public n0_2 getParameters()
    {
        // Reads tag [1], the slot the constructors fill with publicKey. Returns null when absent.
        return (n0_2)getTaggedObject(1);
    }

    public ECPublicKeyStructure(
            BigInteger  key,
            e_2        parameters)
    {
        this(key, null, parameters);
    }

    public ECPublicKeyStructure(
            BigInteger  key,
            n0_2      publicKey,
            e_2        parameters)
    {
        // Unlike the private-key form, no order bit length is passed, so the key bytes have no
        // fixed length.
        byte[] keyBytes = org.spongycastle.util.b_2.b(key);

        f_2 vec = new f_2();

        // Version at index 0 and key at index 1, as getValue expects. Optional [0] and [1] follow
        // only when non-null.
        vec.a(new j_2(1L)); // version
        vec.a(new w0_2(keyBytes));

        if (parameters != null)
        {
            vec.a(new f1_2(true, 0, parameters));
        }
        if (publicKey != null)
        {
            vec.a(new f1_2(true, 1, publicKey));
        }

        sequence = new a1_2(vec);
    }
}
