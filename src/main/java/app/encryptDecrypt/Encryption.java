package app.encryptDecrypt;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the values the app keeps in its shared preferences.
 *
 * AES-128 in GCM mode: each value gets a fresh 12-byte IV, and the stored text is Base64 of
 * IV + ciphertext + 16-byte tag. The tag makes decrypt fail on text this class did not write, so
 * a caller reading a missing key gets its default value back rather than garbage.
 */
public class Encryption {

	private static final Charset UTF_8 = Charset.forName("UTF-8");
	private static final String TRANSFORMATION = "AES/GCM/NoPadding";
	private static final int IV_LENGTH = 12;
	private static final int TAG_LENGTH_BITS = 128;

	/**
	 * The app's own preference key, derived from this passphrase.
	 */
	private static final String PASSPHRASE = "app.via preference store key v1";

	private static final SecureRandom RANDOM = new SecureRandom();

	private static SecretKeySpec key;

	private Encryption() {
	}

	/**
	 * Base64 text of the encrypted value; null stays null.
	 */
	public static String encrypt(String value) throws GeneralSecurityException {
		if (value == null) {
			return null;
		}
		byte[] iv = new byte[IV_LENGTH];
		RANDOM.nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, getKey(), new GCMParameterSpec(TAG_LENGTH_BITS, iv));
		byte[] encrypted = cipher.doFinal(value.getBytes(UTF_8));
		byte[] out = new byte[iv.length + encrypted.length];
		System.arraycopy(iv, 0, out, 0, iv.length);
		System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	/**
	 * The value encrypt wrote; null stays null and "" stays "". Any other text that encrypt did
	 * not produce with this key throws (a GeneralSecurityException, or IllegalArgumentException
	 * for text that is not Base64).
	 */
	public static String decrypt(String value) throws GeneralSecurityException {
		if (value == null || value.length() == 0) {
			return value;
		}
		byte[] in = Base64.decode(value, Base64.NO_WRAP);
		if (in.length < IV_LENGTH + TAG_LENGTH_BITS / 8) {
			throw new GeneralSecurityException("Not an encrypted value");
		}
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, getKey(), new GCMParameterSpec(TAG_LENGTH_BITS, in, 0, IV_LENGTH));
		byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
		return new String(plain, UTF_8);
	}

	private static synchronized SecretKeySpec getKey() throws GeneralSecurityException {
		if (key == null) {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(PASSPHRASE.getBytes(UTF_8));
			key = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
		}
		return key;
	}
}
