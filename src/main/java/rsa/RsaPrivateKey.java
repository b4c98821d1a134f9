/*
 * Represents an RSA private key as an ASN.1 sequence of integers, converting in both directions.
 * Building from values fixes version 0 and sets no extra prime data. Parsing reads version,
 * modulus, public and private exponents, two primes, two exponents and the coefficient in that
 * fixed order, plus an optional trailing sequence. toASN1Primitive writes the same order back as a
 * DER sequence, so a parsed key re-encodes with its own version and any extra prime sequence.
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

public class RsaPrivateKey extends ASN1Object
{
	private BigInteger version;
	private BigInteger modulus;
	private BigInteger publicExponent;
	private BigInteger privateExponent;
	private BigInteger prime1;
	private BigInteger prime2;
	private BigInteger exponent1;
	private BigInteger exponent2;
	private BigInteger coefficient;
	/**
	 * Null unless parsing found a tenth element; when set, it is appended after the coefficient on
	 * encoding.
	 */
	private ASN1Sequence otherPrimeInfos = null;

	/**
	 * Returns obj itself if it is already a key, null for null, otherwise a key parsed from
	 * ASN1Sequence.getInstance(obj).
	 */
	public static RsaPrivateKey getInstance(Object obj)
	{
		if (obj instanceof RsaPrivateKey)
		{
			return (RsaPrivateKey)obj;
		}
		if (obj != null)
		{
			return new RsaPrivateKey(ASN1Sequence.getInstance(obj));
		}

		return null;
	}

	public RsaPrivateKey(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent, BigInteger prime1, BigInteger prime2, BigInteger exponent1, BigInteger exponent2, BigInteger coefficient)
	{
		// Keys built from values get version 0, and otherPrimeInfos stays null.
		this.version = BigInteger.valueOf(0);
		this.modulus = modulus;
		this.publicExponent = publicExponent;
		this.privateExponent = privateExponent;
		this.prime1 = prime1;
		this.prime2 = prime2;
		this.exponent1 = exponent1;
		this.exponent2 = exponent2;
		this.coefficient = coefficient;
	}

	public BigInteger getCoefficient()
	{
		return this.coefficient;
	}

	public BigInteger getExponent1()
	{
		return this.exponent1;
	}

	public BigInteger getExponent2()
	{
		return this.exponent2;
	}

	public BigInteger getModulus()
	{
		return this.modulus;
	}

	public BigInteger getPrime1()
	{
		return this.prime1;
	}

	public BigInteger getPrime2()
	{
		return this.prime2;
	}

	public BigInteger getPrivateExponent()
	{
		return this.privateExponent;
	}

	public BigInteger getPublicExponent()
	{
		return this.publicExponent;
	}

	@Override
	public ASN1Primitive toASN1Primitive()
	{
		// Element order must match the parsing constructor: version first, coefficient ninth.
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(new ASN1Integer(this.version));
		v.add(new ASN1Integer(getModulus()));
		v.add(new ASN1Integer(getPublicExponent()));
		v.add(new ASN1Integer(getPrivateExponent()));
		v.add(new ASN1Integer(getPrime1()));
		v.add(new ASN1Integer(getPrime2()));
		v.add(new ASN1Integer(getExponent1()));
		v.add(new ASN1Integer(getExponent2()));
		v.add(new ASN1Integer(getCoefficient()));

		if (this.otherPrimeInfos != null)
		{
			v.add(this.otherPrimeInfos);
		}
		return new DERSequence(v);
	}

	private RsaPrivateKey(ASN1Sequence seq)
	{
		Enumeration e = seq.getObjects();

		// Each element is cast to ASN1Integer, so an element of another type throws
		// ClassCastException; a sequence with too few elements makes nextElement fail.
		BigInteger v = ((ASN1Integer)e.nextElement()).getValue();
		// Only versions 0 and 1 are accepted; any other value throws IllegalArgumentException.
		if ((v.intValue() != 0) && (v.intValue() != 1))
		{
			throw new IllegalArgumentException("wrong version for RSA private key");
		}
		this.version = v;
		this.modulus = ((ASN1Integer)e.nextElement()).getValue();
		this.publicExponent = ((ASN1Integer)e.nextElement()).getValue();
		this.privateExponent = ((ASN1Integer)e.nextElement()).getValue();
		this.prime1 = ((ASN1Integer)e.nextElement()).getValue();
		this.prime2 = ((ASN1Integer)e.nextElement()).getValue();
		this.exponent1 = ((ASN1Integer)e.nextElement()).getValue();
		this.exponent2 = ((ASN1Integer)e.nextElement()).getValue();
		this.coefficient = ((ASN1Integer)e.nextElement()).getValue();

		// At most one extra element is read, and it must be a sequence; anything after it is not
		// read.
		if (e.hasMoreElements())
		{
			this.otherPrimeInfos = ((ASN1Sequence)e.nextElement());
		}
	}
}
