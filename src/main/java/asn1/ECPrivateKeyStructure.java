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

/**
 * the elliptic curve private key object
 */
public class ECPrivateKeyStructure
    extends l_2
{
    private r_2 sequence;

    /**
     * Returns an existing instance unchanged, wraps any other non-null object, and returns null
     * for null.
     */
    public static ECPrivateKeyStructure getInstance(
        Object  obj)
    {
        if (obj instanceof ECPrivateKeyStructure)
        {
            return (ECPrivateKeyStructure) obj;
        }

        if (obj != null)
        {
            return new ECPrivateKeyStructure(r_2.s(obj));
        }

        return null;
    }

    private ECPrivateKeyStructure(
        r_2      seq)
    {
        sequence = seq;
    }

    /**
     * ECPrivateKeyStructure ::= SEQUENCE {
     *     version INTEGER { ecPrivkeyVer1 (1) } (ecPrivkeyVer1),
     *     privateKey OCTET STRING,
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
        // Element 1 is the key, written second by the constructors. Sign 1 reads the bytes as
        // unsigned, so a leading high bit never gives a negative value.
        n_2        p =(n_2)sequence.x(1);

        return new BigInteger(1, p.u());
    }

    public n0_2 getParameters()
    {
        // Reads tag [1], the slot the constructors fill with publicKey. Returns null when that
        // slot is absent.
        return (n0_2)getTaggedObject(1);
    }

    public ECPrivateKeyStructure(
        int     orderBitLength,
        BigInteger  key,
        e_2        parameters)
    {
        this(orderBitLength, key, null, parameters);
    }

    public ECPrivateKeyStructure(
        int     orderBitLength,
        BigInteger  key,
        n0_2      publicKey,
        e_2        parameters)
    {
        // (orderBitLength + 7) / 8 rounds bits up to whole bytes, e.g. 521 bits gives 66.
        byte[] keyBytes = org.spongycastle.util.b_2.a((orderBitLength + 7) / 8, key);

        f_2 vec = new f_2();

        // Order matters: version must sit at index 0 and the key at index 1, because getValue
        // reads index 1.
        vec.a(new j_2(1L)); // version
        vec.a(new w0_2(keyBytes));

        // Tag [0] parameters and tag [1] publicKey are appended only when non-null, always in that
        // order.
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
