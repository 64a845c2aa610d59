/*
 * Creates one JNDI InitialContext when constructed and returns that same instance on every
 * getInitialContext call; the constructor throws if the context cannot be built.
 */
package com.wellalia.scm.db.connection;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Helper class for obtaining an InitialContext
 */
public class MCInitialContextHelper {

	private final InitialContext initialContext ;
	
	public MCInitialContextHelper() throws Exception {
		initialContext = new InitialContext();
	}

	public InitialContext getInitialContext() throws NamingException, Exception {
		return initialContext;
	}
}
