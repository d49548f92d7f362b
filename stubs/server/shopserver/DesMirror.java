/*
 * Stand-in for the shop's web server (test support): computes the stored form of passwords and
 * balances the same way the app does (utils.DesUtils.encryptDes: DES/CBC/PKCS5Padding, Base64
 * without line breaks, "" on any failure), so that the operator passwords the app compares in
 * LoginAty and the encrypted balances it reads are the values the app itself would compute.
 * KEY and IV must stay equal to the values in DesUtils; if DesUtils changes, change them here.
 */
package shopserver;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

final class DesMirror {

    /** Same text as the key literal in DesUtils. */
    static final String KEY = "DES_KEY_PLACEHOLDER";
    /** Same bytes as DesUtils.iv. */
    static final byte[] IV = {};

    private DesMirror() {
    }

    static String encrypt(String source) {
        String out = "";
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            Key key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes("UTF-8")));
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(IV));
            out = Base64.getEncoder().encodeToString(cipher.doFinal(source.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            // DesUtils.encryptDes answers "" on any failure; so does the mirror
        }
        return out;
    }
}
