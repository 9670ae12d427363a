package com.evnomex.security;

import com.evnomex.platform.platformLogin;

import java.io.File;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts saved passwords with AES-GCM. The key is made at random on the device the first time
 * and kept in the app's private files, apart from the shared folder that holds the user info
 * file; the text is Base64 of IV + cipher text.
 */
public class PasswordCipher {
    private static byte[] key;

    private static synchronized SecretKeySpec key() throws Exception {
        File file = new File(platformLogin.instance.getFilesDir(), "cipher.key");
        if (key == null || !file.exists()) {
            if (file.exists()) {
                key = Files.readAllBytes(file.toPath());
            } else {
                key = new byte[16];
                new SecureRandom().nextBytes(key);
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), key);
            }
        }
        return new SecretKeySpec(key, "AES");
    }

    public String encrypt(String plain) throws Exception {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
        byte[] body = cipher.doFinal(plain.getBytes("UTF-8"));
        byte[] out = Arrays.copyOf(iv, iv.length + body.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.getEncoder().encodeToString(out);
    }

    public String decrypt(String text) throws Exception {
        byte[] in = Base64.getDecoder().decode(text);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, in, 0, 12));
        return new String(cipher.doFinal(in, 12, in.length - 12), "UTF-8");
    }
}
