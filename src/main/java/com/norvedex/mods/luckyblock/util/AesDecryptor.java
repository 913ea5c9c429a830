/*
 * Decrypts Base64 text with AES, using a key built from the constructor string's bytes. decrypt
 * wraps decryptBytes and reads its result as UTF-8. decryptBytes builds a new cipher on every call
 * and returns null when any step throws.
 */
package com.norvedex.mods.luckyblock.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

    Cipher cipher = null;
    private SecretKeySpec keySpec = null;
    private byte[] key = null;

    public AesDecryptor(String key) throws IllegalArgumentException {
        // getBytes uses the platform default charset, and AES accepts only a 16-, 24- or 32-byte
        // result; any other length makes init fail.
        this.key = key.getBytes();
    }

    public String decrypt(String encryptedInput) {
        return new String(decryptBytes(encryptedInput), Charset.forName("UTF-8"));
    }

    protected byte[] decryptBytes(String encryptedInput) {
        byte[] plainTextBytes = null;
        try {
            cipher = Cipher.getInstance("AES");
            keySpec = new SecretKeySpec(key, "AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // The input is Base64-decoded with DEFAULT flags before decryption.
            plainTextBytes = cipher.doFinal(Base64.decode(encryptedInput.getBytes(), Base64.DEFAULT));
        } catch (Exception e) {
            // Any failure, such as a bad key length, bad padding or invalid Base64, is printed
            // here and leaves plainTextBytes null.
            e.printStackTrace();
        }
        return plainTextBytes;
    }

}
