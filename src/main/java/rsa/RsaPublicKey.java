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
 * Encodes as a two-element sequence: modulus first, then public exponent.
 */
public class RsaPublicKey extends l_2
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
			return new RsaPublicKey(r_2.s(obj));
		}

		return null;
	}


	/**
	 * Values are stored as given, with no checks.
	 */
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
	public q_2 d()
	{
		f_2 v = new f_2();
		v.a(new j_2(getModulus()));
		v.a(new j_2(getPublicExponent()));
		return new a1_2(v);
	}

	private RsaPublicKey(r_2 seq)
	{
		// Exactly two elements are accepted; any other count throws with the size found.
		if (seq.size() != 2)
		{
			throw new IllegalArgumentException("Bad sequence size: " + seq.size());
		}

		Enumeration e = seq.y();

		this.modulus = j_2.s(e.nextElement()).t();
		this.publicExponent = j_2.s(e.nextElement()).t();

	}
}
