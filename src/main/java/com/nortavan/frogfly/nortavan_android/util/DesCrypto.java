/*
 * Encrypts text with DES and returns it as uppercase hex, and decrypt reverses this. Both methods
 * build the key from the first 8 bytes of the password's default-charset encoding, so the same
 * password must be used on both sides. The text bytes are also encoded and decoded with the
 * platform default charset.
 */
package com.nortavan.frogfly.nortavan_android.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCrypto {

    /**
     * 加密
     */
    public static String encrypt(String text, String password) throws InvalidKeyException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeyFactory keyFactory = null;
        Cipher cipher = null;
        StringBuffer sb = new StringBuffer();
        // DESKeySpec reads exactly 8 key bytes. Arrays.copyOf cuts longer passwords and pads
        // shorter ones with zero bytes, so any passwords that share their first 8 bytes give the
        // same key.
        DESKeySpec keySpec = new DESKeySpec(java.util.Arrays.copyOf(password.getBytes(), 8));
        try {
            keyFactory = SecretKeyFactory.getInstance("DES");
            cipher = Cipher.getInstance("DES");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generateSecret(keySpec));
        byte[] result = cipher.doFinal(text.getBytes());

        for (int i = 0; i < result.length; i++) {
            // Masking with 0xFF turns the signed byte into 0–255. A single digit gets a leading
            // zero, so byte 10 becomes "0a" and then "0A" after upper-casing, and every byte
            // yields exactly two characters.
            String hex = Integer.toHexString(0xFF & result[i]);
            if (hex.length() == 1) {
                sb.append("0" + hex);
            } else {
                sb.append(hex);
            }
        }

        return sb.toString().toUpperCase();
    }

    public static String decrypt(String text, String password) throws InvalidKeyException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = null;
        DESKeySpec keySpec = new DESKeySpec(java.util.Arrays.copyOf(password.getBytes(), 8));
        SecretKeyFactory keyFactory = null;
        try {
            keyFactory = SecretKeyFactory.getInstance("DES");
            cipher = Cipher.getInstance("DES");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        cipher.init(Cipher.DECRYPT_MODE, keyFactory.generateSecret(keySpec));
        // Input must be the even-length hex produced by encrypt; with an odd length the last
        // substring runs past the end.
        byte[] out = new byte[text.length() / 2];
        int n = text.length();
        // 每2位一个字节，现将字符串转换成对应的字节的值
        for (int i = 0; i < n; i += 2) {
            out[i / 2] = (byte) Integer.parseInt(text.substring(i, i + 2), 16);
        }

        return new String(cipher.doFinal(out));
    }

    /**
     * Demo that encrypts a sample string, prints the hex, then decrypts it to show the round trip.
     */
    public static void main(String[] args) throws InvalidKeyException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String info = "这里是要加密的文本内容";
        System.out.println("明文：" + info);
        String password = "这里是自定义的密钥";
        info = DesCrypto.encrypt(info, password);
        System.out.println("加密：" + info);
        System.out.println("解密：" + DesCrypto.decrypt(info, password));
        System.out.println(info + "====" + password);
    }

}
