package com.wellalia.scm.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class PropertiesUtil {

	/***
	 * This return info from properties file uniquely.
	 * 
	 * @param propertyFileName
	 *            String
	 * @param key
	 *            String
	 * @return String
	 */
	public static String getValueAgainstKey(String propertyFileName, String key) {
		// Rereads the file on every call. A missing key gives "".
		String propertyValue;
		/** Retrieve property object from getConfigProperties. */
		Properties config = getConfigProperties(propertyFileName);
		/** Get Value From Key. */
		propertyValue = config.getProperty(key, "");
		if (propertyValue == null) {
			/** Return blank as String. */
			return "";
		}
		return propertyValue;
	}

	/***
	 * To get all keys, each mapped to itself.
	 * 
	 * @param propertFileName
	 *            String
	 * @return Map
	 */
	public static Map<String, String> getAllKey(String propertFileName) {
		// Each key maps to itself.
		Map<String, String> keys = new HashMap();
		/** Retrieve property object from getConfigProperties. */
		Properties props = getConfigProperties(propertFileName);
		Enumeration<?> enumeration = props.propertyNames();
		while (enumeration.hasMoreElements()) {
			String propertyName = (String) enumeration.nextElement();
			keys.put(propertyName, propertyName);
		}
		return keys;
	}

	/***
	 * To Get all Values of the property file.
	 * 
	 * @param propertFileName
	 *            String
	 * @return Set
	 */
	public static Set<String> getAllValue(String propertFileName) {
		// Values collapse into a set, so a duplicate appears once and order is lost.
		Set<String> values = new HashSet<String>();
		/** Retrieve property object from getConfigProperties. */
		Properties props = getConfigProperties(propertFileName);
		Enumeration<?> enumeration = props.propertyNames();
		while (enumeration.hasMoreElements()) {
			String propertyName = (String) enumeration.nextElement();
			String valuee = props.getProperty(propertyName);
			values.add(valuee);
		}
		return values;
	}

	public static String getKeyAgainstValue(String propertyFileName, String value) {
		/** Retrieve property object from getConfigProperties. */
		Properties props = getConfigProperties(propertyFileName);
		// Returns the first key whose value contains value, ignoring case, e.g. "ab" matches
		// "xABy". With several matches the key returned is not fixed, as property order is
		// unspecified. No match gives "".
		String key = "";
		Enumeration<?> enumeration = props.propertyNames();
		while (enumeration.hasMoreElements()) {
			String propertyName = (String) enumeration.nextElement();
			String valuee = props.getProperty(propertyName);
			if (valuee.toLowerCase().indexOf(value.toLowerCase()) != -1) {
				return propertyName;
			}
		}
		return key;
	}

	/***
	 * To Get values from property files and then remove Duplicate keys in
	 * property file.
	 * 
	 * @param propertyFilePath
	 *            String
	 * @param newPropertyFilePath
	 *            String
	 */
	public static void removeDuplicates(String propertyFilePath, String newPropertyFilePath) {
		/** Retrieve property object from getConfigProperties. */
		Properties props = getConfigProperties(propertyFilePath);
		// Properties.load keeps the last value of a repeated key, so the copy holds one entry per
		// key with trimmed values. Comments and source order are not kept, and the target file is
		// overwritten.
		Properties newproperties = new Properties();
		Enumeration<?> enumeration = props.propertyNames();
		while (enumeration.hasMoreElements()) {
			String propertyName = (String) enumeration.nextElement();
			String valuee = props.getProperty(propertyName);
			newproperties.setProperty(propertyName, valuee);
		}
		try (FileOutputStream out = new FileOutputStream(new File(newPropertyFilePath))) {
			newproperties.store(out, "");
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/***
	 * This method loads the .properties file and trims all values.
	 * 
	 * @param propertyFileName
	 *            String.
	 * @return Properties.
	 */
	public static Properties getConfigProperties(String propertyFileName) {
		// The name is a file system path, not a classpath resource.
		Properties configProperties = new Properties();
		try {
			FileInputStream in = new FileInputStream(propertyFileName);
			/** To Transfer raw information To configProperties.. */
			configProperties.load(in);
			in.close();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// load strips leading whitespace only; trimming also removes trailing spaces, so callers
		// never see them.
		Enumeration<?> names = configProperties.propertyNames();
		while (names.hasMoreElements()) {
			String propertyName = (String) names.nextElement();
			String value = configProperties.getProperty(propertyName);
			configProperties.put(propertyName, value.trim());
		}
		return configProperties;
	}

	/**
	 * Matches key ignoring case and updates every match. An absent key is not added, yet the file
	 * is still rewritten with trimmed values and no comments.
	 */
	public static void updateValue(String key, String NewValue, String propertyFilePath) {
		/** Retrieve property object from getConfigProperties. */
		Properties props = getConfigProperties(propertyFilePath);
		Enumeration<?> names = props.propertyNames();
		while (names.hasMoreElements()) {
			String propertyName = (String) names.nextElement();
			if (propertyName.equalsIgnoreCase(key)) {
				props.setProperty(propertyName, NewValue);
			}
		}
		try (FileOutputStream out = new FileOutputStream(new File(propertyFilePath))) {
			props.store(out, "");
		} catch (FileNotFoundException e) {
			throw new UncheckedIOException(e);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
