/*
 * Builds the ASN.1 form of a signer entry as a BER sequence: version, signer id, digest algorithm,
 * the optional attribute sets, and finally the signature set. The constructor only stores the
 * given objects, and toASN1Primitive assembles a new sequence from them on each call.
 */
package rsa;

import org.spongycastle.asn1.BERSequence;
import org.spongycastle.asn1.DERTaggedObject;
import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Set;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.util.Encodable;

public class SignerInfo extends ASN1Object implements Encodable
{
	private ASN1Integer         version;
	private ASN1Set            signerId;
	private AlgorithmIdentifier digestAlgorithm;
	private ASN1Set            authenticatedAttributes;
	private ASN1Set            unauthenticatedAttributes;
	private ASN1Set            signature;

	public SignerInfo(ASN1Integer version, ASN1Set signerId,
	        AlgorithmIdentifier digestAlgorithm,
			ASN1Set authenticatedAttributes,
			ASN1Set unauthenticatedAttributes,
			ASN1Set signature)
	{
		// References are stored as given, with no checks; a null attribute set is left out of the
		// encoding.
		this.version = version;
		this.signerId = signerId;
		this.digestAlgorithm = digestAlgorithm;
		this.authenticatedAttributes = authenticatedAttributes;
		this.unauthenticatedAttributes = unauthenticatedAttributes;
		this.signature = signature;
	}

	@Override
	public ASN1Primitive toASN1Primitive()
	{
		ASN1EncodableVector  v = new ASN1EncodableVector();

		v.add(version);
		v.add(signerId);
		v.add(digestAlgorithm);

		// Each attribute set is added only when non-null, passed to DERTaggedObject with 0 for authenticated
		// and 1 for unauthenticated; both may be absent.
		if (authenticatedAttributes != null)
		{
			v.add(new DERTaggedObject(false, 0, authenticatedAttributes));
		}

		if (unauthenticatedAttributes != null)
		{
			v.add(new DERTaggedObject(false, 1, unauthenticatedAttributes));
		}

		// The signature always comes last, after any attribute sets.
		v.add(signature);

		return new BERSequence(v);
	}
}
