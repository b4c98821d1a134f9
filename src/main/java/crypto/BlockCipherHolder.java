package crypto;

/**
 * This class is not abstract and has an empty body, so b_2 can declare no abstract methods.
 */
public class BlockCipherHolder 
implements org.spongycastle.crypto.b_2
{
}
