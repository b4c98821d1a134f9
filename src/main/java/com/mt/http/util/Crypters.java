/*
 * Defines whole-message encrypt and decrypt strategies behind the Crypter interface, plus stream
 * adapters that apply one of them. The AES and DES crypters check key length when constructed.
 * They build their Cipher objects lazily on first use, keeping one per direction and reusing the
 * same key and IV for every later call. CrypterInputStream reads its whole source and decrypts it
 * once before serving bytes from memory. CrypterOutputStream buffers every write and encrypts only
 * on close, so a message must fit in memory and nothing reaches the target until close. The None
 * variants pass data through unchanged.
 */
package com.mt.http.util;

import android.annotation.SuppressLint;
import android.util.Base64;

import com.mt.common.protocols.protoConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypters
{
    /**
     * Each call transforms one complete message and may throw any Exception. The stream adapters
     * below rethrow such failures as IOException.
     */
    public static interface Crypter
    {
        byte[ ] encrypt(byte[ ] content) throws Exception;

        byte[ ] decrypt(byte[ ] content) throws Exception;
    }


    public static class AesCbcPKCS5PaddingCrypter implements Crypter
    {
        /**
         * The byte[] constructor keeps the caller's arrays by reference. The Cipher is built from
         * them only on first use, so changing those arrays before then changes the key or IV used.
         */
        final byte[ ] mPassword;
        final byte[ ] mIv;

        /**
         * Both ciphers stay null until the first encrypt or decrypt. After that, the same Cipher
         * is reused for every call on this instance.
         */
        Cipher mEncrypter;
        Cipher mDecrypter;

        /**
         * Password and IV are encoded with protoConstants.utf_8 before the length check. A
         * 16-character ASCII password gives 16 bytes, but 16 characters outside ASCII give more
         * bytes and are rejected.
         */
        public AesCbcPKCS5PaddingCrypter(String password, String iv) throws IOException
        {
            mPassword = password.getBytes(protoConstants.utf_8);
            mIv = iv.getBytes(protoConstants.utf_8);

            // Only 16, 24 or 32 key bytes and exactly 16 IV bytes pass. For example, a 20-byte key
            // throws IOException here, before any Cipher exists.
            if (mPassword.length != 16 && mPassword.length != 24 && mPassword.length != 32)
            {
                throw new IOException(protoConstants.AES_HINT_0);
            }
            if (mIv.length != 16)
            {
                throw new IOException(protoConstants.AES_HINT_1);
            }
        }

        /**
         * The arrays are stored as given. A null array fails with NullPointerException at the
         * length check rather than with IOException.
         */
        public AesCbcPKCS5PaddingCrypter(byte[ ] password, byte[ ] iv) throws IOException
        {
            mPassword = password;
            mIv = iv;

            if (mPassword.length != 16 && mPassword.length != 24 && mPassword.length != 32)
            {
                throw new IOException(protoConstants.AES_HINT_0);
            }
            if (mIv.length != 16)
            {
                throw new IOException(protoConstants.AES_HINT_1);
            }
        }

        @Override
        public byte[ ] decrypt(byte[ ] content) throws Exception
        {
            ensureDecrypter();
            // doFinal processes one whole message and then returns the cipher to its initialized
            // state. That is why the cached Cipher can decrypt the next message with the same key
            // and IV.
            return mDecrypter.doFinal(content);
        }

        @Override
        public byte[ ] encrypt(byte[ ] content) throws Exception
        {
            ensureEncrypter();
            // Each call encrypts independently from the same IV, so equal plaintexts give equal
            // ciphertexts.
            return mEncrypter.doFinal(content);
        }

        void ensureDecrypter() throws Exception
        {
            if (mDecrypter == null)
            {
                // mPassword and mIv are read only here, on first use, together with the algorithm
                // and transformation names held in protoConstants.
                SecretKeySpec sks = new SecretKeySpec(mPassword, protoConstants.AES);
                IvParameterSpec ivParams = new IvParameterSpec(mIv);

                Cipher decrypter = Cipher.getInstance(protoConstants.AES_CBC_PKCS5Padding);
                decrypter.init(Cipher.DECRYPT_MODE, sks, ivParams);
                mDecrypter = decrypter;
            }
        }

        @SuppressLint("TrulyRandom")
        void ensureEncrypter() throws Exception
        {
            if (mEncrypter == null)
            {
                SecretKeySpec sks = new SecretKeySpec(mPassword, protoConstants.AES);
                IvParameterSpec ivParams = new IvParameterSpec(mIv);

                Cipher encrypter = Cipher.getInstance(protoConstants.AES_CBC_PKCS5Padding);
                // init must come before doFinal. The instance is stored only after init succeeds,
                // so a failed init leaves mEncrypter null and the next call tries again.
                encrypter.init(Cipher.ENCRYPT_MODE, sks, ivParams);
                mEncrypter = encrypter;
            }
        }

    }

    /**
     * Repeats the fields, validation and lazy cipher setup of AesCbcPKCS5PaddingCrypter as a
     * separate class, so an edit to one does not reach the other.
     */
    public static class AesCbcPKCS5PaddingCrypterTest implements Crypter
    {
        final byte[ ] mPassword;
        final byte[ ] mIv;

        Cipher mEncrypter;
        Cipher mDecrypter;

        public AesCbcPKCS5PaddingCrypterTest(String password, String iv) throws IOException
        {
            mPassword = password.getBytes(protoConstants.utf_8);
            mIv = iv.getBytes(protoConstants.utf_8);

            if (mPassword.length != 16 && mPassword.length != 24 && mPassword.length != 32)
            {
                throw new IOException(protoConstants.AES_HINT_0);
            }
            if (mIv.length != 16)
            {
                throw new IOException(protoConstants.AES_HINT_1);
            }
        }

        /**
         * Stores the caller's arrays without copying, like the byte[] constructor above. A null
         * array throws NullPointerException at the length check.
         */
        public AesCbcPKCS5PaddingCrypterTest(byte[ ] password, byte[ ] iv) throws IOException
        {
            mPassword = password;
            mIv = iv;

            if (mPassword.length != 16 && mPassword.length != 24 && mPassword.length != 32)
            {
                throw new IOException(protoConstants.AES_HINT_0);
            }
            if (mIv.length != 16)
            {
                throw new IOException(protoConstants.AES_HINT_1);
            }
        }

        @Override
        public byte[ ] decrypt(byte[ ] content) throws Exception
        {
            ensureDecrypter();
            return mDecrypter.doFinal(content);
        }

        @Override
        public byte[ ] encrypt(byte[ ] content) throws Exception
        {
            ensureEncrypter();
            return mEncrypter.doFinal(content);
        }

        void ensureDecrypter() throws Exception
        {
            if (mDecrypter == null)
            {
                SecretKeySpec sks = new SecretKeySpec(mPassword, protoConstants.AES);
                IvParameterSpec ivParams = new IvParameterSpec(mIv);

                Cipher decrypter = Cipher.getInstance(protoConstants.AES_CBC_PKCS5Padding);
                decrypter.init(Cipher.DECRYPT_MODE, sks, ivParams);
                mDecrypter = decrypter;
            }
        }

        @SuppressLint("TrulyRandom")
        void ensureEncrypter() throws Exception
        {
            if (mEncrypter == null)
            {
                SecretKeySpec sks = new SecretKeySpec(mPassword, protoConstants.AES);
                IvParameterSpec ivParams = new IvParameterSpec(mIv);

                Cipher encrypter = Cipher.getInstance(protoConstants.AES_CBC_PKCS5Padding);
                encrypter.init(Cipher.ENCRYPT_MODE, sks, ivParams);
                mEncrypter = encrypter;
            }
        }

    }

    /**
     * Both directions return the very array passed in, so the caller's input and the result are
     * the same object.
     */
    public static class NoneCrypter implements Crypter
    {

        @Override
        public byte[ ] decrypt(byte[ ] content) throws Exception
        {
            return content;
        }

        @Override
        public byte[ ] encrypt(byte[ ] content) throws Exception
        {
            return content;
        }

    }

    /**
     * Uses a key cut or padded to 8 bytes by getKey8. encrypt outputs Base64 without line breaks,
     * and decrypt expects that same form.
     */
    public static class DesKey8Base64Crypter implements Crypter
    {
        final byte[ ] mPassword;

        Cipher mEncrypter;
        Cipher mDecrypter;

        public DesKey8Base64Crypter(String password) throws IOException
        {
            // A null password makes getKey8 return null, so the length check below throws
            // NullPointerException instead of IOException.
            byte[ ] key8 = getKey8(password);
            mPassword = key8;

            if (mPassword.length != 8 && mPassword.length != 16 && mPassword.length != 32)
            {
                throw new IOException(protoConstants.DES_HINT_0);
            }
        }

        @Override
        public byte[ ] decrypt(byte[ ] content) throws Exception
        {
            ensureDecrypter();
            // The Base64 decode runs before doFinal, so malformed Base64 input throws from
            // Base64.decode out of decrypt.
            return mDecrypter.doFinal(Base64.decode(content, Base64.NO_WRAP));
        }

        @Override
        public byte[ ] encrypt(byte[ ] content) throws Exception
        {
            ensureEncrypter();
            // Encrypts first, then Base64-encodes with NO_WRAP so the output has no newline
            // characters. decrypt undoes these two steps in reverse order.
            return Base64.encode(mEncrypter.doFinal(content), Base64.NO_WRAP);
        }

        void ensureDecrypter() throws Exception
        {
            if (mDecrypter == null)
            {
                SecretKeySpec sks = new SecretKeySpec(mPassword, protoConstants.DES);
                // The same protoConstants.DES name is used as key algorithm and cipher
                // transformation, and no IV is passed to init.
                Cipher decrypter = Cipher.getInstance(protoConstants.DES);
                decrypter.init(Cipher.DECRYPT_MODE, sks);
                mDecrypter = decrypter;
            }
        }

        @SuppressLint("TrulyRandom")
        void ensureEncrypter() throws Exception
        {
            if (mEncrypter == null)
            {
                SecretKeySpec sks = new SecretKeySpec(mPassword, protoConstants.DES);
                Cipher encrypter = Cipher.getInstance(protoConstants.DES);
                encrypter.init(Cipher.ENCRYPT_MODE, sks);
                mEncrypter = encrypter;
            }
        }

        /**
         * Takes the first 8 bytes of the password in the platform default charset and zero-fills
         * the rest. "abc" gives a, b, c followed by five zero bytes, and "0123456789" keeps only
         * "01234567".
         */
        public static byte[ ] getKey8(String password)
        {
            try
            {
                byte[ ] src = password.getBytes();
                byte[ ] result = new byte[8];
                for (int i = 0; ((i < 8) && (i < src.length)); i++)
                    result[i] = src[i];
                return result;
            }catch (Exception e)
            {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static class CrypterInputStream extends InputStream
    {
        protected final InputStream mIn;
        protected final Crypter mCrypter;

        /**
         * Null until the first read-type call. After that it holds the whole decrypted message,
         * and every read, skip, mark and reset is served from it.
         */
        protected ByteArrayInputStream mDecryptedIn;

        public CrypterInputStream(InputStream in, Crypter crypter)
        {
            mIn = in;
            mCrypter = crypter;
        }

        @Override
        public int available() throws IOException
        {
            // Even this size query triggers full decryption, so it blocks until the source is
            // exhausted.
            ensureDecrypt();
            return mDecryptedIn.available();
        }

        @Override
        public void close() throws IOException
        {
            // Both streams are closed when present. If mIn.close throws, mDecryptedIn is left
            // open, but ByteArrayInputStream.close has no effect anyway.
            if (mIn != null)
            {
                mIn.close();
            }
            if (mDecryptedIn != null)
            {
                mDecryptedIn.close();
            }
        }

        @Override
        public synchronized void mark(int readLimit)
        {
            // mark cannot throw, so decryption errors are printed and swallowed here. If
            // decryption failed, mark does nothing, and a later read retries decryption on
            // whatever is left of mIn.
            ensureDecryptNoThrow();
            if (mDecryptedIn != null)
            {
                mDecryptedIn.mark(readLimit);
            }
        }

        @Override
        public boolean markSupported()
        {
            ensureDecryptNoThrow();
            // Returns false when decryption failed. Otherwise it returns true, because a
            // ByteArrayInputStream supports mark.
            return mDecryptedIn != null && mDecryptedIn.markSupported();
        }

        @Override
        public int read() throws IOException
        {
            ensureDecrypt();
            return mDecryptedIn.read();
        }

        @Override
        public synchronized void reset() throws IOException
        {
            ensureDecrypt();
            // reset returns to the last mark, or to the start of the decrypted data if no mark was
            // set.
            mDecryptedIn.reset();
        }

        @Override
        public long skip(long byteCount) throws IOException
        {
            ensureDecrypt();
            return mDecryptedIn.skip(byteCount);
        }

        @Override
        public int read(byte[ ] buffer, int offset, int length) throws IOException
        {
            ensureDecrypt();
            return mDecryptedIn.read(buffer, offset, length);
        }

        /**
         * Reads mIn to its end in 256-byte chunks, decrypts the whole buffer in one call and wraps
         * the result. mIn is left open here and closed only by close().
         */
        void ensureDecrypt() throws IOException
        {
            if (mDecryptedIn == null)
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[ ] tmp = new byte[256];
                int n;
                // The loop ends only when read returns -1, so a source that never reaches end of
                // stream blocks here.
                while ((n = mIn.read(tmp)) >= 0)
                {
                    baos.write(tmp, 0, n);
                }
                baos.close();
                try
                {
                    byte[ ] decryptedContent = mCrypter.decrypt(baos.toByteArray());
                    mDecryptedIn = new ByteArrayInputStream(decryptedContent);
                }catch (Exception e)
                {
                    // The crypter's exception is kept as the cause, so callers see a padding or
                    // key error as an IOException.
                    throw new IOException(e);
                }
            }
        }

        void ensureDecryptNoThrow()
        {
            try
            {
                ensureDecrypt();
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public static class CrypterOutputStream extends OutputStream
    {
        protected final OutputStream mOut;
        protected final Crypter mCrypter;

        /**
         * Every plaintext byte written is collected here. Nothing is encrypted before close.
         */
        protected final ByteArrayOutputStream mPlainOut;

        public CrypterOutputStream(OutputStream out, Crypter crypter)
        {
            mOut = out;
            mCrypter = crypter;
            mPlainOut = new ByteArrayOutputStream();
        }

        @Override
        public void close() throws IOException
        {
            try
            {
                // The plaintext is encrypted in one call and written to mOut. mOut is closed in
                // the finally block even if encryption or the write fails, so on error the target
                // is closed with nothing written. For example, writing "a", then "b", then closing
                // encrypts "ab" as one message.
                mPlainOut.close();
                byte[ ] plainBytes = mPlainOut.toByteArray();
                byte[ ] encryptedBytes = mCrypter.encrypt(plainBytes);
                mOut.write(encryptedBytes);
            }catch (Exception e)
            {
                throw new IOException(e);
            }finally
            {
                mOut.close();
            }
        }

        /**
         * Does nothing, because ciphertext only exists once close runs. Neither the buffer nor
         * mOut is flushed.
         */
        @Override
        public void flush() throws IOException
        {
        }

        @Override
        public void write(int oneByte) throws IOException
        {
            mPlainOut.write(oneByte);
        }

        @Override
        public void write(byte[ ] buffer) throws IOException
        {
            mPlainOut.write(buffer);
        }

        @Override
        public void write(byte[ ] buffer, int offset, int count) throws IOException
        {
            mPlainOut.write(buffer, offset, count);
        }
    }

    /**
     * Reads the stream to its end in 256-byte chunks without closing it, using the same loop as
     * ensureDecrypt.
     */
    public static byte[ ] toBytes(InputStream in) throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[ ] tmp = new byte[256];
        int count;
        while ((count = in.read(tmp)) >= 0)
        {
            baos.write(tmp, 0, count);
        }
        baos.close();
        return baos.toByteArray();
    }

    /**
     * Every call delegates directly to mIn. The crypter argument is accepted but not stored.
     */
    public static class NoneCrypterInputStream extends InputStream
    {
        protected final InputStream mIn;

        public NoneCrypterInputStream(InputStream in, Crypter crypter)
        {
            mIn = in;
        }

        @Override
        public int available() throws IOException
        {
            return mIn.available();
        }

        @Override
        public void close() throws IOException
        {
            mIn.close();
        }

        @Override
        public synchronized void mark(int readLimit)
        {
            mIn.mark(readLimit);
        }

        @Override
        public boolean markSupported()
        {
            return mIn.markSupported();
        }

        @Override
        public int read() throws IOException
        {
            return mIn.read();
        }

        @Override
        public synchronized void reset() throws IOException
        {
            mIn.reset();
        }

        @Override
        public long skip(long byteCount) throws IOException
        {
            return mIn.skip(byteCount);
        }

        @Override
        public int read(byte[ ] buffer, int offset, int length) throws IOException
        {
            return mIn.read(buffer, offset, length);
        }
    }

    /**
     * Unlike CrypterOutputStream, it forwards each write and flush to mOut immediately.
     */
    public static class NoneCrypterOutputStream extends OutputStream
    {
        protected final OutputStream mOut;

        public NoneCrypterOutputStream(OutputStream out)
        {
            mOut = out;
        }

        @Override
        public void close() throws IOException
        {
            mOut.close();
        }

        @Override
        public void flush() throws IOException
        {
            mOut.flush();
        }

        @Override
        public void write(int oneByte) throws IOException
        {
            mOut.write(oneByte);
        }

        @Override
        public void write(byte[ ] buffer) throws IOException
        {
            mOut.write(buffer);
        }

        @Override
        public void write(byte[ ] buffer, int offset, int count) throws IOException
        {
            mOut.write(buffer, offset, count);
        }
    }

}
