/*
 * Lets an X509Name serve as a java.security.Principal. getEncoded returns its DER encoding and
 * turns the checked IOException into an unchecked RuntimeException. getName is its string form.
 */
package crypto.ec;

import org.spongycastle.asn1.x509.X509Name;

import java.io.IOException;
import java.security.Principal;

public class PrincipalName extends X509Name implements Principal {
    @Override
    public byte[] getEncoded() {
        try {
            return getEncoded("DER");
        } catch (IOException e) {
            throw new RuntimeException(e.toString());
        }
    }

    @Override
    public String getName() {
        return toString();
    }
}
