/*
 * Provides AES encryption and decryption of byte arrays plus gzip compression and decompression,
 * streaming in 1024-byte chunks through in-memory streams. doCipher swallows every exception and
 * returns an empty array instead, while the gzip methods let IOException propagate.
 */
package com.kwad.sdk.core.crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.kwad.sdk.crash.utils.IoUtils;

import unnamed.StringDecoder;

public final class CipherUtils {

	public static final Charset UTF_8 = Charset.forName(StringDecoder.decode("", ""));

	/**
	 * opMode is Cipher.ENCRYPT_MODE or DECRYPT_MODE; a key whose length does not suit the
	 * algorithm makes init throw, giving an empty result.
	 */
	private static byte[] doCipher(byte[] key, byte[] data, int opMode) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(key, StringDecoder.decode("", ""));
			Cipher cipher = Cipher.getInstance(StringDecoder.decode("", ""));
			cipher.init(opMode, secretKeySpec);
			return cipher.doFinal(data);
		} catch (Exception e) {
			return new byte[0];
		}
	}

	private static void gzipCompressStream(InputStream sourceStream, OutputStream targetStream) throws IOException {
		GZIPOutputStream gzipOutputStream = null;
		try {
			gzipOutputStream = new GZIPOutputStream(targetStream);
			int bytesRead;
			byte[] buffer = new byte[1024];
			while ((bytesRead = sourceStream.read(buffer, 0, buffer.length)) != -1) {
				gzipOutputStream.write(buffer, 0, bytesRead);
			}
			// finish writes the gzip trailer before closing; closing the gzip stream in finally
			// also closes targetStream, which callers here pass as an in-memory stream.
			gzipOutputStream.finish();
			gzipOutputStream.flush();
		} finally {
			IoUtils.closeQuietly(gzipOutputStream);
		}
	}

	public static byte[] compress(byte[] bytes) throws IOException {
		InputStream bais = null;
		ByteArrayOutputStream baos = null;
		try {
			bais = new ByteArrayInputStream(bytes);
			baos = new ByteArrayOutputStream();
			gzipCompressStream(bais, baos);
			bytes = baos.toByteArray();
			baos.flush();
		} finally {
			IoUtils.closeQuietly(baos);
			IoUtils.closeQuietly(bais);
		}
		return bytes;
	}

	public static byte[] decompress(byte[] bytes) throws IOException {
		ByteArrayInputStream bais = null;
		ByteArrayOutputStream baos = null;
		try {
			bais = new ByteArrayInputStream(bytes);
			baos = new ByteArrayOutputStream();
			// GZIPInputStream reads the header in its constructor, so input that is not gzip,
			// including an empty array, throws IOException.
			gzipDecompressStream(bais, baos);
			bytes = baos.toByteArray();
			baos.flush();
		} finally {
			IoUtils.closeQuietly(baos);
			IoUtils.closeQuietly(bais);
		}
		return bytes;
	}

	/**
	 * The String key is converted with UTF_8, while aesEncrypt takes raw key bytes; both share
	 * doCipher.
	 */
	public static byte[] aesDecrypt(String key, byte[] data) {
		return doCipher(key.getBytes(UTF_8), data, Cipher.DECRYPT_MODE);
	}

	private static void gzipDecompressStream(InputStream sourceStream, OutputStream targetStream) throws IOException {
		GZIPInputStream gzipInputStream = null;
		try {
			gzipInputStream = new GZIPInputStream(sourceStream);
			int bytesRead;
			byte[] buffer = new byte[1024];
			while ((bytesRead = gzipInputStream.read(buffer, 0, buffer.length)) != -1) {
				targetStream.write(buffer, 0, bytesRead);
			}
		} finally {
			IoUtils.closeQuietly(gzipInputStream);
		}
	}

	public static byte[] aesEncrypt(byte[] key, byte[] data) {
		return doCipher(key, data, Cipher.ENCRYPT_MODE);
	}
}
