/*
 * Checks whether a file's MD5 digest matches an expected hex string, returning false for an empty
 * or null expectation and on any read error.
 */
package com.cyvitra.coach.update.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5Utils {

    public static boolean verifyMd5(File file, String md5) {
        if (md5 == null || md5.isEmpty()) {
            return false;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            byte[] bytes = new byte[1024 * 16];
            int c;
            while ((c = in.read(bytes)) != -1) {
                digest.update(bytes, 0, c);
            }
            in.close();
            // BigInteger(1, …) reads the digest as unsigned, and %032x pads it with leading zeros,
            // so the 16 bytes always give 32 hex digits; the comparison ignores case.
            return String.format("%032x", new BigInteger(1, digest.digest())).equalsIgnoreCase(md5);
        } catch (Exception e) {
            LogUtils.logError("MD5Utils", "MD5计算失败:" + e.getMessage());
            return false;
        }
    }
}
