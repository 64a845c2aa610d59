/*
 * Gathers JNDI names for JMS connection factories and queues, settings for message-driven
 * listeners, and short data source names as plain string constants. The class is final and holds
 * only static final strings, so the values are fixed when it compiles. Nothing here checks that a
 * name is actually bound in the server.
 */
package com.wellalia.scm.constants;

public final class JbossConstants {

	public static final String QUEUE_CONNECTION_FACTORY = "java:/ConnectionFactory";
	public static final String QUEUE_WEB_HOOK = "java:/queue/webhooksQueue";
	public static final String QUEUE_NEW_SMS_BACKUP = "java:/queue/bnrSMS";
	public static final String QUEUE_NEW_CONTACT_BACKUP = "java:/queue/bnrContact";
	public static final String QUEUE_MESSAGING = "java:/queue/messagingqueue";
	public static final String QUEUE_NAME_ANA = "java:jboss/queue/analytics";
	public static final String QUEUE_NAME_LOCATION = "java:jboss/queue/locationQueue";
	public static final String QUEUE_NAME_COMMON = "java:jboss/queue/commonservices";
	public static final String QUEUE_NAME_GCM = "java:jboss/queue/gcmservices";
	
	/**
	 * Same value as QUEUE_NAME_ANA, keeping the java: prefix that the three annotation names below
	 * leave out.
	 */
	public static final String ANA_QUEUE_NAME_ANOTATION = "java:jboss/queue/analytics";
	public static final String LOCATION_QUEUE_NAME_ANOTATION = "jboss/queue/locationQueue";
	public static final String COMMON_QUEUE_NAME_ANOTATION = "jboss/queue/commonservices";
	public static final String GCM_QUEUE_NAME_ANOTATION = "jboss/queue/gcmservices";
	
	/**
	 * Acknowledge-mode text in the form a JMS activation setting takes; under this mode a message
	 * may be delivered more than once.
	 */
	public static final String QUEUE_ACKNOWLEDGE = "Dups-ok-acknowledge";
	/**
	 * Fully qualified name of the JMS Queue interface, given as the destination type.
	 */
	public static final String QUEUE_DESTINATION_TYPE = "javax.jms.Queue";
	
	/**
	 * A second connection factory name under the java:jboss namespace, kept apart from
	 * QUEUE_CONNECTION_FACTORY.
	 */
	public static final String QUEUE_CONNECTION_FACTORY_NEW = "java:jboss/ConnectionFactory/QueueConnectionFactory";
	
	/**
	 * The data source names from here on carry no java: prefix, unlike the queue names above.
	 */
	public static final String DATASOURCE_SCM_LIVE = "SCMDS";
	public static final String DATASOURCE_REGISTRATION = "REGDS";
	public static final String DATASOURCE_DAILY_SHARE = "DAILYSHARE";
	public static final String DATASOURCE_APPS_DAILY_LIVE = "APPSDAILYLIVE";
	public static final String DATASOURCE_SCM_SLAVE = "SCMDS_SLAVE";
	public static final String DATASOURCE_APPS_STORE = "apps_store";
	public static final String DATASOURCE_GAMES_PORTAL = "GamesPortal";
	public static final String DATASOURCE_MOBY_COPY = "MysqlDS";
	public static final String DATASOURCE_ONWARD = "OnwardDS";
	public static final String DATASOURCE_DAILY = "DailyDS";
	public static final String DATASOURCE_MOBYCOPY_ANALYTICS = "mobycopyAnalytics";
	public static final String DATASOURCE_ANALYTICS = "analytics";
	public static final String DATASOURCE_CYBER_PLAT = "cyber_plat";
	public static final String DATASOURCE_CAMPAIGNS="campaign_management";
}
