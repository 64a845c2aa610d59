/*
 * Wraps a stream in a BufferedInputStream and feeds every byte read through it into either one
 * MessageDigest or a set of named digests, so the hash is built as a side effect of reading. The
 * single-name constructor sets only mHash and leaves the map empty, while the array constructor
 * fills only the map. Each read method therefore updates mHash when it is set and otherwise every
 * digest in the map. Callers either read the stream themselves or call process to drain it, then
 * fetch the result with digest() or digest(name).
 */
package com.wellalia.scm.utility;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;

public class HashInputStream extends InputStream {

	/**
	 * Set only by the single-algorithm constructor; while it is non-null, reads never touch the
	 * map.
	 */
	private MessageDigest	mHash		= null;
	/**
	 * Keyed by the algorithm name exactly as passed in, so a repeated name replaces the earlier
	 * digest.
	 */
	private HashMap<String, MessageDigest>	mHashMap	= new HashMap<>();

	private BufferedInputStream	mInput;

	public HashInputStream(InputStream inStream, String digest) throws NoSuchAlgorithmException {
		mInput = new BufferedInputStream(inStream);
		mHash = MessageDigest.getInstance(digest);
		mHash.reset();
	}

	public HashInputStream(InputStream inStream, String[] digest) throws NoSuchAlgorithmException {
		mInput = new BufferedInputStream(inStream);
		for (String item : digest) {
			MessageDigest md = MessageDigest.getInstance(item);
			md.reset();
			mHashMap.put(item, md);
		}
	}

	/**
	 * Drains the rest of the stream in 8192-byte chunks through read(byte[]) so the digests see
	 * all of it. The underlying stream is closed even when reading fails; an IOException comes out
	 * as UncheckedIOException, while a failed close is only printed.
	 */
	public void process() {
		if (mInput == null) {
			return;
		}
		byte[] buf = new byte[8192];
		try {
			while (read(buf) != -1) {
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} finally {
			try {
				mInput.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void close() throws IOException {
		mInput.close();
		super.close();
	}

	/**
	 * MessageDigest.digest finalizes and then resets the digest, so a second call with no reads in
	 * between returns the hash of empty input. After the array constructor this returns null.
	 */
	public byte[] digest() {
		byte[] ret = null;
		if (mHash != null) {
			ret = mHash.digest();
		}
		return ret;
	}

	/**
	 * Returns null for a name that was not given to the array constructor, which after the
	 * single-name constructor is every name.
	 */
	public byte[] digest(String digest) {
		byte[] ret = null;
		MessageDigest md = mHashMap.get(digest);
		if (md != null) {
			ret = md.digest();
		}
		return ret;
	}

	public int read() throws IOException {
		int ret = mInput.read();
		if (ret != -1) {
			if (mHash != null) {
				mHash.update((byte) ret);
			} else if (mHashMap != null && mHashMap.size() > 0) {
				Iterator<String> keySet = mHashMap.keySet().iterator();
				String item = null;
				while (keySet.hasNext()) {
					item = keySet.next();
					mHashMap.get(item).update((byte) ret);
				}
			}
		}
		return ret;
	}

	public int read(byte[] buf) throws IOException {
		int ret = mInput.read(buf);
		// Only positive counts are hashed, so -1 at end of stream and a 0-byte read leave the
		// digests unchanged.
		if (ret > 0) {
			if (mHash != null) {
				mHash.update(buf, 0, ret);
			} else if (mHashMap != null && mHashMap.size() > 0) {
				Iterator<String> keySet = mHashMap.keySet().iterator();
				String item = null;
				while (keySet.hasNext()) {
					item = keySet.next();
					mHashMap.get(item).update(buf, 0, ret);
				}
			}
		}
		return ret;
	}

	public int read(byte[] buf, int off, int len) throws IOException {
		int ret = mInput.read(buf, off, len);
		if (ret > 0) {
			if (mHash != null) {
				// The update starts at off, so only the bytes this call just filled are hashed.
				mHash.update(buf, off, ret);
			} else if (mHashMap != null && mHashMap.size() > 0) {
				Iterator<String> keySet = mHashMap.keySet().iterator();
				String item = null;
				while (keySet.hasNext()) {
					item = keySet.next();
					mHashMap.get(item).update(buf, off, ret);
				}
			}
		}
		return ret;
	}

}
