package com.bratanix.renlpianotenshen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Wraps SharedPreferences. Values are encrypted with AES/CBC under a fresh random IV and stored
 * as the Base64 IV, ':' and the Base64 ciphertext; values stored without an IV read with the
 * fixed one. Names are optionally encrypted with ECB so that the same name always produces the
 * same stored key.
 */
public class EncryptedPrefs {
	private final SharedPreferences prefs;
	private final boolean encrypted;

	private final Cipher encryptCipher;
	private final Cipher decryptCipher;
	private final Cipher ecbCipher;
	private SecretKeySpec cipherKey;

	public EncryptedPrefs(Context context, String prefsName, String encryptionKey, boolean encrypted) {
		try {
			encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			ecbCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// initCiphers needs the cipher fields assigned first, because createIv reads
			// encryptCipher's block size.
			initCiphers(encryptionKey);
			prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			this.encrypted = encrypted;
		} catch (GeneralSecurityException e) {
			throw new CryptoException(e);
		} catch (UnsupportedEncodingException e) {
			throw new CryptoException(e);
		}
	}

	protected void initCiphers(String secretKey) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {
		// Both CBC ciphers share the same key. The fixed IV is kept for reading values stored
		// without one; storeValue and decrypt set each value's own IV.
		IvParameterSpec ivSpec = createIv();
		SecretKeySpec key = createKey(secretKey);
		cipherKey = key;

		encryptCipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
		decryptCipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
		ecbCipher.init(Cipher.ENCRYPT_MODE, key);
	}

	protected IvParameterSpec createIv() {
		final String iv = "fldsjfodasjifudslfjdsaofshaufihadsf";
		// The IV is the first block-size bytes (16 for AES) of the string's bytes. The string must
		// be at least that long.
		byte[] ivData = new byte[encryptCipher.getBlockSize()];
		System.arraycopy(iv.getBytes(), 0, ivData, 0, encryptCipher.getBlockSize());
		return new IvParameterSpec(ivData);
	}

	protected SecretKeySpec createKey(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		// SHA-256 gives 32 bytes, so the key is an AES-256 key.
		byte[] rawKey = sha256(password);
		return new SecretKeySpec(rawKey, "AES/CBC/PKCS5Padding");
	}

	/**
	 * Creates a SHA256 Message Digest.
	 */
	protected byte[] sha256(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		MessageDigest digester = MessageDigest.getInstance("SHA-256");
		digester.reset();
		return digester.digest(password.getBytes("UTF-8"));
	}

	public void put(String name, String value) {
		// A null value deletes the entry instead of storing it.
		if (value == null) {
			prefs.edit().remove(maybeEncryptKey(name)).commit();
		} else {
			storeValue(maybeEncryptKey(name), value);
		}
	}

	public String get(String name) {
		if (prefs.contains(maybeEncryptKey(name))) {
			// Missing names read as "0", and getBoolean reads them as false. Stored values that
			// cannot be decrypted throw CryptoException.
			return decrypt(prefs.getString(maybeEncryptKey(name), "0"));
		} else {
			return "0";
		}
	}

	public boolean getBoolean(String name) {
		if (prefs.contains(maybeEncryptKey(name))) {
			return Boolean.parseBoolean(decrypt(prefs.getString(maybeEncryptKey(name), "false")));
		} else {
			return Boolean.parseBoolean("false");
		}
	}

	private String maybeEncryptKey(String name) {
		if (encrypted) {
			// Names use ECB without an IV, so lookups produce the same stored key on every call.
			return encrypt(name, ecbCipher);
		} else {
			return name;
		}
	}

	private void storeValue(String key, String value) {
		// A fresh random IV for each value, so equal values are stored as unequal text.
		byte[] iv = new byte[encryptCipher.getBlockSize()];
		new SecureRandom().nextBytes(iv);
		try {
			encryptCipher.init(Cipher.ENCRYPT_MODE, cipherKey, new IvParameterSpec(iv));
		} catch (GeneralSecurityException e) {
			throw new CryptoException(e);
		}
		final String secureValueEnc = Base64.encodeToString(iv, Base64.NO_WRAP) + ":" + encrypt(value, encryptCipher);
		final SharedPreferences.Editor editor = prefs.edit();

		// commit writes synchronously on the calling thread.
		editor.putString(key, secureValueEnc).commit();
	}

	@SuppressLint("NewApi")
	protected String encrypt(String value, Cipher cipher) {
		byte[] secureValue;

		try {
			secureValue = doCipher(cipher, value.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new CryptoException(e);
		}

		return Base64.encodeToString(secureValue, Base64.NO_WRAP);
	}

	@SuppressLint("NewApi")
	protected String decrypt(String securedEncodedValue) {
		// Base64 has no ':', so a value without one was stored under the fixed IV.
		int ivEnd = securedEncodedValue.indexOf(':');
		try {
			decryptCipher.init(Cipher.DECRYPT_MODE, cipherKey, ivEnd < 0 ? createIv()
					: new IvParameterSpec(Base64.decode(securedEncodedValue.substring(0, ivEnd), Base64.NO_WRAP)));
		} catch (GeneralSecurityException e) {
			throw new CryptoException(e);
		}
		byte[] securedValue = Base64.decode(securedEncodedValue.substring(ivEnd + 1), Base64.NO_WRAP);
		byte[] value = doCipher(decryptCipher, securedValue);

		try {
			return new String(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new CryptoException(e);
		}
	}

	public static class CryptoException extends RuntimeException {

		public CryptoException(Throwable e) {
			super(e);
		}
	}

	/**
	 * All cipher failures, such as bad padding from a wrong key, are rethrown as the unchecked
	 * CryptoException.
	 */
	private static byte[] doCipher(Cipher cipher, byte[] bytes) {
		try {
			return cipher.doFinal(bytes);
		} catch (Exception e) {
			throw new CryptoException(e);
		}
	}
}
