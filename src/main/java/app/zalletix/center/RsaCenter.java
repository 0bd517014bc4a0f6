/*
 * Encrypts a string with one fixed RSA public key and returns Base64 text; every failure, from
 * parsing the key to encrypting, including a null input, comes out as one IllegalStateException.
 */
package app.zalletix.center;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** Encrypts secrets (the pay password's hash) with the server's public RSA key. */
public class RsaCenter {
    /**
     * Base64 of an X.509 public key structure, decoded and parsed again on every call.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCdirUZ4HtZJNuA/KtiVsL6kFeJcmcRJov/+HAVeB2qrqMZbBQgInW1Po33gSwb"
            + "5q7rCnmXyjRyLJnIJ7NGCXboiITeB4FYnkw8rzZgu5ySTjO7ujdn1/o4Y6K3Q/pI+UrFNw2xhXxr/IbREFsx9T0WVhgZTJbPDtPLJp3Es3zUiwIDAQAB";

    /** RSA/ECB/PKCS1Padding over the UTF-8 text, as Base64 without line breaks. */
    public static String encryptByPublicKey(String data) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 v1.5 padding is random, so the same input gives different output on each
            // call; an input longer than the key allows makes doFinal throw. NO_WRAP keeps the
            // result on one line.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }
}
