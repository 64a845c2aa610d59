/*
 * Splits servlet input or a byte array into lines of raw bytes.
 */
package com.wellalia.scm.utility;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletInputStream;

public class ServeletStreamUtil {

	public ServeletStreamUtil() {
	}

	/**
	 * Reads one byte at a time and keeps the '\n' when it ends a line. A line is cut once it holds
	 * maxLineLength - 1 bytes, so with 1024 at most 1023 bytes come back. At end of stream an
	 * empty array is returned.
	 */
	public static byte[] readLine(ServletInputStream in, int maxLineLength) throws IOException {

		byte[] b = new byte[maxLineLength];

		int length = 0;
		int i = 0;
		while ((i = in.read()) != -1) {
			b[length] = (byte) i;
			length++;
			if (i == '\n' || length >= (b.length - 1)) {
				break;
			}
		}

		byte[] returnByte = new byte[length];
		System.arraycopy(b, 0, returnByte, 0, length);

		return returnByte;
	}

	public static Vector<byte[]> readLines(ServletInputStream in) throws IOException {
		Vector<byte[]> lineVec = new Vector<byte[]>();

		byte[] line;
		// The loop stops at the first empty chunk, which only end of stream produces, since any
		// line read holds at least one byte.
		while ((line = readLine(in, 1024)).length > 0) {
			lineVec.add(line);
		}

		return lineVec;
	}

	public static Vector<byte[]> readLines(byte[] in) throws IOException {
		Vector<byte[]> lineVec = new Vector<byte[]>();

		int start = 0;
		for (int i = 0; i < in.length; i++) {
			// Each '\n' ends a line without the '\n', and the final byte closes the last segment
			// with that byte included. For example, "ab\ncd" gives "ab" and "cd", "ab\n" gives
			// only "ab", and empty input gives no lines.
			if (in[i] == '\n' || i >= (in.length - 1)) {
				int end = in[i] == '\n' ? i : i + 1;
				byte[] line = new byte[end - start];
				System.arraycopy(in, start, line, 0, end - start);
				lineVec.add(line);
				start = i + 1;
			}
		}

		return lineVec;
	}

}
