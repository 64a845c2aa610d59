/*
 * Creates a single locator on first use, holding a JNDI context, and caches each looked-up object
 * under its name, so repeated getService calls for a name reuse the first result.
 */
package com.wellalia.scm.db.connection;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class SCMServiceLocator {

	private InitialContext jndiContext;

	private static SCMServiceLocator _instance ;

	public static synchronized SCMServiceLocator getInstance( ) {

		if( _instance == null ) {
			_instance = new SCMServiceLocator( );
		}

		return _instance ;
	}

	private final Map<String,Object> _services  = Collections.synchronizedMap(new HashMap<String, Object>());

	public Object getService( String jndiName ) throws NamingException {

		Object service = _services.get( jndiName );
		
		if( service == null ) {
			// If the constructor failed to build the context, jndiContext is null and this line
			// throws NullPointerException; a failed lookup throws NamingException and caches
			// nothing.
			service = jndiContext.lookup( jndiName );
			_services.put( jndiName, service );
		}
		
		return service ;
	}
	
	private SCMServiceLocator( ) {

		try {
			MCInitialContextHelper initialContextHelper = new MCInitialContextHelper();
			jndiContext = initialContextHelper.getInitialContext();
		}
		catch( NamingException ne ) {
			ne.printStackTrace();
		} 
		catch(Exception e ) {
			e.printStackTrace();
		}
	}
}
