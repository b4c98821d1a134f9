/*
 * Resolves a curve name to a NamedCurveSpec by trying four sources in order: StandardCurves by
 * name, then by OID, then DomainCurves by name, then by OID. The first hit wins. Returns null when
 * none matches, and the spec keeps the name exactly as it was passed in.
 */
package crypto.ec;

import domain.DomainCurves;
import domain.DomainParameters;

import org.spongycastle.asn1.ASN1ObjectIdentifier;

public class CurveParamsLookup
{

    public static ecspec.NamedCurveSpec lookup(String name)
    {
        DomainParameters params = stdcurves.StandardCurves.getByName(name);
        if (params == null)
        {
            try
            {
                // A name that is not a valid OID string makes the ASN1ObjectIdentifier constructor
                // throw IllegalArgumentException. That exception is swallowed, so the search moves
                // on to the next source.
                params = stdcurves.StandardCurves.getByOid(new ASN1ObjectIdentifier(name));
            }
            catch (IllegalArgumentException e)
            {
                // ignore - name may not be an OID
            }
            if (params == null)
            {
                params = DomainCurves.getByName(name);
                if (params == null)
                {
                    try
                    {
                        params = DomainCurves.getByOid(new ASN1ObjectIdentifier(name));
                    }
                    catch (IllegalArgumentException e)
                    {
                        // ignore - name may not be an OID
                    }
                }
            }
        }

        if (params == null)
        {
            return null;
        }

        return new ecspec.NamedCurveSpec(name, params.getCurve(), params.getG(), params.getN(), params.getH(), params.getSeed());
    }
}
