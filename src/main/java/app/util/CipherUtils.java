/*
 * Converts text to Base64 cipher text and back with one symmetric key built from a decoded string.
 * decrypt Base64-decodes, decrypts and reads the bytes as UTF-8. encrypt encrypts the string's
 * bytes, Base64-encodes them and then swaps one decoded substring for another. Both methods must
 * build the key and cipher the same way for a round trip to work. Cipher errors are printed, not
 * thrown, and a decoded default string is returned.
 */
package app.util;

import static strings.StringDecoder.decode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {

    public static String decrypt(String eFile) {
        var secretKey = decode(1689693434608012606L);

        // Base64.decode runs outside the try, so malformed input throws IllegalArgumentException
        // to the caller instead of producing the default.
        var decodedByte = Base64.decode(eFile, Base64.DEFAULT);
        // Default result, returned unchanged when any cipher step throws.
        var decrypted = decode(1689693438902979902L);

        var raw = secretKey.getBytes();
        // The key bytes come from the secret string in the platform default charset; a length the
        // cipher rejects makes init throw InvalidKeyException, which is caught below.
        var skeySpec = new SecretKeySpec(raw, 0, raw.length, decode(1689693292874091838L));
        var key = new SecretKeySpec(skeySpec.getEncoded(), decode(1689693275694222654L));

        try {
            var cipher = Cipher.getInstance(decode(1689693258514353470L));
            cipher.init(Cipher.DECRYPT_MODE, key);
            var decryptedBytes = cipher.doFinal(decodedByte);
            decrypted = new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException |
                 InvalidKeyException e) {
            e.printStackTrace();
        }

        return decrypted;
    }

    public static String encrypt(String file) {
        var encrypted = decode(1689693241334484286L);

        var secretKey = decode(1689693237039516990L);
        var raw = secretKey.getBytes();
        var skeySpec = new SecretKeySpec(raw, 0, raw.length, decode(1689693095305596222L));
        var key = new SecretKeySpec(skeySpec.getEncoded(), decode(1689693078125727038L));

        try {
            var cipher = Cipher.getInstance(decode(1689693060945857854L));
            cipher.init(Cipher.ENCRYPT_MODE, key);
            var encryptedBytes = cipher.doFinal(file.getBytes());

            // Base64.DEFAULT adds line breaks to long outputs.
            encrypted = new String(Base64.encode(encryptedBytes, Base64.DEFAULT));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException |
                 InvalidKeyException e) {
            e.printStackTrace();
        }

        // The replace sits outside the try, so it also runs on the default string when encryption
        // failed.
        return encrypted.replace(decode(1689693043765988670L), decode(1689693035176054078L));
    }

}
