/*
 * Stand-in for the ERP server that cannot be had: the DES envelope of the API parameters.
 * The app encrypts every request's "param" (and the company lookup's "data") with
 * app.util.CommonUtils.encryptDes: DES/CBC/PKCS5Padding, the key literal written in that method,
 * the IV in CommonUtils.desIv, Base64 without line breaks. This class uses exactly those.
 */
package erp;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Des {

    /** The key literal of CommonUtils.encryptDes/decryptDes in the app's code. */
    private static final byte[] KEY = "CHANGEME".getBytes(StandardCharsets.US_ASCII);

    /** CommonUtils.desIv. */
    private static final byte[] IV = {(byte) 0x12, (byte) 0x34, (byte) 0x56, (byte) 0x78,
            (byte) 0x90, (byte) 0xAB, (byte) 0xCD, (byte) 0xEF};

    private Des() {
    }

    static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "DES"), new IvParameterSpec(IV));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decrypts Base64 text (line breaks allowed); throws when it is not this envelope. */
    static String decrypt(String base64) throws Exception {
        byte[] data = Base64.getMimeDecoder().decode(base64.trim());
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "DES"), new IvParameterSpec(IV));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }
}
