/*
 * Holds an RSA public key as a two-integer ASN.1 sequence of modulus and public exponent, encoding
 * it as DER and parsing it back with a size check.
 */
package rsa;

import java.math.BigInteger;
import java.util.Enumeration;

import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;

public class RsaPublicKey extends ASN1Object
{
	private BigInteger modulus;
	private BigInteger publicExponent;

	public static RsaPublicKey getInstance(Object obj)
	{
		if (obj instanceof RsaPublicKey)
		{
			return (RsaPublicKey)obj;
		}
		if (obj != null)
		{
			return new RsaPublicKey(ASN1Sequence.getInstance(obj));
		}

		return null;
	}


	public RsaPublicKey(BigInteger modulus, BigInteger publicExponent)
	{
		this.modulus = modulus;
		this.publicExponent = publicExponent;
	}

	public BigInteger getModulus()
	{
		return this.modulus;
	}

	public BigInteger getPublicExponent()
	{
		return this.publicExponent;
	}

	@Override
	public ASN1Primitive toASN1Primitive()
	{
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(new ASN1Integer(getModulus()));
		v.add(new ASN1Integer(getPublicExponent()));
		return new DERSequence(v);
	}

	private RsaPublicKey(ASN1Sequence seq)
	{
		// Exactly two elements are accepted; the exception message gives the size found.
		if (seq.size() != 2)
		{
			throw new IllegalArgumentException("Bad sequence size: " + seq.size());
		}

		Enumeration e = seq.getObjects();

		// getPositiveValue reads each integer's bytes as an unsigned magnitude, so a value whose
		// encoding has its top bit set still comes out non-negative.
		this.modulus = ASN1Integer.getInstance(e.nextElement()).getPositiveValue();
		this.publicExponent = ASN1Integer.getInstance(e.nextElement()).getPositiveValue();

	}
}
