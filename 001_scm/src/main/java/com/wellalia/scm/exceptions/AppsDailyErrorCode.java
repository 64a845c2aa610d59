package com.wellalia.scm.exceptions;

/**
 * Class represents the error codes used by the Apps Daily services.
 */
public class AppsDailyErrorCode {

	// All kind of system errors which are not business related.
	public final static long SYSTEM_ERROR_PROPERTY_FILE_NOT_FOUND = 101;
	public final static long SYSTEM_ERROR = 666;

	// All kind of database related errors
	public final static long DATABASE_ERROR = 1;
	/**
	 * Detailed codes extend their category: 1001 under DATABASE_ERROR 1, 3001 under INVALID_INPUT
	 * 3.
	 */
	public final static long DATABASE_ERROR_NULL_CONNECTION = 1001;

	public final static long INVALID_ACCOUNTID_RANDOMID_PAIR = 1000;

	// All kinds of authentication related errors which are not associated with
	// user session
	public final static long AUTHENTICATION_ERROR = 2;

	// All kind of errors caused by invalid user inputs or non availability of
	// necessary info for the processing
	public final static long INVALID_INPUT = 3;
	/**
	 * AppsDailyErrorMsg has no INVALID_REQUEST entry, so this code has no matching message
	 * constant.
	 */
	public final static long INVALID_REQUEST = 4;
	public final static long INVALID_INPUT_NULL = 3001;

	// HTTP request and response errors
	public final static long HTTP_REQUEST_ERROR = 3010;
	public final static long HTTP_RESPONSE_ERROR = 3015;
	public final static long INVALID_HTTP_RESPONSE = 3016;

}
