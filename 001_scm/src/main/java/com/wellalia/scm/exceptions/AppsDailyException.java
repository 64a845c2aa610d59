package com.wellalia.scm.exceptions;

/**
 * Checked exception of the Apps Daily services: an error code from AppsDailyErrorCode and a message
 * from AppsDailyErrorMsg, with the detail or the cause of the failure.
 */
public class AppsDailyException extends Exception {

	private static final long serialVersionUID = 1L;

	private final Long code;

	public AppsDailyException(Long code, String msg, String detail) {
		super(msg + " : " + detail);
		this.code = code;
	}

	public AppsDailyException(Long code, String msg, Throwable cause) {
		super(msg, cause);
		this.code = code;
	}

	public AppsDailyException(Long code, String msg) {
		super(msg);
		this.code = code;
	}

	public Long getCode() {
		return code;
	}
}
