/*
 * Holds an EC private key as a DER sequence of version, key octets, an optional [0] parameters
 * element and an optional [1] public-key element, and reads fields back out of it. Instances come
 * from two paths. getInstance wraps an already-parsed sequence without checking its shape, while
 * the public constructors build a fresh sequence from a key and the bit length of the curve order.
 * On either path the single sequence field is the only state, and toASN1Primitive returns that
 * same object for encoding. The accessors rely on fixed positions and tags, so a malformed input
 * shows up only when an accessor casts.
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

/**
 * the elliptic curve private key object
 */
public class ECPrivateKeyStructure
    extends ASN1Object
{
    /**
     * The whole structure; every accessor reads from it, and it is exactly what gets encoded.
     */
    private ASN1Sequence sequence;

    /**
     * Returns obj unchanged when it already has this type and null for null; anything else must be
     * readable by ASN1Sequence.getInstance, which rejects input that is not a sequence.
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
            return new ECPrivateKeyStructure(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    /**
     * Stores seq as given; no element count or type is checked here.
     */
    private ECPrivateKeyStructure(
        ASN1Sequence      seq)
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

    private ASN1Primitive getTaggedObject(
        int     tagNo)
    {
        // Scans elements in order and returns from the first ASN1TaggedObject whose getTagNo() equals tagNo. Returns
        // null when none matches.
        Enumeration     e = sequence.getObjects();
        while (e.hasMoreElements())
        {
            ASN1Encodable   obj = (ASN1Encodable)e.nextElement();
            // Untagged elements such as the version integer and the key octets are skipped, so
            // only [0] or [1] can match.
            if(obj instanceof ASN1TaggedObject){
                ASN1TaggedObject tag = (ASN1TaggedObject)obj;
                if (tag.getTagNo() == tagNo)
                {
                    // Yields the explicitly tagged content, for example the bit string inside [1],
                    // not the tag wrapper.
                    return tag.getObject().toASN1Primitive();
                }
            }
        }

        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        // A parsed instance therefore encodes back to exactly the elements it was given.
        return sequence;
    }

    public BigInteger getValue()
    {
        // Index 1 holds the key octets because the constructors add the version first; a sequence
        // with another layout fails this cast.
        ASN1OctetString        p =(ASN1OctetString)sequence.getObjectAt(1);

        // Signum 1 reads the octets as unsigned, so a single byte 0xFF gives 255 rather than -1.
        return new BigInteger(1, p.getOctets());
    }

    public DERBitString getParameters()
    {
        // Returns whatever is tagged [1], cast to a bit string, or null when no element carries
        // that tag.
        return (DERBitString)getTaggedObject(1);
    }

    public ECPrivateKeyStructure(
        int     orderBitLength,
        BigInteger  key,
        ASN1Encodable        parameters)
    {
        // Passes a null public key, so the encoding has no [1] element.
        this(orderBitLength, key, null, parameters);
    }

    public ECPrivateKeyStructure(
        int     orderBitLength,
        BigInteger  key,
        DERBitString      publicKey,
        ASN1Encodable        parameters)
    {
        // Pads the key to the byte length of the curve order, rounding bits up: 256 bits gives
        // (256+7)/8 = 32 bytes and 521 bits gives 66. Leading zeros are kept, so the length is
        // fixed, and a key needing more bytes than that is rejected by the library.
        byte[] keyBytes = org.spongycastle.util.BigIntegers.asUnsignedByteArray((orderBitLength + 7) / 8, key);

        ASN1EncodableVector vec = new ASN1EncodableVector();

        // Added first so the key lands at index 1, where getValue reads it.
        vec.add(new ASN1Integer(1L)); // version
        vec.add(new DEROctetString(keyBytes));

        if (parameters != null)
        {
            // Explicitly tagged, and added before [1] so the optional elements keep the order of
            // the declared syntax.
            vec.add(new DERTaggedObject(true, 0, parameters));
        }
        if (publicKey != null)
        {
            vec.add(new DERTaggedObject(true, 1, publicKey));
        }

        sequence = new DERSequence(vec);
    }
}
