/*
 * Resolves a curve name or OID string through CurveRegistry alone, trying it as a name first and
 * then parsing it as an OID. Returns null if neither lookup finds a curve.
 */
package crypto.ec;

import ecparams.CurveParameters;

import org.spongycastle.asn1.ASN1ObjectIdentifier;

public class NamedCurveLookup
{
    public static ecspec.NamedCurveSpec lookup(String name)
    {
        CurveParameters curve = eccurves.CurveRegistry.getByName(name);
        if (curve == null)
        {
            try
            {
                // A name that is not a valid OID throws here and falls through to the null result.
                curve = eccurves.CurveRegistry.getByOid(new ASN1ObjectIdentifier(name));
            }
            catch (IllegalArgumentException e)
            {
                // ignore - name may not be an OID
            }
        }
        if (curve == null)
        {
            return null;
        }

        return new ecspec.NamedCurveSpec(name, curve.getCurve(), curve.getG(), curve.getN(), curve.getH(), curve.getSeed());
    }
}
