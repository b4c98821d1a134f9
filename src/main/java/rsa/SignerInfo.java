package rsa;

import org.spongycastle.asn1.e0_2;
import org.spongycastle.asn1.f1_2;
import org.spongycastle.asn1.f_2;
import org.spongycastle.asn1.j_2;
import org.spongycastle.asn1.l_2;
import org.spongycastle.asn1.q_2;
import org.spongycastle.asn1.t_2;

/**
 * Elements are written in the order version, signerId, digestAlgorithm, optional attribute sets,
 * signature.
 */
public class SignerInfo extends l_2 implements Encodable
{
	private j_2         version;
	private t_2            signerId;
	private AlgorithmId digestAlgorithm;
	private t_2            authenticatedAttributes;
	private t_2            unauthenticatedAttributes;
	private t_2            signature;

	public SignerInfo(j_2 version, t_2 signerId,
	        AlgorithmId digestAlgorithm,
			t_2 authenticatedAttributes,
			t_2 unauthenticatedAttributes,
			t_2 signature)
	{
		this.version = version;
		this.signerId = signerId;
		this.digestAlgorithm = digestAlgorithm;
		this.authenticatedAttributes = authenticatedAttributes;
		this.unauthenticatedAttributes = unauthenticatedAttributes;
		this.signature = signature;
	}

	@Override
	public q_2 d()
	{
		f_2  v = new f_2();

		v.a(version);
		v.a(signerId);
		v.a(digestAlgorithm);

		// Each attribute set is added only when non-null, passed to f1_2 with 0 for authenticated
		// and 1 for unauthenticated; both may be absent.
		if (authenticatedAttributes != null)
		{
			v.a(new f1_2(false, 0, authenticatedAttributes));
		}

		if (unauthenticatedAttributes != null)
		{
			v.a(new f1_2(false, 1, unauthenticatedAttributes));
		}

		v.a(signature);

		return new e0_2(v);
	}
}
