/*
 * Supplies a `PemObject` for `PemWriter.writeObject`, or throws `PemGenerationException`.
 */
package pem;

import org.spongycastle.util.io.pem.PemGenerationException;

public abstract interface PemObjectGenerator
{
    public abstract PemObject generate()
            throws PemGenerationException;
}
