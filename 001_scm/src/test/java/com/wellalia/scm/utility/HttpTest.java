/*
 * Starts a local HTTP server before each test and stops it after. The server echoes what it
 * receives, so each assertion can read exactly what HttpUtility sent. The tests also check how
 * HttpUtility turns a non-OK status, a refused connection and a null URL into AppsDailyException
 * codes.
 */
package com.wellalia.scm.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;
import com.wellalia.scm.beans.HttpResponseBean;
import com.wellalia.scm.exceptions.AppsDailyErrorCode;
import com.wellalia.scm.exceptions.AppsDailyException;

class HttpTest {

	private HttpServer server;
	private String url;

	@BeforeEach
	void start() throws Exception {
		// Port 0 lets the operating system choose a free port, and the URL is built from the port
		// actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The reply is the method, the raw query, the X-Key header and the body, joined by single
		// spaces. A missing query or header prints as null. The /fail path answers 500, and every
		// other path answers 200.
		server.createContext("/", exchange -> {
			String answer = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
					+ exchange.getRequestHeaders().getFirst("X-Key") + " " + new String(exchange.getRequestBody().readAllBytes());
			byte[] body = answer.getBytes();
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, body.length);
			// Closing the response body completes the exchange.
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterEach
	void stop() {
		server.stop(0);
	}

	@Test
	void getAndPost() throws Exception {
		HttpResponseBean get = HttpUtility.get(url + "/ok", Map.of("q", "1"), Map.of("X-Key", "k"));
		assertEquals(200, get.getStatus());
		assertEquals("GET q=1 k ", get.getResponseBody());
		// Query values are form-encoded: the space becomes +, and & and = are percent-escaped. A
		// null header map sends no X-Key.
		assertEquals("GET q=a+b%26c%3Dd null ", HttpUtility.get(url + "/ok", Map.of("q", "a b&c=d"), null).getResponseBody());
		// With null parameters and headers, no query is sent, and the body arrives unchanged.
		HttpResponseBean post = HttpUtility.post(url + "/ok", null, null, "text/plain", "hello");
		assertEquals("POST null null hello", post.getResponseBody());
	}

	@Test
	void nonOkAnswerRefusedConnectionAndNullUrlThrow() {
		// A 500 answer raises HTTP_RESPONSE_ERROR with the status code in the message.
		AppsDailyException failed = assertThrows(AppsDailyException.class, () -> HttpUtility.post(url + "/fail", null, null, "text/plain", "x"));
		assertEquals(AppsDailyErrorCode.HTTP_RESPONSE_ERROR, failed.getCode());
		assertTrue(failed.getMessage().contains("500"));
		// Once the server is stopped, connecting fails, which gives HTTP_REQUEST_ERROR. A null URL
		// is rejected as INVALID_INPUT before any request is made.
		server.stop(0);
		AppsDailyException refused = assertThrows(AppsDailyException.class, () -> HttpUtility.get(url + "/ok", null, null));
		assertEquals(AppsDailyErrorCode.HTTP_REQUEST_ERROR, refused.getCode());
		AppsDailyException noUrl = assertThrows(AppsDailyException.class, () -> HttpUtility.get(null, null, null));
		assertEquals(AppsDailyErrorCode.INVALID_INPUT, noUrl.getCode());
	}
}
