package rsa;

import java.math.BigInteger;
import java.util.Enumeration;

import org.spongycastle.asn1.a1_2;
import org.spongycastle.asn1.f_2;
import org.spongycastle.asn1.j_2;
import org.spongycastle.asn1.l_2;
import org.spongycastle.asn1.q_2;
import org.spongycastle.asn1.r_2;

/**
 * Fields follow the PKCS#1 RSAPrivateKey layout: version, modulus, both exponents, two primes, two
 * CRT exponents, coefficient, then optional other prime infos.
 */
public class RsaPrivateKey extends l_2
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
	 * Null unless the parsed sequence had a tenth element; d() writes it back only when set.
	 */
	private r_2 otherPrimeInfos = null;

	/**
	 * Returns obj itself if it is already a key, null for null, otherwise a key parsed from
	 * r_2.s(obj).
	 */
	public static RsaPrivateKey getInstance(Object obj)
	{
		if (obj instanceof RsaPrivateKey)
		{
			return (RsaPrivateKey)obj;
		}
		if (obj != null)
		{
			return new RsaPrivateKey(r_2.s(obj));
		}

		return null;
	}

	public RsaPrivateKey(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent, BigInteger prime1, BigInteger prime2, BigInteger exponent1, BigInteger exponent2, BigInteger coefficient)
	{
		// Keys built from parts always get version 0 and never carry other prime infos.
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
	public q_2 d()
	{
		// Element order must match the order the private constructor reads them back in.
		f_2 v = new f_2();
		v.a(new j_2(this.version));
		v.a(new j_2(getModulus()));
		v.a(new j_2(getPublicExponent()));
		v.a(new j_2(getPrivateExponent()));
		v.a(new j_2(getPrime1()));
		v.a(new j_2(getPrime2()));
		v.a(new j_2(getExponent1()));
		v.a(new j_2(getExponent2()));
		v.a(new j_2(getCoefficient()));

		if (this.otherPrimeInfos != null)
		{
			v.a(this.otherPrimeInfos);
		}
		return new a1_2(v);
	}

	private RsaPrivateKey(r_2 seq)
	{
		Enumeration e = seq.y();

		BigInteger v = ((j_2)e.nextElement()).u();
		// Only versions 0 and 1 are accepted.
		if ((v.intValue() != 0) && (v.intValue() != 1))
		{
			throw new IllegalArgumentException("wrong version for RSA private key");
		}
		this.version = v;
		this.modulus = ((j_2)e.nextElement()).u();
		this.publicExponent = ((j_2)e.nextElement()).u();
		this.privateExponent = ((j_2)e.nextElement()).u();
		this.prime1 = ((j_2)e.nextElement()).u();
		this.prime2 = ((j_2)e.nextElement()).u();
		this.exponent1 = ((j_2)e.nextElement()).u();
		this.exponent2 = ((j_2)e.nextElement()).u();
		this.coefficient = ((j_2)e.nextElement()).u();

		if (e.hasMoreElements())
		{
			this.otherPrimeInfos = ((r_2)e.nextElement());
		}
	}
}
