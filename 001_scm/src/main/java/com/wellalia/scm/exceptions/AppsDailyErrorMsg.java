package com.wellalia.scm.exceptions;

/**
 * 
 * This class holds the error messages used by the Apps Daily services.
 *
 */
public class AppsDailyErrorMsg {

	
	// All kind of system errors which are not business related.
	public static final String SYSTEM_ERROR_PROPERTY_FILE_NOT_FOUND = "SYSTEM_ERROR_PROPERTY_FILE_NOT_FOUND";
	/**
	 * Each message equals its own constant name, pairing with AppsDailyErrorCode by field name.
	 */
	public static final String SYSTEM_ERROR = "SYSTEM_ERROR";

	// All kind of database related errors
	public static final String DATABASE_ERROR = "DATABASE_ERROR";
	public static final String DATABASE_ERROR_NULL_CONNECTION = "DATABASE_ERROR_NULL_CONNECTION";

	// All kinds of authentication related errors which are not associated with
	// user session
	public static final String AUTHENTICATION_ERROR = "AUTHENTICATION_ERROR";

	// All kind of errors caused by invalid user inputs or non availability of
	// necessary info
	public static final String INVALID_INPUT = "INVALID_INPUT";
	public static final String INVALID_INPUT_NULL = "INVALID_INPUT_NULL";

	/**
	 * Listed in a different order from the codes; pairing is by name, not position.
	 */
	public static final String INVALID_HTTP_RESPONSE = "INVALID_HTTP_RESPONSE";
	public static final String HTTP_REQUEST_ERROR = "HTTP_REQUEST_ERROR";
	public static final String HTTP_RESPONSE_ERROR = "HTTP_RESPONSE_ERROR";
}
