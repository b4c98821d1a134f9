package crypto;

import org.spongycastle.crypto.params.AsymmetricKeyParameter;

/**
 * Key material that is either the private or the public half of a key pair.
 */
public class ByteSourceBase extends AsymmetricKeyParameter {

    public ByteSourceBase(boolean privateKey) {
        super(privateKey);
    }
}
