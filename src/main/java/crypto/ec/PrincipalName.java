package crypto.ec;

import x500.DistinguishedName;

import java.io.IOException;
import java.security.Principal;

public class PrincipalName extends DistinguishedName implements Principal {
    @Override
    public byte[] getEncoded() {
        // Returns the DER encoding. An IOException becomes unchecked, and only its message text is
        // kept.
        try {
            return getEncoded("DER");
        } catch (IOException e) {
            throw new RuntimeException(e.toString());
        }
    }

    @Override
    public String getName() {
        // The name is the toString form of the distinguished name.
        return toString();
    }
}
