/*
 * Checks that UpLoadFile parses the file part of a multipart body from a servlet stream, including
 * its name, type, size and bytes, and writes it under a folder. It also checks how
 * ServeletStreamUtil splits bytes into lines.
 */
package com.wellalia.scm.utility;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UploadsTest {

	@TempDir
	Path dir;

	/**
	 * Wraps the bytes of a string as a blocking servlet stream. It is always ready and finished
	 * once no bytes remain. The read listener is ignored because reads never wait.
	 */
	private static ServletInputStream stream(String body) {
		ByteArrayInputStream in = new ByteArrayInputStream(body.getBytes());
		return new ServletInputStream() {
			public int read() {
				return in.read();
			}

			public boolean isFinished() {
				return in.available() == 0;
			}

			public boolean isReady() {
				return true;
			}

			public void setReadListener(ReadListener listener) {
			}
		};
	}

	@Test
	void parsesTheFilePartAndSavesIt() throws Exception {
		// The body uses the boundary XyZ. A file part whose filename carries a Windows path comes
		// first, then a plain form field, then the closing boundary.
		String body = "--XyZ\r\n"
				+ "Content-Disposition: form-data; name=\"file\"; filename=\"C:\\docs\\notes.txt\"\r\n"
				+ "Content-Type: text/plain\r\n\r\n"
				+ "line one\r\nline two\r\n"
				+ "--XyZ\r\n"
				+ "Content-Disposition: form-data; name=\"comment\"\r\n\r\n"
				+ "hi\r\n"
				+ "--XyZ--\r\n";
		UpLoadFile upload = new UpLoadFile(stream(body));
		// Only the last path segment is kept as the name, and the type is its extension. The size
		// is 8 + 2 + 8 = 18 bytes for "line one", CRLF and "line two". The CRLF before the next
		// boundary is not counted.
		assertEquals("notes.txt", upload.getFileName());
		assertEquals("txt", upload.getFileType());
		assertEquals(18, upload.getFileSize());
		assertArrayEquals("line one\r\nline two".getBytes(), upload.getData());
		// The saved folder did not exist beforehand, and the file must land inside it under the
		// parsed name.
		upload.saveToFile(dir + "/saved/");
		assertArrayEquals(upload.getData(), Files.readAllBytes(dir.resolve("saved/notes.txt")));
		// A directory already standing at the target file name makes saving fail with
		// UncheckedIOException.
		Files.createDirectories(dir.resolve("taken/notes.txt"));
		assertThrows(UncheckedIOException.class, () -> upload.saveToFile(dir + "/taken/"));
	}

	@Test
	void readLinesSplitsBytesAtNewlines() throws Exception {
		// readLines drops each newline and still returns a final line that has no newline.
		// readLine keeps the newline, stops just after it and stays under the 100-byte limit.
		Vector<byte[]> lines = ServeletStreamUtil.readLines("ab\ncd\n".getBytes());
		assertEquals(2, lines.size());
		assertEquals("ab", new String(lines.get(0)));
		assertEquals("cd", new String(lines.get(1)));
		assertEquals("cd", new String(ServeletStreamUtil.readLines("ab\ncd".getBytes()).get(1)));
		assertEquals("ab\n", new String(ServeletStreamUtil.readLine(stream("ab\ncd"), 100)));
	}
}
