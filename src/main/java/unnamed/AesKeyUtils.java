/*
 * Builds a 256-bit AES key with a KeyGenerator whose randomness comes from a SHA1PRNG SecureRandom
 * seeded with the given bytes, and returns the key's raw 32 encoded bytes.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;

public final class AesKeyUtils {
    public static byte[] deriveAesKey(byte[] seed) throws NoSuchAlgorithmException
    {
        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
        sr.setSeed(seed);
        keyGen.init(256, sr);
        return keyGen.generateKey().getEncoded();
    }
}
