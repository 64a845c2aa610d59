/*
 * Deprecated alias that inherits everything from the helper package's Helper and adds nothing.
 */
package com.wellalia.scm.utility;

@Deprecated
public class Helper extends com.wellalia.scm.helper.Helper {
	
}
