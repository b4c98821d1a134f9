package crypto;

/**
 * An empty class: CipherParameters is a marker interface with no methods.
 */
public class BlockCipherHolder 
implements org.spongycastle.crypto.CipherParameters
{
}
