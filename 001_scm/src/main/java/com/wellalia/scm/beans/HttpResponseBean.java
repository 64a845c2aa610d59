/*
 * Pairs an HTTP status code with the response body text; status is 0 and body null until set.
 */
package com.wellalia.scm.beans;

public class HttpResponseBean {

	private int status;
	private String responseBody;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getResponseBody() {
		return responseBody;
	}

	public void setResponseBody(String responseBody) {
		this.responseBody = responseBody;
	}
}
