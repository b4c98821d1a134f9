/*
 * Same layout as the private-key structure, used here for a key value: a DER sequence of version,
 * key octets, an optional [0] parameters element and an optional [1] bit string. The public
 * sequence constructor wraps any sequence without checks, while the other constructors build one
 * from a key. Unlike the private form, the key bytes are written at their minimal unsigned length,
 * not padded to a fixed size. The single sequence field feeds every accessor and is also the
 * encoded output.
 */
package asn1;

import java.math.BigInteger;
import java.util.Enumeration;

import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.DERTaggedObject;
import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.DERBitString;
import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.ASN1TaggedObject;

public class ECPublicKeyStructure
        extends ASN1Object
{
    private ASN1Sequence sequence;

    /**
     * Wraps seq as given; the accessors assume the version, key and tag layout and fail on their
     * casts otherwise.
     */
    public ECPublicKeyStructure(
            ASN1Sequence      seq)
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

    private ASN1Primitive getTaggedObject(
            int     tagNo)
    {
        // Scans elements in order and returns from the first ASN1TaggedObject whose getTagNo() equals tagNo. Returns
        // null when none matches.
        Enumeration     e = sequence.getObjects();
        while (e.hasMoreElements())
        {
            ASN1Encodable   obj = (ASN1Encodable)e.nextElement();
            // Skips the untagged version and key elements, so only [0] or [1] can be found.
            if(obj instanceof ASN1TaggedObject){
                ASN1TaggedObject tag = (ASN1TaggedObject)obj;
                if (tag.getTagNo() == tagNo)
                {
                    return tag.getObject().toASN1Primitive();
                }
            }

        }

        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        return sequence;
    }

    public BigInteger getValue()
    {
        // Index 1 is the key octets, placed there by the constructor after the version.
        ASN1OctetString        p =(ASN1OctetString)sequence.getObjectAt(1);
        // Reads the octets as an unsigned magnitude, so the byte 0x80 gives 128, not -128.
        return new BigInteger(1, p.getOctets());
    }

    public DERBitString getParameters()
    {
        // The element tagged [1] cast to a bit string, or null when absent.
        return (DERBitString)getTaggedObject(1);
    }

    public ECPublicKeyStructure(
            BigInteger  key,
            ASN1Encodable        parameters)
    {
        // Leaves out the [1] element by passing a null public key.
        this(key, null, parameters);
    }

    public ECPublicKeyStructure(
            BigInteger  key,
            DERBitString      publicKey,
            ASN1Encodable        parameters)
    {
        // Minimal unsigned bytes with the sign byte dropped: 255 encodes as the single byte 0xFF
        // instead of 0x00 0xFF. With no padding, the encoded length varies with the key value.
        byte[] keyBytes = org.spongycastle.util.BigIntegers.asUnsignedByteArray(key);

        ASN1EncodableVector vec = new ASN1EncodableVector();

        // Version goes first so the key sits at index 1 for getValue.
        vec.add(new ASN1Integer(1L)); // version
        vec.add(new DEROctetString(keyBytes));

        if (parameters != null)
        {
            // Optional elements go in [0] then [1] order, each explicitly tagged.
            vec.add(new DERTaggedObject(true, 0, parameters));
        }
        if (publicKey != null)
        {
            vec.add(new DERTaggedObject(true, 1, publicKey));
        }

        sequence = new DERSequence(vec);
    }
}
