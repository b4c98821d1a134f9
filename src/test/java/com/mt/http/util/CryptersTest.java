package com.mt.http.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mt.common.protocols.protoConstants;

/** The request cipher: a key of a wrong length is refused; a body encrypts and comes back whole. */
@RunWith(RobolectricTestRunner.class)
public class CryptersTest {

    @Test
    public void refusesBadKeyAndRoundTripsBody() throws Exception {
        try {
            new Crypters.AesCbcPKCS5PaddingCrypter("short-key", "0123456789abcdef");
            fail("a 9-byte key must be refused");
        } catch (IOException e) {
            assertEquals(protoConstants.AES_HINT_0, e.getMessage());
        }

        Crypters.Crypter crypter =
                new Crypters.AesCbcPKCS5PaddingCrypter("0123456789abcdef", "fedcba9876543210");
        byte[] body = "uid=7&token=abc".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = crypter.encrypt(body);
        assertFalse(Arrays.equals(body, sealed));
        assertEquals(0, sealed.length % 16);
        assertArrayEquals(body, crypter.decrypt(sealed));
    }
}
