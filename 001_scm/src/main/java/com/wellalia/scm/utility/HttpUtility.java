/*
 * Sends one GET or POST through HttpURLConnection and returns the status and body in an
 * HttpResponseBean. Both get and post build the URL by appending a URL-encoded query string, apply
 * caller headers, and then trigger the exchange with getResponseCode. Any status other than 200
 * reads the error stream and throws HTTP_RESPONSE_ERROR with the status and body in its message. A
 * 200 reads the input stream line by line. Connection or write failures become HTTP_REQUEST_ERROR,
 * and a failed body read becomes INVALID_HTTP_RESPONSE.
 */
package com.wellalia.scm.utility;

import com.wellalia.scm.beans.HttpResponseBean;
import com.wellalia.scm.exceptions.AppsDailyErrorCode;
import com.wellalia.scm.exceptions.AppsDailyErrorMsg;
import com.wellalia.scm.exceptions.AppsDailyException;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/*
 * A util class that encapsulates util method required for HTTP request/response
 * 
 */
public class HttpUtility {
	private final static Logger logger = LogManager.getLogger(HttpUtility.class);
	private final static String HEADER_CONTENT_TYPE = "Content-Type";

	public final static String HTTP_METHOD_POST = "POST";
	public final static String HTTP_METHOD_GET = "GET";

	/**
	 * Only url is checked for null; a null or empty query or header map just leaves the URL or
	 * headers unchanged.
	 */
	public static HttpResponseBean get(String url, Map<String, String> queryParamsMap,
			Map<String, String> headersMap) throws AppsDailyException {

		HttpResponseBean response = new HttpResponseBean();
		int status = 0;
		String responseBody = null;

		if (url == null) {
			throw new AppsDailyException(AppsDailyErrorCode.INVALID_INPUT, AppsDailyErrorMsg.INVALID_INPUT, "arguments cannot be null");
		}
		// A non-https URL is only logged and is still sent.
		if (!url.startsWith("https://")) {
			logger.warn("URL does not use https: " + url);
		}

		String queryParamString = getQueryParamString(queryParamsMap);
		logger.debug("Sending POST to " + url);

		if (!CommonUtils.isNullOrEmpty(queryParamString)) {
			logger.debug("Query params string :" + queryParamString);
			url = url + "?" + queryParamString;
		}
	
		HttpURLConnection conn = null;
		try {
			conn = getConnection(url);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
		
			setHeaders(conn, headersMap);

			// Headers from headersMap are set before the method and before getResponseCode, which
			// is the call that actually connects.
			conn.setRequestMethod(HTTP_METHOD_GET);
			
			//handle the response
			status = conn.getResponseCode();

		} catch (IOException e) {
			throw new AppsDailyException(AppsDailyErrorCode.HTTP_REQUEST_ERROR, AppsDailyErrorMsg.HTTP_REQUEST_ERROR, e);
		}
		//If response is not success
		if (status != HttpURLConnection.HTTP_OK) {
			// Non-200 responses always end in an exception. If the error body cannot be read,
			// "N/A" is used in the message instead.
			try {
				responseBody = getResponseAndCloseStream(conn.getErrorStream());
				logger.info("JSON error response: " + responseBody);
			} catch (IOException e) {
				responseBody = "N/A";
				logger.error("Exception reading response: " + e.getMessage());
			}
			throw new AppsDailyException(AppsDailyErrorCode.HTTP_RESPONSE_ERROR, AppsDailyErrorMsg.HTTP_RESPONSE_ERROR,
					getExceptionDetailedMessage(status, responseBody));
		}
		try {
			// Reached only for status 200; an IOException here loses the cause and is reported as
			// INVALID_HTTP_RESPONSE.
			responseBody = getResponseAndCloseStream(conn.getInputStream());
		} catch (IOException e) {
			logger.warn("IOException reading response " + e.getMessage());
			throw new AppsDailyException(AppsDailyErrorCode.INVALID_HTTP_RESPONSE, AppsDailyErrorMsg.INVALID_HTTP_RESPONSE);
		}
        response.setStatus(status);
        response.setResponseBody(responseBody);
		return response;
	}

	/*
	 * Send an HTTP POST to the given <code>url</code> using the body string
	 * content.<p/> Flow is as follows: 1) Create a connection to the server and set
	 * input output configuration 2) set the headers 3) write the body with the
	 * given content type 4) get the response code. If the status is not 200 the
	 * error stream is read and an exception is thrown, otherwise the response body
	 * is read from the input stream.
	 * 
	 */
	public static HttpResponseBean post(String url, Map<String, String> queryParamsMap,
			Map<String, String> headersMap, String contentType, String body) throws AppsDailyException {
		HttpResponseBean bean = new HttpResponseBean();
		int status = 0;
		String responseBody = null;

		if (url == null) {
			throw new AppsDailyException(AppsDailyErrorCode.INVALID_INPUT, AppsDailyErrorMsg.INVALID_INPUT, "arguments cannot be null");
		}
		if (!url.startsWith("https://")) {
			logger.warn("URL does not use https: " + url);
		}

		String queryParamString = getQueryParamString(queryParamsMap);
		logger.debug("Sending POST to " + url);
		logger.debug("POST body: " + body);

		if (!CommonUtils.isNullOrEmpty(queryParamString)) {
			logger.debug("Query params string :" + queryParamString);
			url = url + "?" + queryParamString;
		}
	
		HttpURLConnection conn = null;
		try {
			// String.getBytes uses the platform default charset, and the byte count, not the
			// character count, sets the fixed length below.
			byte[] bytes = body.getBytes();
			conn = getConnection(url);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			setHeaders(conn, headersMap);

			// The fixed length must be set before the connection is opened, and the body written
			// must be exactly bytes.length long.
			conn.setFixedLengthStreamingMode(bytes.length);
			conn.setRequestMethod(HTTP_METHOD_POST);
			// Set after setHeaders, so this value overrides any Content-Type given in headersMap.
			conn.setRequestProperty(HEADER_CONTENT_TYPE, contentType);
			// try-with-resources closes the output stream, which completes the body before
			// getResponseCode reads the status.
			try (OutputStream out = conn.getOutputStream()) {
				out.write(bytes);
			}

			//handle the response
			status = conn.getResponseCode();
		} catch (IOException e) {
			throw new AppsDailyException(AppsDailyErrorCode.HTTP_REQUEST_ERROR, AppsDailyErrorMsg.HTTP_REQUEST_ERROR, e);
		}

		if (status != HttpURLConnection.HTTP_OK) {
			try {
				responseBody = getResponseAndCloseStream(conn.getErrorStream());
				logger.info("JSON error response: " + responseBody);
			} catch (IOException e) {
				responseBody = "N/A";
				logger.error("Exception reading response: " + e.getMessage());
			}
			throw new AppsDailyException(AppsDailyErrorCode.HTTP_RESPONSE_ERROR, AppsDailyErrorMsg.HTTP_RESPONSE_ERROR,
					getExceptionDetailedMessage(status, responseBody));
		}

		try {
			responseBody = getResponseAndCloseStream(conn.getInputStream());
		} catch (IOException e) {
			logger.warn("IOException reading response " + e.getMessage());
			throw new AppsDailyException(AppsDailyErrorCode.INVALID_HTTP_RESPONSE, AppsDailyErrorMsg.INVALID_HTTP_RESPONSE);
		}
		bean.setStatus(status);
		bean.setResponseBody(responseBody);

		return bean;
	}

	/**
	 * A later setRequestProperty with the same header name replaces the earlier value, so each
	 * name keeps one value.
	 */
	private static void setHeaders(URLConnection conn, Map<String, String> h) {
		if (!CommonUtils.isNullOrEmpty(h)) {
			for (Map.Entry<String, String> e : h.entrySet()) {
				conn.setRequestProperty(e.getKey(), e.getValue());
			}
		}
	}

	/**
	 * Encodes each key and value as UTF-8 form data and joins them with '&'. For example, {a: "x
	 * y", b: "1"} gives "a=x+y&b=1", with the order following the map's iteration order. A null or
	 * empty map returns null so that no '?' is appended.
	 */
	private static String getQueryParamString(Map<String, String> queryParamsMap) {
		StringBuilder sb = null;
	
		if (!CommonUtils.isNullOrEmpty(queryParamsMap)) {
			sb = new StringBuilder();
			for (Map.Entry<String, String> entry : queryParamsMap.entrySet()) {
				sb.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append("=")
						.append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8)).append("&");
			}
			// Drops the trailing '&' left by the loop; a non-empty map always produces at least
			// "=&", so this always runs.
			if (sb.length() > 1) {
				sb.setLength(sb.length() - 1);
			}
			return sb.toString();
		}
		return null;
	}

	private static HttpURLConnection getConnection(String url) throws IOException {
		return (HttpURLConnection) new URL(url).openConnection();
	}

	/**
	 * Closes the stream whether or not reading succeeds, so a connection's error or input stream
	 * is released on every path.
	 */
	private static String getResponseAndCloseStream(InputStream stream) throws IOException {
		try {
			return getResponse(stream);
		} finally {
			close(stream);
		}
	}

	/**
	 * Close failures are logged and swallowed so they never hide the caller's result or exception.
	 */
	private static void close(Closeable resource) {
		try {
			resource.close();
		} catch (Exception e) {
			logger.warn("Unable to close the given resource" + e.getMessage());
		}
	}

	private static String getResponse(InputStream stream) throws IOException {

		// HttpURLConnection.getErrorStream can return null when there is no error body, and that
		// case gives an empty body instead of an exception.
		if (stream == null) {
			return "";
		}
		// InputStreamReader uses the platform default charset, and readLine removes "\n", "\r" and
		// "\r\n" alike.
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
		StringBuilder content = new StringBuilder();
		String newLine;
		do {
			newLine = reader.readLine();
			if (newLine != null) {
				content.append(newLine).append('\n');
			}

		} while (newLine != null);
		// Lines are rejoined with '\n' and the last one is removed. For example, "a\r\nb\r\n"
		// becomes "a\nb".
		if (content.length() > 0) {
			// strip last newline
			content.setLength(content.length() - 1);
		}
		return content.toString();
	}

	/*
	 * 
	 * Prepare a detailed exception message including Status code and error body response.
	 */
	private static String getExceptionDetailedMessage(int status, String description) {
		// For example, status 404 with body "nf" gives "HTTP Status Code: 404(nf)", and an empty
		// body gives "HTTP Status Code: 404()".
		StringBuilder base = new StringBuilder("HTTP Status Code: ").append(status);
		if (description != null) {
			base.append("(").append(description).append(")");
		}
		return base.toString();

	}
}
