/*
 * Computes lowercase 32-character hex MD5 digests of a string or of a file's contents; errors give
 * "".
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {
    public static String md5(String s) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Uses the platform default charset, so a non-ASCII string can hash differently on
            // devices with other defaults.
            md.update(s.getBytes());
            byte digest[] = md.digest();
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < digest.length; i++) {
                // Converts the signed byte to 0..255, so -1 becomes 255 and prints "ff".
                int j = digest[i];
                if (j < 0) {
                    j += 256;
                }
                // Pads single-digit values so that 10 prints "0a" and every byte takes two
                // characters.
                if (j < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(j));
            }
            result = sb.toString();
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String md5OfFile(File file) {
        String s = "";
        // Returns "" for a missing path or a directory.
        if (!file.isFile()) {
            return s;
        }
        byte buffer[] = new byte[1024];
        MessageDigest md = null;

        try {
            md = MessageDigest.getInstance("MD5");
            FileInputStream fileInputStream = new FileInputStream(file);
            int len = 0;
            while ((len = fileInputStream.read(buffer, 0, 1024)) != -1) {
                md.update(buffer, 0, len);
            }
            fileInputStream.close();
            // Padded to 32 characters like md5, so a digest beginning with 0x0f keeps its zero.
            BigInteger bigInteger = new BigInteger(1, md.digest());
            s = String.format("%032x", bigInteger);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
}
