package com.wellalia.scm.dao;

import com.wellalia.scm.beans.ActiveGradeBean;
import com.wellalia.scm.beans.BoardBean;
import com.wellalia.scm.beans.EduProductBean;
import com.wellalia.scm.beans.SubscriberBean;
import com.wellalia.scm.beans.SubscriberProductBean;
import com.wellalia.scm.helper.DbHelper;
import com.wellalia.scm.helper.Helper;
import com.wellalia.scm.utility.DateUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class SubscriberDAO {

	/**
	 * The logger is the only field, so one DAO instance can serve many threads; the only instance
	 * lock in play is the one taken by the synchronized username generators.
	 */
	private final Logger log = Logger.getLogger(getClass().getName());

	/**
	 * Builds one SubscriberProductBean per matching row and returns the one from the last row
	 * read. A subscriber with several product rows therefore yields whichever row the database
	 * returns last. The result is null when nothing matches or the query fails.
	 */
	public SubscriberProductBean getSubscriberProductDetails(long subscriberId, Connection conn) {
		SubscriberProductBean bean = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String query = "select account_id,android_id,cell_id,creation_date,date_registered,device_model,device_sms_port,"
					+ "expiry_date,gcm_id,imei,imsi_flag,invoice_amount,invoice_date,invoice_number,k2,k3,latitude,longitude,"
					+ "mode,modification_date,product_conf_id,random_number,reg_status,subscriber_id,product_conf_id,"
					+ "random_number,imei,release_version,resolution,retailer_location,retailer_name,secondary_imei,status,"
					+ "useragent,valid_till,version,grade_id,board_id,school_name,school_address,guardian_name from subscriber_products "
					+ "where subscriber_id=?";
			pstmt = conn.prepareStatement(query);
			pstmt.setLong(1, subscriberId);
			rs = pstmt.executeQuery();
			// The query has no ORDER BY, so when several product rows exist, which of them ends up
			// in bean depends on the order the database returns them.
			while (rs.next()) {
				bean = new SubscriberProductBean();
				bean.setAccountId(rs.getLong("account_id"));
				bean.setAndroidId(rs.getString("android_id"));
				bean.setCellId(rs.getString("cell_id"));
				bean.setCreationDate(rs.getLong("creation_date"));
				bean.setDeviceModel(rs.getString("device_model"));
				bean.setDeviceSmsPort(rs.getInt("device_sms_port"));
				bean.setExpiryDate(rs.getLong("expiry_date"));
				bean.setGcmId(rs.getString("gcm_id"));
				bean.setImei(rs.getString("imei"));
				bean.setImsiFlag(rs.getString("imsi_flag"));
				bean.setInvoiceAmount(rs.getString("invoice_amount"));
				bean.setInvoiceDate(rs.getString("invoice_date"));
				bean.setInvoiceNumber(rs.getString("invoice_number"));
				bean.setK2(rs.getString("k2"));
				bean.setK3(rs.getString("k3"));
				bean.setLatitude(rs.getString("latitude"));
				bean.setLongitude(rs.getString("longitude"));
				bean.setMode(rs.getInt("mode"));
				bean.setModificationDate(rs.getLong("modification_date"));
				bean.setProductConfId(rs.getLong("product_conf_id"));
				bean.setRandomNumber(rs.getString("random_number"));
				bean.setRegStatus(rs.getInt("reg_status"));
				bean.setResolution(rs.getString("resolution"));
				bean.setReleaseVersion(rs.getString("release_version"));
				bean.setRetailerLocation(rs.getString("retailer_location"));
				bean.setRetailerName(rs.getString("retailer_name"));
				bean.setSecondaryImei(rs.getString("secondary_imei"));
				bean.setStatus(rs.getString("status"));
				bean.setUserAgent(rs.getString("useragent"));
				bean.setValidTill(rs.getString("valid_till"));
				bean.setPlatformVersion(rs.getString("version"));
				bean.setSubscriberId(rs.getLong("subscriber_id"));
				bean.setGradeId(rs.getInt("grade_id"));
				bean.setBoardId(rs.getInt("board_id"));
				bean.setSchoolName(rs.getString("school_name"));
				bean.setSchoolAddress(rs.getString("school_address"));
				bean.setGuardianName(rs.getString("guardian_name"));
			}
		} catch (SQLException e) {
			// The SQLException is logged and swallowed, so a null return covers both "no product
			// row" and "query failed"; callers cannot tell these apart.
			log.error("Error-getSubscriberProductDetails{subscriberId :" + subscriberId + "} : ", e);
		} finally {
			// Only the statement and result set created here are closed; the caller's connection
			// stays open for further calls.
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return bean;
	}

	/**
	 * Batch form of getSubscriberProductDetails that maps each product row to a bean keyed by
	 * subscriber id. It returns an empty table, never null, when nothing matches or the query
	 * fails.
	 */
	public Hashtable<Long, SubscriberProductBean> getSubscriberProductDetailsHt(String subscriberIdStr, Connection conn) {
		SubscriberProductBean bean = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Hashtable<Long, SubscriberProductBean> subProductHt = new Hashtable<Long, SubscriberProductBean>();
		try {
			// subscriberIdStr is written into the IN list as text, not bound, so it must already
			// be a comma-separated list of numeric ids; for example "101,205,317" gives where
			// subscriber_id in(101,205,317).
			String query = "select account_id,android_id,cell_id,creation_date,date_registered,device_model,device_sms_port,"
					+ "expiry_date,gcm_id,imei,imsi_flag,invoice_amount,invoice_date,invoice_number,k2,k3,latitude,longitude,"
					+ "mode,modification_date,product_conf_id,random_number,reg_status,subscriber_id,product_conf_id,"
					+ "random_number,imei,release_version,resolution,retailer_location,retailer_name,secondary_imei,status,"
					+ "useragent,valid_till,version,grade_id,board_id,school_name,school_address,guardian_name from subscriber_products "
					+ "where subscriber_id in(" + subscriberIdStr + ")";
			pstmt = conn.prepareStatement(query);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				bean = new SubscriberProductBean();
				bean.setAccountId(rs.getLong("account_id"));
				bean.setAndroidId(rs.getString("android_id"));
				bean.setCellId(rs.getString("cell_id"));
				bean.setCreationDate(rs.getLong("creation_date"));
				bean.setDeviceModel(rs.getString("device_model"));
				bean.setDeviceSmsPort(rs.getInt("device_sms_port"));
				bean.setExpiryDate(rs.getLong("expiry_date"));
				bean.setGcmId(rs.getString("gcm_id"));
				bean.setImei(rs.getString("imei"));
				bean.setImsiFlag(rs.getString("imsi_flag"));
				bean.setInvoiceAmount(rs.getString("invoice_amount"));
				bean.setInvoiceDate(rs.getString("invoice_date"));
				bean.setInvoiceNumber(rs.getString("invoice_number"));
				bean.setK2(rs.getString("k2"));
				bean.setK3(rs.getString("k3"));
				bean.setLatitude(rs.getString("latitude"));
				bean.setLongitude(rs.getString("longitude"));
				bean.setMode(rs.getInt("mode"));
				bean.setModificationDate(rs.getLong("modification_date"));
				bean.setProductConfId(rs.getLong("product_conf_id"));
				bean.setRandomNumber(rs.getString("random_number"));
				bean.setRegStatus(rs.getInt("reg_status"));
				bean.setResolution(rs.getString("resolution"));
				bean.setReleaseVersion(rs.getString("release_version"));
				bean.setRetailerLocation(rs.getString("retailer_location"));
				bean.setRetailerName(rs.getString("retailer_name"));
				bean.setSecondaryImei(rs.getString("secondary_imei"));
				bean.setStatus(rs.getString("status"));
				bean.setUserAgent(rs.getString("useragent"));
				bean.setValidTill(rs.getString("valid_till"));
				bean.setPlatformVersion(rs.getString("version"));
				bean.setSubscriberId(rs.getLong("subscriber_id"));
				bean.setGradeId(rs.getInt("grade_id"));
				bean.setBoardId(rs.getInt("board_id"));
				bean.setSchoolName(rs.getString("school_name"));
				bean.setSchoolAddress(rs.getString("school_address"));
				bean.setGuardianName(rs.getString("guardian_name"));
				// The key is the subscriber id, not the account id, so a subscriber with two
				// product rows keeps only the row read second; the earlier bean is silently
				// replaced.
				subProductHt.put(bean.getSubscriberId(), bean);
			}
		} catch (SQLException e) {
			log.error("Error-getSubscriberProductDetailsHt{subscriberId :" + subscriberIdStr + "} : ", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return subProductHt;
	}

	/**
	 * Resolves a card id to the subscriber who used it by joining subscriber_products with
	 * subscriber_product_renewal on subscriber_id. Only the subscriber id and random number of the
	 * first row are filled in. The result is null when the card matches no renewal.
	 */
	public SubscriberProductBean getSubAccountDetails(long cardId, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		SubscriberProductBean spBean = null;
		try {
			// Sorting by product creation_date descending makes the single row read below the most
			// recently created product row linked to the card.
			String query = "select sp.subscriber_id,sp.random_number from subscriber_products sp,subscriber_product_renewal spn "
					+ "where  sp.subscriber_id=spn.subscriber_id and spn.card_id=? order by sp.creation_date desc";
			// The debug text says getSubscriberProductDetails although the method is
			// getSubAccountDetails, so search logs under that tag.
			if (log.isDebugEnabled()) {
				log.debug("{getSubscriberProductDetails}{CardId :" + cardId + "|Query :" + query + "}");
			}
			pstmt = conn.prepareStatement(query);
			pstmt.setLong(1, cardId);
			rs = pstmt.executeQuery();
			// Only the first row of the ordered result is used; any older product rows for the
			// same card are ignored.
			if (rs.next()) {
				spBean = new SubscriberProductBean();
				spBean.setSubscriberId(rs.getLong("sp.subscriber_id"));
				spBean.setRandomNumber(rs.getString("sp.random_number"));
			}
		} catch (SQLException e) {
			log.error("Error-getSubscriberProductDetails :", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return spBean;
	}

	/**
	 * Returns the account_id of the product row matching both the subscriber and the
	 * configuration. The value is 0 when none exists or the lookup fails. Because 0 doubles as the
	 * failure value, an account id of 0 cannot be told apart from "not found".
	 */
	public long getAccountIdofFreeProduct(String subscriberId, long conf_id, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		long accountId = 0;
		try {
			pstmt = conn.prepareStatement("select account_id from subscriber_products where subscriber_id = ? and product_conf_id = ?");
			// The subscriber id arrives as text and is bound as a string, leaving any conversion
			// to the database.
			pstmt.setString(1, subscriberId);
			pstmt.setLong(2, conf_id);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				accountId = rs.getLong("account_id");
			}
		} catch (Exception e) {
			log.error("Error-getAccountIdofFreeProduct{subscriberId : " + subscriberId + "product_conf_id : " + conf_id + "} : ", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return accountId;
	}

	/**
	 * Loads a single product row by its account_id, the primary handle used by renewAccount,
	 * transferAccount and the account-keyed updates. It maps the same columns as
	 * getSubscriberProductDetails plus mobile. It returns null when no row matches or the query
	 * fails.
	 */
	public SubscriberProductBean getAccountInfo(long accountId, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		SubscriberProductBean bean = null;
		try {
			String query = "select account_id,android_id,cell_id,creation_date,date_registered,device_model,device_sms_port,"
					+ "expiry_date,gcm_id,imei,imsi_flag,invoice_amount,invoice_date,invoice_number,k2,k3,latitude,longitude,"
					+ "mode,modification_date,product_conf_id,random_number,reg_status,subscriber_id,product_conf_id,"
					+ "random_number,imei,release_version,resolution,retailer_location,retailer_name,secondary_imei,status,"
					+ "useragent,valid_till,version,grade_id,board_id,school_name,school_address,guardian_name,mobile from subscriber_products "
					+ "where account_id=?";
			pstmt = conn.prepareStatement(query);
			pstmt.setLong(1, accountId);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				bean = new SubscriberProductBean();
				bean.setAccountId(rs.getLong("account_id"));
				bean.setAndroidId(rs.getString("android_id"));
				bean.setCellId(rs.getString("cell_id"));
				bean.setCreationDate(rs.getLong("creation_date"));
				bean.setDeviceModel(rs.getString("device_model"));
				bean.setDeviceSmsPort(rs.getInt("device_sms_port"));
				bean.setExpiryDate(rs.getLong("expiry_date"));
				bean.setGcmId(rs.getString("gcm_id"));
				bean.setImei(rs.getString("imei"));
				bean.setImsiFlag(rs.getString("imsi_flag"));
				bean.setInvoiceAmount(rs.getString("invoice_amount"));
				bean.setInvoiceDate(rs.getString("invoice_date"));
				bean.setInvoiceNumber(rs.getString("invoice_number"));
				bean.setK2(rs.getString("k2"));
				bean.setK3(rs.getString("k3"));
				bean.setLatitude(rs.getString("latitude"));
				bean.setLongitude(rs.getString("longitude"));
				bean.setMode(rs.getInt("mode"));
				bean.setModificationDate(rs.getLong("modification_date"));
				bean.setProductConfId(rs.getLong("product_conf_id"));
				bean.setRandomNumber(rs.getString("random_number"));
				bean.setStatus(rs.getString("status"));
				bean.setRegStatus(rs.getInt("reg_status"));
				bean.setResolution(rs.getString("resolution"));
				bean.setReleaseVersion(rs.getString("release_version"));
				bean.setRetailerLocation(rs.getString("retailer_location"));
				bean.setRetailerName(rs.getString("retailer_name"));
				bean.setSecondaryImei(rs.getString("secondary_imei"));
				bean.setUserAgent(rs.getString("useragent"));
				bean.setValidTill(rs.getString("valid_till"));
				bean.setPlatformVersion(rs.getString("version"));
				bean.setSubscriberId(rs.getLong("subscriber_id"));
				bean.setGradeId(rs.getInt("grade_id"));
				bean.setBoardId(rs.getInt("board_id"));
				bean.setSchoolName(rs.getString("school_name"));
				bean.setSchoolAddress(rs.getString("school_address"));
				bean.setGuardianName(rs.getString("guardian_name"));
				// mobile is mapped only here among the product readers, because only this query
				// selects it; the other readers leave the bean's mobile unset.
				bean.setMobile(rs.getString("mobile"));
			}
		} catch (SQLException e) {
			log.error("Error-getAccountInfo{accountId :" + accountId + "} : ", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return bean;
	}

	/**
	 * Lists every product row of a subscriber as separate beans in database order. Unlike
	 * getSubscriberProductDetails, no row is lost when the subscriber owns several products. The
	 * list is empty, not null, on no rows or on error.
	 */
	public List<SubscriberProductBean> getSubscriberAccountInfoList(long subscriberId, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		SubscriberProductBean bean = null;
		List<SubscriberProductBean> accountInfoList = new ArrayList<SubscriberProductBean>();
		try {
			String query = "select account_id,android_id,cell_id,creation_date,date_registered,device_model,device_sms_port,"
					+ "expiry_date,gcm_id,imei,imsi_flag,invoice_amount,invoice_date,invoice_number,k2,k3,latitude,longitude,"
					+ "mode,modification_date,product_conf_id,random_number,reg_status,subscriber_id,product_conf_id,"
					+ "random_number,imei,release_version,resolution,retailer_location,retailer_name,secondary_imei,status,"
					+ "useragent,valid_till,version,grade_id,board_id,school_name,school_address,guardian_name from subscriber_products "
					+ "where subscriber_id=?";
			pstmt = conn.prepareStatement(query);
			pstmt.setLong(1, subscriberId);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				bean = new SubscriberProductBean();
				bean.setAccountId(rs.getLong("account_id"));
				bean.setAndroidId(rs.getString("android_id"));
				bean.setCellId(rs.getString("cell_id"));
				bean.setCreationDate(rs.getLong("creation_date"));
				bean.setDeviceModel(rs.getString("device_model"));
				bean.setDeviceSmsPort(rs.getInt("device_sms_port"));
				bean.setExpiryDate(rs.getLong("expiry_date"));
				bean.setGcmId(rs.getString("gcm_id"));
				bean.setImei(rs.getString("imei"));
				bean.setImsiFlag(rs.getString("imsi_flag"));
				bean.setInvoiceAmount(rs.getString("invoice_amount"));
				bean.setInvoiceDate(rs.getString("invoice_date"));
				bean.setInvoiceNumber(rs.getString("invoice_number"));
				bean.setK2(rs.getString("k2"));
				bean.setK3(rs.getString("k3"));
				bean.setLatitude(rs.getString("latitude"));
				bean.setLongitude(rs.getString("longitude"));
				bean.setMode(rs.getInt("mode"));
				bean.setModificationDate(rs.getLong("modification_date"));
				bean.setProductConfId(rs.getLong("product_conf_id"));
				bean.setRandomNumber(rs.getString("random_number"));
				bean.setRegStatus(rs.getInt("reg_status"));
				bean.setStatus(rs.getString("status"));
				bean.setResolution(rs.getString("resolution"));
				bean.setReleaseVersion(rs.getString("release_version"));
				bean.setRetailerLocation(rs.getString("retailer_location"));
				bean.setRetailerName(rs.getString("retailer_name"));
				bean.setSecondaryImei(rs.getString("secondary_imei"));
				bean.setUserAgent(rs.getString("useragent"));
				bean.setValidTill(rs.getString("valid_till"));
				bean.setPlatformVersion(rs.getString("version"));
				bean.setSubscriberId(rs.getLong("subscriber_id"));
				bean.setGradeId(rs.getInt("grade_id"));
				bean.setBoardId(rs.getInt("board_id"));
				bean.setSchoolName(rs.getString("school_name"));
				bean.setSchoolAddress(rs.getString("school_address"));
				bean.setGuardianName(rs.getString("guardian_name"));
				// Each row gets its own bean, created at the top of the loop, so later rows never
				// overwrite earlier list entries.
				accountInfoList.add(bean);
			}
		} catch (SQLException e) {
			log.error("Error-getSubscriberAccountList{subscriberId :" + subscriberId + "} : ", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return accountInfoList;
	}

	/**
	 * Returns the subscriber rows whose guardian_id equals the given id, one bean per row. Unlike
	 * the detail lookups, password and pin are selected without aes_DECRYPT, so the beans carry
	 * those columns exactly as stored. The list is empty when the guardian has no linked
	 * subscribers or the query fails.
	 */
	public ArrayList<SubscriberBean> getStudentList(long guardianId, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList<SubscriberBean> beanList = new ArrayList<SubscriberBean>();
		try {
			String query = "select subscriber_id,first_name,last_name,user_id,password,email_id,address1,address2,country,"
					+ "city,pincode,phone1,phone2,dob,mobile,gender,creation_date,modification_date,registered_via,"
					+ "account_validated,account_status,pin,full_name,secret_answer,secret_question from subscriber where guardian_id=?";
			if (log.isDebugEnabled()) {
				log.debug("{getStudentList}{GuardianId :" + guardianId + "}");
			}
			pstmt = conn.prepareStatement(query);
			pstmt.setLong(1, guardianId);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				// The second assignment replaces the first freshly built bean with another empty
				// one, so each row still starts from a blank bean.
				SubscriberBean sBean = new SubscriberBean();
				sBean = new SubscriberBean();
				sBean.setSubscriberId(rs.getLong("subscriber_id"));
				sBean.setFirstName(rs.getString("first_name"));
				sBean.setLastName(rs.getString("last_name"));
				sBean.setUserName(rs.getString("user_id"));
				sBean.setPassword(rs.getString("password"));
				sBean.setEmail(rs.getString("email_id"));
				sBean.setAddress1(rs.getString("address1"));
				sBean.setAddress2(rs.getString("address2"));
				sBean.setCountry(rs.getString("country"));
				sBean.setCity(rs.getString("city"));
				sBean.setPincode(rs.getString("pincode"));
				sBean.setPhone1(rs.getString("phone1"));
				sBean.setPhone2(rs.getString("phone2"));
				sBean.setDob(rs.getString("dob"));
				sBean.setMobile(rs.getString("mobile"));
				sBean.setGender(rs.getString("gender"));
				sBean.setCreationDate(rs.getLong("creation_date"));
				sBean.setModificationDate(rs.getLong("modification_date"));
				sBean.setRegisteredVia(rs.getString("registered_via"));
				sBean.setAccountValidated(rs.getString("account_validated"));
				sBean.setAccountStatus(rs.getString("account_status"));
				sBean.setFullName(rs.getString("full_name"));
				sBean.setSecretQuestion(rs.getString("secret_question"));
				sBean.setSecretAnswer(rs.getString("secret_answer"));
				sBean.setPin(rs.getString("pin"));
				beanList.add(sBean);
			}
			// Logged after the loop, so the reported family size is the number of rows read; for
			// three linked subscribers it prints 3.
			if (log.isDebugEnabled()) {
				log.debug("{getStudentList}{GuardianId :" + guardianId + "|Family Size :" + beanList.size() + "}");
			}
		} catch (SQLException e) {
			log.error("Error-getStudentList{GuardianId :" + guardianId + "}:", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return beanList;
	}

	/**
	 * Loads one subscriber by primary key, decrypting password and pin in SQL. Alongside the base
	 * profile it reads guardian, vendor, type, points, is_tester and both verified fields. The
	 * result is null when no row matches or the query fails.
	 */
	public SubscriberBean getSubscriberDetails(long subscriberId, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		SubscriberBean sBean = null;
		try {
			// The "as password" and "as pin" aliases give the decrypted expressions the plain
			// labels that the getString calls below look up; without them the labels would be the
			// full function expressions.
			String query = "select subscriber_id,first_name,last_name,user_id,aes_DECRYPT(password,'aes_key_placeholder') as password,"
					+ "aes_DECRYPT(pin,'aes_key_placeholder') as pin,email_id,address1,address2,country,city,pincode,phone1,phone2,dob,mobile,gender,"
					+ "creation_date,modification_date,registered_via,account_validated,account_status,full_name,"
					+ "secret_answer,secret_question,guardian_id,vendor_subscriber_id,user_type,cash_points,credit_points,is_tester,verified_email,verified_mobile "
					+ "from subscriber where subscriber_id=?";
			pstmt = conn.prepareStatement(query);
			pstmt.setLong(1, subscriberId);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				sBean = new SubscriberBean();
				sBean.setSubscriberId(rs.getLong("subscriber_id"));
				sBean.setFirstName(rs.getString("first_name"));
				sBean.setLastName(rs.getString("last_name"));
				sBean.setUserName(rs.getString("user_id"));
				sBean.setPassword(rs.getString("password"));
				sBean.setPin(rs.getString("pin"));
				sBean.setEmail(rs.getString("email_id"));
				sBean.setAddress1(rs.getString("address1"));
				sBean.setAddress2(rs.getString("address2"));
				sBean.setCountry(rs.getString("country"));
				sBean.setCity(rs.getString("city"));
				sBean.setPincode(rs.getString("pincode"));
				sBean.setPhone1(rs.getString("phone1"));
				sBean.setPhone2(rs.getString("phone2"));
				sBean.setDob(rs.getString("dob"));
				sBean.setMobile(rs.getString("mobile"));
				sBean.setGender(rs.getString("gender"));
				sBean.setCreationDate(rs.getLong("creation_date"));
				sBean.setModificationDate(rs.getLong("modification_date"));
				sBean.setRegisteredVia(rs.getString("registered_via"));
				sBean.setAccountValidated(rs.getString("account_validated"));
				sBean.setAccountStatus(rs.getString("account_status"));
				sBean.setFullName(rs.getString("full_name"));
				sBean.setSecretQuestion(rs.getString("secret_question"));
				sBean.setSecretAnswer(rs.getString("secret_answer"));
				sBean.setVendorSubscriberId(rs.getLong("vendor_subscriber_id"));
				sBean.setGuardianId(rs.getLong("guardian_id"));
				sBean.setUserType(rs.getString("user_type"));
				// credit_points and cash_points are read with getDouble, so a NULL column becomes
				// 0.0 in the bean.
				sBean.setCreditPoints(rs.getDouble("credit_points"));
				sBean.setCashPoints(rs.getDouble("cash_points"));
				sBean.setIsTester(rs.getString("is_tester"));
				sBean.setVerified_email(rs.getString("verified_email"));
				sBean.setVerified_mobile(rs.getString("verified_mobile"));
			}
		} catch (SQLException e) {
			log.error("Error-getSubscriberDetails :", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return sBean;
	}

	@Deprecated
	public SubscriberBean getSubscriberDetails(SubscriberBean bean, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		SubscriberBean sBean = null;
		try {
			String query = "select subscriber_id,first_name,last_name,user_id,aes_DECRYPT(password,'aes_key_placeholder') as password,aes_DECRYPT(pin,'aes_key_placeholder') as pin,email_id,address1,address2,country,city,pincode,phone1,phone2,dob,mobile,gender,"
					+ "creation_date,modification_date,registered_via,account_validated,account_status,full_name,"
					+ "secret_answer,secret_question,guardian_id,vendor_subscriber_id,user_type,cash_points,credit_points from subscriber where user_id=? and password=aes_ENCRYPT(?,'aes_key_placeholder')";
			pstmt = conn.prepareStatement(query);
			// bean must be non-null; only its user name and password are read, and a null bean
			// throws NullPointerException, which the SQLException handler does not catch.
			pstmt.setString(1, bean.getUserName());
			pstmt.setString(2, bean.getPassword());
			rs = pstmt.executeQuery();
			while (rs.next()) {
				sBean = new SubscriberBean();
				sBean.setSubscriberId(rs.getLong("subscriber_id"));
				sBean.setFirstName(rs.getString("first_name"));
				sBean.setLastName(rs.getString("last_name"));
				sBean.setUserName(rs.getString("user_id"));
				sBean.setPassword(rs.getString("password"));
				sBean.setPin(rs.getString("pin"));
				sBean.setEmail(rs.getString("email_id"));
				sBean.setAddress1(rs.getString("address1"));
				sBean.setAddress2(rs.getString("address2"));
				sBean.setCountry(rs.getString("country"));
				sBean.setCity(rs.getString("city"));
				sBean.setPincode(rs.getString("pincode"));
				sBean.setPhone1(rs.getString("phone1"));
				sBean.setPhone2(rs.getString("phone2"));
				sBean.setDob(rs.getString("dob"));
				sBean.setMobile(rs.getString("mobile"));
				sBean.setGender(rs.getString("gender"));
				sBean.setCreationDate(rs.getLong("creation_date"));
				sBean.setModificationDate(rs.getLong("modification_date"));
				sBean.setRegisteredVia(rs.getString("registered_via"));
				sBean.setAccountValidated(rs.getString("account_validated"));
				sBean.setAccountStatus(rs.getString("account_status"));
				sBean.setFullName(rs.getString("full_name"));
				sBean.setSecretQuestion(rs.getString("secret_question"));
				sBean.setSecretAnswer(rs.getString("secret_answer"));
				sBean.setVendorSubscriberId(rs.getLong("vendor_subscriber_id"));
				sBean.setGuardianId(rs.getLong("guardian_id"));
				sBean.setUserType(rs.getString("user_type"));
				sBean.setCreditPoints(rs.getDouble("credit_points"));
				sBean.setCashPoints(rs.getDouble("cash_points"));
			}
		} catch (SQLException e) {
			log.error("Error-getSubscriberDetails :", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return sBean;
	}

	/**
	 * Login lookup in which one identifier may be the user_id, the verified email or the verified
	 * mobile, combined with an encrypted password match. The error field tells the caller how the
	 * lookup went: "multiple" when the identifier is ambiguous, "NA" for a single clean match. The
	 * method returns null when nothing matches or the query fails.
	 */
	public SubscriberBean getSubscriberDetailsOneApp(SubscriberBean bean, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		SubscriberBean sBean = null;
		try {
			String query = "select subscriber_id,first_name,last_name,user_id,"
					+ "aes_DECRYPT(password,'aes_key_placeholder') as password, aes_DECRYPT(pin,'aes_key_placeholder') as pin,email_id,"
					+ "address1,address2,country,city,pincode,phone1,phone2,dob,mobile,gender,"
					+ "creation_date,modification_date,registered_via,account_validated,account_status,"
					+ "full_name,secret_answer,secret_question,guardian_id,vendor_subscriber_id,user_type,cash_points,credit_points,verified_mobile,verified_email from subscriber "
					+ "where (user_id=? or verified_email=? or verified_mobile=?) and password=aes_ENCRYPT(?,'aes_key_placeholder')";
			pstmt = conn.prepareStatement(query);
			// The same login text is bound to all three identifier slots, so for input X the query
			// matches user_id=X or verified_email=X or verified_mobile=X.
			pstmt.setString(1, bean.getUserName());
			pstmt.setString(2, bean.getUserName());
			pstmt.setString(3, bean.getUserName());
			pstmt.setString(4, bean.getPassword());
			rs = pstmt.executeQuery();
			int rowCount = 0;
			// Moving to the last row makes getRow the row count, and beforeFirst rewinds so next
			// can read from the start again. This needs a result set that allows moving backwards;
			// if the driver refuses, the SQLException path returns null.
			if (rs.last()) { 
			    rowCount = rs.getRow(); 
			    rs.beforeFirst(); 
			}
			// Two or more rows give a bean with error "multiple" and no other data. For example,
			// one subscriber's verified_email equal to another's user_id, both with that password,
			// gives rowCount 2.
			if (rowCount > 1) {
				sBean = new SubscriberBean();
				sBean.setError("multiple");
			} else if (rs.next()) {
				sBean = new SubscriberBean();
				// "NA" marks a single unambiguous match; callers can check error to tell it apart
				// from the "multiple" bean.
				sBean.setError("NA");
				sBean.setSubscriberId(rs.getLong("subscriber_id"));
				sBean.setFirstName(rs.getString("first_name"));
				sBean.setLastName(rs.getString("last_name"));
				sBean.setUserName(rs.getString("user_id"));
				sBean.setPassword(rs.getString("password"));
				sBean.setPin(rs.getString("pin"));
				sBean.setEmail(rs.getString("email_id"));
				sBean.setAddress1(rs.getString("address1"));
				sBean.setAddress2(rs.getString("address2"));
				sBean.setCountry(rs.getString("country"));
				sBean.setCity(rs.getString("city"));
				sBean.setPincode(rs.getString("pincode"));
				sBean.setPhone1(rs.getString("phone1"));
				sBean.setPhone2(rs.getString("phone2"));
				sBean.setDob(rs.getString("dob"));
				sBean.setMobile(rs.getString("mobile"));
				sBean.setGender(rs.getString("gender"));
				sBean.setCreationDate(rs.getLong("creation_date"));
				sBean.setModificationDate(rs.getLong("modification_date"));
				sBean.setRegisteredVia(rs.getString("registered_via"));
				sBean.setAccountValidated(rs.getString("account_validated"));
				sBean.setAccountStatus(rs.getString("account_status"));
				sBean.setFullName(rs.getString("full_name"));
				sBean.setSecretQuestion(rs.getString("secret_question"));
				sBean.setSecretAnswer(rs.getString("secret_answer"));
				sBean.setVendorSubscriberId(rs.getLong("vendor_subscriber_id"));
				sBean.setGuardianId(rs.getLong("guardian_id"));
				sBean.setUserType(rs.getString("user_type"));
				sBean.setCreditPoints(rs.getDouble("credit_points"));
				sBean.setCashPoints(rs.getDouble("cash_points"));
				sBean.setVerified_mobile(rs.getString("verified_mobile"));
				sBean.setVerified_email(rs.getString("verified_email"));
			}
		} catch (SQLException e) {
			log.error("Error-getSubscriberDetails :", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return sBean;
	}
	
	/**
	 * Finds a subscriber by an identifier that may be user_id, verified_email or verified_mobile,
	 * with no password check. It uses the same counting approach as getSubscriberDetailsOneApp. A
	 * single match leaves error unset rather than "NA". Several matches give a bean whose only
	 * content is error "multiple".
	 */
	public SubscriberBean getSubscriberDetailsByUserName(String userName, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		SubscriberBean sBean = null;
		try {
			String query = "select subscriber_id,first_name,last_name,user_id,aes_DECRYPT(password,'aes_key_placeholder') as password,aes_DECRYPT(pin,'aes_key_placeholder') as pin,email_id,"
					+ "address1,address2,country,city,pincode,phone1,phone2,dob,mobile,gender,"
					+ "creation_date,modification_date,registered_via,account_validated,account_status,"
					+ "full_name,secret_answer,secret_question,guardian_id,vendor_subscriber_id,user_type,cash_points,credit_points,verified_mobile,verified_email  "
					+ "from subscriber where (user_id=? or verified_email=? or verified_mobile=?)";
			pstmt = conn.prepareStatement(query);
			pstmt.setString(1, userName);
			pstmt.setString(2, userName);
			pstmt.setString(3, userName);
			rs = pstmt.executeQuery();
			int rowCount = 0;
			// Same row-count technique as the OneApp lookup: jump to the last row for the count,
			// then rewind so next can read the first row.
			if (rs.last()) { 
			    rowCount = rs.getRow(); 
			    rs.beforeFirst(); 
			}
			if (rowCount > 1) {
				sBean = new SubscriberBean();
				sBean.setError("multiple");
			} else if (rs.next()) {
				sBean = new SubscriberBean();
				sBean.setSubscriberId(rs.getLong("subscriber_id"));
				sBean.setFirstName(rs.getString("first_name"));
				sBean.setLastName(rs.getString("last_name"));
				sBean.setUserName(rs.getString("user_id"));
				sBean.setPassword(rs.getString("password"));
				sBean.setPin(rs.getString("pin"));
				sBean.setEmail(rs.getString("email_id"));
				sBean.setAddress1(rs.getString("address1"));
				sBean.setAddress2(rs.getString("address2"));
				sBean.setCountry(rs.getString("country"));
				sBean.setCity(rs.getString("city"));
				sBean.setPincode(rs.getString("pincode"));
				sBean.setPhone1(rs.getString("phone1"));
				sBean.setPhone2(rs.getString("phone2"));
				sBean.setDob(rs.getString("dob"));
				sBean.setMobile(rs.getString("mobile"));
				sBean.setGender(rs.getString("gender"));
				sBean.setCreationDate(rs.getLong("creation_date"));
				sBean.setModificationDate(rs.getLong("modification_date"));
				sBean.setRegisteredVia(rs.getString("registered_via"));
				sBean.setAccountValidated(rs.getString("account_validated"));
				sBean.setAccountStatus(rs.getString("account_status"));
				sBean.setFullName(rs.getString("full_name"));
				sBean.setSecretQuestion(rs.getString("secret_question"));
				sBean.setSecretAnswer(rs.getString("secret_answer"));
				sBean.setVendorSubscriberId(rs.getLong("vendor_subscriber_id"));
				sBean.setGuardianId(rs.getLong("guardian_id"));
				sBean.setUserType(rs.getString("user_type"));
				sBean.setCreditPoints(rs.getDouble("credit_points"));
				sBean.setCashPoints(rs.getDouble("cash_points"));
				sBean.setVerified_mobile(rs.getString("verified_mobile"));
				sBean.setVerified_email(rs.getString("verified_email"));
			}
		} catch(Exception e){
			log.error("Error-getSubscriberDetailsByUserName{UserName :"+userName+"} :", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return sBean;
	}
	
	/**
	 * Looks up a subscriber by user_id alone, without the email and mobile alternatives or the
	 * ambiguity check. If several rows match, only the first returned is used. The verified fields
	 * and is_tester stay unset.
	 */
	public SubscriberBean getSubscriberDetailsByUserIdEdu(String userName, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		SubscriberBean sBean = null;
		try {
			String query = "select subscriber_id,first_name,last_name,user_id,"
					+ "aes_DECRYPT(password,'aes_key_placeholder') as password,aes_DECRYPT(pin,'aes_key_placeholder') as pin,email_id,"
					+ "address1,address2,country,city,pincode,phone1,phone2,dob,mobile,gender,"
					+ "creation_date,modification_date,registered_via,account_validated,account_status,"
					+ "full_name,secret_answer,secret_question,guardian_id,vendor_subscriber_id,user_type,cash_points,credit_points from subscriber "
					+ "where user_id=?";
			pstmt = conn.prepareStatement(query);
			pstmt.setString(1, userName);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				sBean = new SubscriberBean();
				sBean.setSubscriberId(rs.getLong("subscriber_id"));
				sBean.setFirstName(rs.getString("first_name"));
				sBean.setLastName(rs.getString("last_name"));
				sBean.setUserName(rs.getString("user_id"));
				sBean.setPassword(rs.getString("password"));
				sBean.setPin(rs.getString("pin"));
				sBean.setEmail(rs.getString("email_id"));
				sBean.setAddress1(rs.getString("address1"));
				sBean.setAddress2(rs.getString("address2"));
				sBean.setCountry(rs.getString("country"));
				sBean.setCity(rs.getString("city"));
				sBean.setPincode(rs.getString("pincode"));
				sBean.setPhone1(rs.getString("phone1"));
				sBean.setPhone2(rs.getString("phone2"));
				sBean.setDob(rs.getString("dob"));
				sBean.setMobile(rs.getString("mobile"));
				sBean.setGender(rs.getString("gender"));
				sBean.setCreationDate(rs.getLong("creation_date"));
				sBean.setModificationDate(rs.getLong("modification_date"));
				sBean.setRegisteredVia(rs.getString("registered_via"));
				sBean.setAccountValidated(rs.getString("account_validated"));
				sBean.setAccountStatus(rs.getString("account_status"));
				sBean.setFullName(rs.getString("full_name"));
				sBean.setSecretQuestion(rs.getString("secret_question"));
				sBean.setSecretAnswer(rs.getString("secret_answer"));
				sBean.setVendorSubscriberId(rs.getLong("vendor_subscriber_id"));
				sBean.setGuardianId(rs.getLong("guardian_id"));
				sBean.setUserType(rs.getString("user_type"));
				sBean.setCreditPoints(rs.getDouble("credit_points"));
				sBean.setCashPoints(rs.getDouble("cash_points"));
			}
		} catch(Exception e){
			log.error("Error-getSubscriberDetailsByUserIdEdu{UserName :"+userName+"} :", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return sBean;
	}

	/**
	 * Returns true only when a product row matches both the subscriber id and the random number
	 * and that row's status equals "Y" in any letter case. For example "y" passes, while "N" or a
	 * NULL status fails. Only the first matching row is checked.
	 */
	public boolean checkSubscriberValidity(long subscriberId, String randomNumber, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean flag = false;
		try {
			String query = "select status from subscriber_products where subscriber_id=? and random_number=?";
			pstmt = conn.prepareStatement(query);
			pstmt.setLong(1, subscriberId);
			pstmt.setString(2, randomNumber);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				String status = rs.getString("status");
				if ("Y".equalsIgnoreCase(status)) {
					flag = true;
				}
			}
			// The outcome is logged only at debug level; a false result from a missing row and
			// from a non-Y status look the same to the caller.
			if (log.isDebugEnabled()) {
				log.debug("{checkSubscriberValidity}{SubId :" + subscriberId + "|Flag :" + flag + "}");
			}
		} catch (SQLException e) {
			log.error("Error-checkSubscriberValidity{SubId :" + subscriberId + "} :", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Maps subscriber id to random number for a comma-separated id list. Rows with a NULL random
	 * number are left out of the result.
	 */
	public Hashtable<Long, String> getSubscriberRandomNumberHt(String subscriberIdStr, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Hashtable<Long, String> subRandomNumberHt = new Hashtable<Long, String>();
		try {
			// As in the other batch lookups, the ids are placed into the IN list as text and must
			// already form a valid numeric list such as 4,9,12.
			String query = "select subscriber_id,random_number from subscriber_products where subscriber_id in(" + subscriberIdStr + ")";
			// Unlike most lookups, this one logs the full query at info level, so it appears in
			// default logs for every call.
			if (log.isInfoEnabled()) {
				log.info("{getSubscriberRandomNumberHt}{Subscriber Id :" + subscriberIdStr + "|Query :" + query + "}");
			}
			pstmt = conn.prepareStatement(query);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				long subscriberId = rs.getLong("subscriber_id");
				String randomNumber = rs.getString("random_number");
				// Hashtable throws NullPointerException on a null value, so the check keeps a NULL
				// random_number from aborting the loop; such subscribers are simply absent from
				// the table.
				if (randomNumber != null) {
					subRandomNumberHt.put(subscriberId, randomNumber);
				}
			}
		} catch (SQLException e) {
			log.error("Error-getSubscriberRandomNumberHt{Sub Id :" + subscriberIdStr + "} :", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return subRandomNumberHt;
	}

	/**
	 * Reads subscriber_id, product_conf_id and expiry_date for a filter built from whichever of
	 * the two ids is non-zero. It always returns a bean, never null. When nothing matches, both
	 * ids are zero or the query fails, the bean is left empty, so callers must check its fields.
	 */
	public SubscriberProductBean getProductExpiry(long subscriberId, long productConfId, Connection conn) {
		SubscriberProductBean bean = new SubscriberProductBean();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			// Zero means "no filter" for each id; with both zero no SQL is issued at all.
			if (subscriberId != 0 || productConfId != 0) {
				int indexCounter = 1;
				String query = "select subscriber_id,product_conf_id,expiry_date from subscriber_products where";
				if (subscriberId != 0) {
					query = query + " subscriber_id=? and";
				}
				if (productConfId != 0) {
					query = query + " product_conf_id=?";
				}
				// Trims leftovers so the SQL stays valid. subscriberId 5 with productConfId 0
				// gives "... where subscriber_id=? and", and the next check strips the trailing
				// "and". subscriberId 0 with productConfId 7 gives "... where product_conf_id=?".
				// Both set gives "... where subscriber_id=? and product_conf_id=?".
				if (query.endsWith("where")) {
					query = query.substring(0, query.length() - 5);
				}
				if (query.endsWith("and")) {
					query = query.substring(0, query.length() - 3);
				}
				if (log.isDebugEnabled()) {
					log.debug("{getProductExpiry}{Sub Id :" + subscriberId + "|Prod Conf Id :" + productConfId + "|Query :" + query + "}");
				}
				pstmt = conn.prepareStatement(query);
				// Parameters are bound in the order their clauses were appended, and indexCounter
				// moves past 1 only if the subscriber clause was used. With subscriberId 0 and
				// productConfId 7, the single placeholder at index 1 receives 7.
				if (subscriberId != 0) {
					pstmt.setLong(indexCounter, subscriberId);
					indexCounter++;
				}
				if (productConfId != 0) {
					pstmt.setLong(indexCounter, productConfId);
				}
				rs = pstmt.executeQuery();
				// Only the first matching row is read; a subscriber with several products and no
				// configuration filter gets whichever row comes first.
				if (rs.next()) {
					bean.setSubscriberId(rs.getLong("subscriber_id"));
					bean.setProductConfId(rs.getLong("product_conf_id"));
					bean.setExpiryDate(rs.getLong("expiry_date"));
				}
			}
		} catch (SQLException e) {
			log.error("Error-getProductExpiry{Sub Id :" + subscriberId + "|Prod Conf Id :" + productConfId + "}:", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return bean;
	}

	/**
	 * Batch form of getSubscriberDetails that maps each subscriber to a bean keyed by id, with
	 * password and pin decrypted. The id string is pasted into the IN list and must be a
	 * ready-made numeric list. The table is empty on no match or error.
	 */
	public Hashtable<Long, SubscriberBean> getSubscriberDetailsHt(String subscriberIdStr, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		SubscriberBean sBean = null;
		Hashtable<Long, SubscriberBean> subHt = new Hashtable<Long, SubscriberBean>();
		try {
			String query = "select subscriber_id,first_name,last_name,user_id,aes_DECRYPT(password,'aes_key_placeholder') as password,aes_DECRYPT(pin,'aes_key_placeholder') as pin,email_id,address1,address2,country,city,pincode,phone1,phone2,dob,mobile,gender,"
					+ "creation_date,modification_date,registered_via,account_validated,account_status,full_name,"
					+ "secret_answer,secret_question,guardian_id,vendor_subscriber_id,user_type,cash_points,credit_points from subscriber where subscriber_id in("
					+ subscriberIdStr + ")";
			if (log.isDebugEnabled()) {
				log.debug("{getSubscriberDetailsHt}{Sub Id :" + subscriberIdStr + "|Query :" + query + "}");
			}
			pstmt = conn.prepareStatement(query);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				sBean = new SubscriberBean();
				sBean.setSubscriberId(rs.getLong("subscriber_id"));
				sBean.setFirstName(rs.getString("first_name"));
				sBean.setLastName(rs.getString("last_name"));
				sBean.setUserName(rs.getString("user_id"));
				sBean.setPassword(rs.getString("password"));
				sBean.setPin(rs.getString("pin"));
				sBean.setEmail(rs.getString("email_id"));
				sBean.setAddress1(rs.getString("address1"));
				sBean.setAddress2(rs.getString("address2"));
				sBean.setCountry(rs.getString("country"));
				sBean.setCity(rs.getString("city"));
				sBean.setPincode(rs.getString("pincode"));
				sBean.setPhone1(rs.getString("phone1"));
				sBean.setPhone2(rs.getString("phone2"));
				sBean.setDob(rs.getString("dob"));
				sBean.setMobile(rs.getString("mobile"));
				sBean.setGender(rs.getString("gender"));
				sBean.setCreationDate(rs.getLong("creation_date"));
				sBean.setModificationDate(rs.getLong("modification_date"));
				sBean.setRegisteredVia(rs.getString("registered_via"));
				sBean.setAccountValidated(rs.getString("account_validated"));
				sBean.setAccountStatus(rs.getString("account_status"));
				sBean.setFullName(rs.getString("full_name"));
				sBean.setSecretQuestion(rs.getString("secret_question"));
				sBean.setSecretAnswer(rs.getString("secret_answer"));
				sBean.setVendorSubscriberId(rs.getLong("vendor_subscriber_id"));
				sBean.setGuardianId(rs.getLong("guardian_id"));
				sBean.setUserType(rs.getString("user_type"));
				sBean.setCreditPoints(rs.getDouble("credit_points"));
				sBean.setCashPoints(rs.getDouble("cash_points"));
				// Ids are primary keys of subscriber, so each row gets its own entry and none is
				// overwritten.
				subHt.put(sBean.getSubscriberId(), sBean);
			}
		} catch (SQLException e) {
			log.error("Error-getSubscriberDetailsHt{Sub Id :" + subscriberIdStr + "}:", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return subHt;
	}

	/**
	 * Inserts a new subscriber with a generated user_id and returns the same bean. Password and
	 * pin are encrypted in SQL on the way in, and the database-generated subscriber id is stored
	 * into the bean. On failure the bean comes back without a new id, so callers should check
	 * getSubscriberId.
	 */
	public SubscriberBean addSubscriber(SubscriberBean bean, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			// The user_id is derived from the trimmed email and date of birth before the insert. A
			// null email or dob throws NullPointerException, which is not caught here. The
			// uniqueness check in generateUserOneapp and this insert are separate statements, so
			// another insert may take the name in between.
			bean.setUserName(generateUserOneapp(bean.getEmail().trim(), bean.getDob().trim(), conn));
			String query = "insert into subscriber(user_id,first_name,last_name,password,pin,email_id,address1,address2,country,city,"
					+ "pincode,phone1,phone2,dob,mobile,gender,creation_date,modification_date,registered_via,full_name,secret_answer,secret_question,guardian_id,vendor_subscriber_id, "
					+ "user_type,cash_points,credit_points,account_validated,is_tester)"
					+ " values (?,?,?,aes_ENCRYPT(?,'aes_key_placeholder'),aes_ENCRYPT(?,'aes_key_placeholder'),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			// RETURN_GENERATED_KEYS lets getGeneratedKeys below return the auto-assigned
			// subscriber id after executeUpdate.
			pstmt = conn.prepareStatement(query, Statement.RETURN_GENERATED_KEYS);
			pstmt.setString(1, bean.getUserName());
			pstmt.setString(2, bean.getFirstName());
			pstmt.setString(3, bean.getLastName());
			pstmt.setString(4, bean.getPassword());
			pstmt.setString(5, bean.getPin());
			// Email and mobile are trimmed before binding, so a null mobile throws
			// NullPointerException before any SQL runs.
			pstmt.setString(6, bean.getEmail().trim());
			pstmt.setString(7, bean.getAddress1());
			pstmt.setString(8, bean.getAddress2());
			pstmt.setString(9, bean.getCountry());
			pstmt.setString(10, bean.getCity());
			pstmt.setString(11, bean.getPincode());
			pstmt.setString(12, bean.getPhone1());
			pstmt.setString(13, bean.getPhone2());
			pstmt.setString(14, bean.getDob());
			pstmt.setString(15, bean.getMobile().trim());
			pstmt.setString(16, bean.getGender());
			pstmt.setLong(17, bean.getCreationDate());
			pstmt.setLong(18, bean.getModificationDate());
			pstmt.setString(19, bean.getRegisteredVia());
			pstmt.setString(20, bean.getFullName());
			pstmt.setString(21, bean.getSecretAnswer());
			pstmt.setString(22, bean.getSecretQuestion());
			pstmt.setLong(23, bean.getGuardianId());
			pstmt.setLong(24, bean.getVendorSubscriberId());
			pstmt.setString(25, bean.getUserType());
			pstmt.setDouble(26, bean.getCashPoints());
			pstmt.setDouble(27, bean.getCreditPoints());
			pstmt.setString(28, bean.getAccountValidated());
			pstmt.setString(29, bean.getIsTester());
			
			// The query is printed through Helper.printQuery with the "register" tag only when
			// info logging is on, so building the text costs nothing otherwise.
			if (log.isInfoEnabled()) {
				log.info(Helper.printQuery("register", "subscriber", bean.getCreationDate(), pstmt));
			}
			int check = pstmt.executeUpdate();
			if (check > 0) {
				rs = pstmt.getGeneratedKeys();
				// One insert yields one key, and it becomes the bean's subscriber id; if no row
				// was inserted the id keeps whatever value the caller set.
				while (rs.next()) {
					bean.setSubscriberId(rs.getLong(1));
				}
			}
		} catch (SQLException e) {
			log.error("Error inside addSubscriber of SubscriberDAO :", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return bean;
	}

	/**
	 * Same insert as addSubscriber, including generated user_id, encrypted password and pin, and
	 * the returned generated id. Email and mobile are bound without trimming, so a null mobile is
	 * stored rather than causing an exception. The statement is not logged.
	 */
	public SubscriberBean addSubscriberEdu(SubscriberBean bean, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			bean.setUserName(generateUserOneapp(bean.getEmail().trim(), bean.getDob().trim(), conn));
			String query = "insert into subscriber(user_id,first_name,last_name,password,pin,email_id,address1,address2,country,city,"
					+ "pincode,phone1,phone2,dob,mobile,gender,creation_date,modification_date,registered_via,full_name,secret_answer,secret_question,guardian_id,vendor_subscriber_id, "
					+ "user_type,cash_points,credit_points,account_validated,is_tester)"
					+ " values (?,?,?,aes_ENCRYPT(?,'aes_key_placeholder'),aes_ENCRYPT(?,'aes_key_placeholder'),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			pstmt = conn.prepareStatement(query, Statement.RETURN_GENERATED_KEYS);
			pstmt.setString(1, bean.getUserName());
			pstmt.setString(2, bean.getFirstName());
			pstmt.setString(3, bean.getLastName());
			pstmt.setString(4, bean.getPassword());
			pstmt.setString(5, bean.getPin());
			// Binding the untrimmed email means spaces around it are stored, while the user_id was
			// still derived from the trimmed value.
			pstmt.setString(6, bean.getEmail());
			pstmt.setString(7, bean.getAddress1());
			pstmt.setString(8, bean.getAddress2());
			pstmt.setString(9, bean.getCountry());
			pstmt.setString(10, bean.getCity());
			pstmt.setString(11, bean.getPincode());
			pstmt.setString(12, bean.getPhone1());
			pstmt.setString(13, bean.getPhone2());
			pstmt.setString(14, bean.getDob());
			pstmt.setString(15, bean.getMobile());
			pstmt.setString(16, bean.getGender());
			pstmt.setLong(17, bean.getCreationDate());
			pstmt.setLong(18, bean.getModificationDate());
			pstmt.setString(19, bean.getRegisteredVia());
			pstmt.setString(20, bean.getFullName());
			pstmt.setString(21, bean.getSecretAnswer());
			pstmt.setString(22, bean.getSecretQuestion());
			pstmt.setLong(23, bean.getGuardianId());
			pstmt.setLong(24, bean.getVendorSubscriberId());
			pstmt.setString(25, bean.getUserType());
			pstmt.setDouble(26, bean.getCashPoints());
			pstmt.setDouble(27, bean.getCreditPoints());
			pstmt.setString(28, bean.getAccountValidated());
			pstmt.setString(29, bean.getIsTester());
			int check = pstmt.executeUpdate();
			if (check > 0) {
				rs = pstmt.getGeneratedKeys();
				while (rs.next()) {
					bean.setSubscriberId(rs.getLong(1));
				}
			}
		} catch (SQLException e) {
			log.error("Error inside addSubscriber of SubscriberDAO :", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return bean;
	}

	/**
	 * Creates a product account in two steps: a subscriber_products row whose generated key
	 * becomes the account id, then a matching subscriber_product_renewal row carrying that id. The
	 * account id is returned only if both inserts affected a row; otherwise the result is 0.
	 * Neither insert is rolled back here, so partial writes are left to the caller's transaction
	 * handling.
	 */
	public long addSubscriberProduct(String apiType, SubscriberProductBean bean, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		long accountId = 0;
		boolean spFlag = false;
		boolean spnFlag = false;
		try {
			String query = "insert into subscriber_products(android_id,creation_date,device_model,expiry_date,imei,k2,k3,modification_date,"
					+ "version,product_conf_id,random_number,release_version,reg_status,subscriber_id,status,invoice_number,invoice_amount,invoice_date,"
					+ "mode,device_sms_port,retailer_name,retailer_location,grade_id,board_id,school_name,school_address,mobile,guardian_name,latitude,longitude,rego_type_id,city)"
					+ " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			// Generated keys are requested so the new account_id can be read back and reused in
			// the renewal insert.
			pstmt = conn.prepareStatement(query, Statement.RETURN_GENERATED_KEYS);
			pstmt.setString(1, bean.getAndroidId());
			pstmt.setLong(2, bean.getCreationDate());
			pstmt.setString(3, bean.getDeviceModel());
			pstmt.setLong(4, bean.getExpiryDate());
			pstmt.setString(5, bean.getImei());
			pstmt.setString(6, bean.getK2());
			pstmt.setString(7, bean.getK3());
			pstmt.setLong(8, bean.getModificationDate());
			pstmt.setString(9, bean.getPlatformVersion());
			pstmt.setLong(10, bean.getProductConfId());
			pstmt.setString(11, bean.getRandomNumber());
			pstmt.setString(12, bean.getReleaseVersion());
			pstmt.setInt(13, bean.getRegStatus());
			pstmt.setLong(14, bean.getSubscriberId());
			pstmt.setString(15, bean.getStatus());
			pstmt.setString(16, bean.getInvoiceNumber());
			pstmt.setString(17, bean.getInvoiceAmount());
			pstmt.setString(18, bean.getInvoiceDate());
			pstmt.setInt(19, bean.getMode());
			pstmt.setInt(20, bean.getDeviceSmsPort());
			pstmt.setString(21, bean.getRetailerName());
			pstmt.setString(22, bean.getRetailerLocation());
			pstmt.setInt(23, bean.getGradeId());
			pstmt.setInt(24, bean.getBoardId());
			pstmt.setString(25, bean.getSchoolName());
			pstmt.setString(26, bean.getSchoolAddress());
			pstmt.setString(27, bean.getMobile());
			pstmt.setString(28, bean.getGuardianName());
			pstmt.setString(29, bean.getLatitude());
			pstmt.setString(30, bean.getLongitude());
			pstmt.setInt(31, bean.getRegoTypeId());
			pstmt.setString(32, bean.getCity());
			
			if (log.isInfoEnabled()) {
				// apiType only tags the logged query text and does not change what is written.
				log.info(Helper.printQuery(apiType, "subscriber_products", bean.getCreationDate(), pstmt));
			}
			int check = pstmt.executeUpdate();
			if (check > 0) {
				spFlag = true;
			}
			// Keys are read only after a successful insert; otherwise accountId stays 0 and the
			// bean's account id is left unchanged.
			if (spFlag) {
				rs = pstmt.getGeneratedKeys();
				while (rs.next()) {
					// The key is read with getInt and widened to long, then copied into the bean
					// so the renewal insert below binds the same id.
					accountId = rs.getInt(1);
					bean.setAccountId(accountId);
				}
			}
			// The first statement and key set are closed before their variables are reused, so the
			// finally block only has to close the renewal statement.
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
			check = 0;
			// The renewal insert runs even when the first insert affected no row; in that case the
			// bean's existing account id is bound, and the method still returns 0.
			query = "insert into subscriber_product_renewal(subscriber_id,card_id,product_conf_id,validity,reg_date,release_version,imei,android_id,account_id,mode)"
					+ " values(?,?,?,?,?,?,?,?,?,?)";
			pstmt = conn.prepareStatement(query);
			pstmt.setLong(1, bean.getSubscriberId());
			pstmt.setLong(2, bean.getCardId());
			pstmt.setLong(3, bean.getProductConfId());
			// validity is bound as its string form here, whereas renewAccount binds it with
			// setInt.
			pstmt.setString(4, String.valueOf(bean.getValidity()));
			pstmt.setLong(5, bean.getCreationDate());
			pstmt.setString(6, bean.getReleaseVersion());
			pstmt.setString(7, bean.getImei());
			pstmt.setString(8, bean.getAndroidId());
			pstmt.setLong(9, bean.getAccountId());
			// mode is always written as "1" here, ignoring the bean's mode; renewAccount uses the
			// bean's value.
			pstmt.setString(10, "1");
			if (log.isInfoEnabled()) {
				log.info(Helper.printQuery(apiType, "subscriber_product_renewal", bean.getCreationDate(), pstmt));
			}
			check = pstmt.executeUpdate();
			if (check > 0) {
				spnFlag = true;
			}
		} catch (SQLException e) {
			log.error("Error inside addSubscriberProduct of SubscriberDAO :", e);
		} finally {
			// both inserts must succeed for the account id to be returned
			if (spFlag && spnFlag) {
			} else {
				// Any missing success, whether a zero-row insert or an exception in either step,
				// forces the return value to 0, so a non-zero result means both rows exist.
				accountId = 0;
			}
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return accountId;
	}

	/**
	 * Checks the supplied current value against the decrypted pin column and, on a match, stores
	 * the new value encrypted into pin. The password column is not touched. The result is true
	 * when the values matched and the update ran, and false on a mismatch, an unknown subscriber
	 * or a SQL error.
	 */
	public boolean changePassword(SubscriberBean bean, String newPassword, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean success = false;
		try {
			String password = null;
			// The decrypted pin is aliased as password and read by position, so the comparison
			// below uses the stored pin.
			pstmt = conn.prepareStatement("select aes_DECRYPT(pin,'aes_key_placeholder') as password from subscriber where subscriber_id=?");
			pstmt.setLong(1, bean.getSubscriberId());
			rs = pstmt.executeQuery();
			if (rs.next()) {
				password = rs.getString(1);
			}
			// Closing the first statement lets pstmt be reused for the update; under JDBC this
			// also closes the query's result set.
			DbHelper.closePreparedStatement(pstmt);
			// Both sides are trimmed, so " 1234 " matches a stored "1234". An unknown subscriber
			// leaves password null and skips the update. A null password in the bean throws
			// NullPointerException, which this method does not catch.
			if (password != null && password.trim().equals(bean.getPassword().trim())) {
				pstmt = conn.prepareStatement("update subscriber set pin = aes_ENCRYPT(?,'aes_key_placeholder') where subscriber_id=?");
				pstmt.setString(1, newPassword);
				pstmt.setLong(2, bean.getSubscriberId());
				pstmt.executeUpdate();
				// success is set once the update executes, without checking the row count.
				success = true;
			}
		} catch (SQLException e) {
			log.error("Error-changePassword{subscriberId :" + bean.getSubscriberId() + "} :", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return success;
	}

	/**
	 * Overwrites either pin or password with the encrypted new value for every subscriber whose
	 * user_id, verified_email or verified_mobile equals the given identifier. The result is true
	 * when at least one row changed.
	 */
	public boolean resetPassordforUserId (String user_id, String password, String type, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean success = false;
		try {
			String query = "update subscriber set ";
			// Only the exact string "pin" selects the pin column; any other type, including null,
			// updates password.
			if ("pin".equals(type))
			{
				query = query + "pin = aes_ENCRYPT(?,'aes_key_placeholder') where (user_id=? or verified_email=? or verified_mobile=?);";
			}
			else
			{
				query = query + "password = aes_ENCRYPT(?,'aes_key_placeholder') where (user_id=? or verified_email=? or verified_mobile=?);";
			}
			
			pstmt = conn.prepareStatement(query);
			// One identifier fills all three match slots, so an identifier shared across those
			// columns updates every matching subscriber, not just one.
			pstmt.setString(1, password);
			pstmt.setString(2, user_id);
			pstmt.setString(3, user_id);
			pstmt.setString(4, user_id);
			int i = pstmt.executeUpdate();
			if (i>0)
			{
				success = true;
			}
		} catch (SQLException e) {
			// Only the exception message is logged here, not the stack trace, unlike most methods
			// in this class.
			log.error("Error-resetPassordforUserId{user_id :" + user_id + "} :"+e.getMessage());
			success=false;
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return success;
	}
	
	/**
	 * Rewrites the device binding fields (random number, IMEI, model, Android id, release version)
	 * on every product row of the subscriber and stamps modification_date with the current time
	 * from DateUtils. The result is true when at least one row changed.
	 */
	public boolean updateSubscriberProductDetails(SubscriberProductBean bean, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean flag = false;
		try {
			String query = null;
			int check = 0;
			// The filter is subscriber_id, so a subscriber with several product accounts has all
			// of them rebound to the same device; transferAccount does the same per account_id.
			query = "update subscriber_products set random_number=?,imei=?,device_model=?,android_id=?,modification_date=?,release_version=? " + "where subscriber_id=?";
			pstmt = conn.prepareStatement(query);
			pstmt.setString(1, bean.getRandomNumber());
			pstmt.setString(2, bean.getImei());
			pstmt.setString(3, bean.getDeviceModel());
			pstmt.setString(4, bean.getAndroidId());
			pstmt.setLong(5, DateUtils.getCurrentTimeInMilliSeconds());
			pstmt.setString(6, bean.getReleaseVersion());
			pstmt.setLong(7, bean.getSubscriberId());
			check = pstmt.executeUpdate();
			if (check != 0) {
				flag = true;
			}
		} catch (SQLException e) {
			log.error("Error-updateSubscriberProductDetails{subscriber_id :" + bean.getSubscriberId() + "} :", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Extends one account by setting expiry_date on its product row and recording a renewal row
	 * for the same account. The result is true only if both statements affected a row. The two
	 * writes are independent here; commit or rollback is up to the caller's connection.
	 */
	public boolean renewAccount(SubscriberProductBean bean, Connection conn) {
		PreparedStatement pstmt1 = null;
		PreparedStatement pstmt2 = null;
		ResultSet rs = null;
		boolean flag = false;
		try {
			String query = null;
			boolean spFlag = false;
			int check = 0;
			// The expiry update is keyed by account_id, so only that one product row changes,
			// unlike updateSubscriberValidity, which updates every product of the subscriber.
			query = "update subscriber_products set expiry_date=? where account_id=?";
			pstmt1 = conn.prepareStatement(query);
			pstmt1.setLong(1, bean.getExpiryDate());
			pstmt1.setLong(2, bean.getAccountId());
			check = pstmt1.executeUpdate();
			if (check != 0) {
				spFlag = true;
			}
			boolean spnFlag = false;
			check = 0;
			// The renewal insert runs even when the expiry update matched no row; the flags then
			// record which step failed.
			query = "insert into subscriber_product_renewal(subscriber_id,card_id,product_conf_id,validity,reg_date,release_version,imei,android_id,mode,account_id)"
					+ " values(?,?,?,?,?,?,?,?,?,?)";
			pstmt2 = conn.prepareStatement(query);
			pstmt2.setLong(1, bean.getSubscriberId());
			pstmt2.setLong(2, bean.getCardId());
			pstmt2.setLong(3, bean.getProductConfId());
			pstmt2.setInt(4, bean.getValidity());
			pstmt2.setLong(5, bean.getCreationDate());
			pstmt2.setString(6, bean.getReleaseVersion());
			pstmt2.setString(7, bean.getImei());
			pstmt2.setString(8, bean.getAndroidId());
			pstmt2.setInt(9, bean.getMode());
			pstmt2.setLong(10, bean.getAccountId());
			check = pstmt2.executeUpdate();
			if (check != 0) {
				spnFlag = true;
			}
			// This debug line is written without an isDebugEnabled guard, so the message string is
			// built on every call.
			log.debug("Insertion Status For Subscriber - " + bean.getSubscriberId() + "|subscriber_products :" + spFlag + "|subscriber_product_renewal :" + spnFlag);
			if (spFlag && spnFlag) {
				flag = true;
			}
		} catch (SQLException e) {
			log.error("Error inside renewAccount of SubscriberDAO :" + e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt1);
			DbHelper.closePreparedStatement(pstmt2);
		}
		return flag;
	}

	/**
	 * Moves one account to a new device by rewriting its random number, IMEI, model, Android id
	 * and release version. modification_date is set to the caller-supplied time. The result is
	 * true when the account row exists and was updated.
	 */
	public boolean transferAccount(SubscriberProductBean bean, long currentTimeMs, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean spFlag = false;
		try {
			String query = null;
			int check = 0;
			query = "update subscriber_products set random_number=?,imei=?,device_model=?,android_id=?,modification_date=?,release_version=? " + "where account_id=?";
			pstmt = conn.prepareStatement(query);
			pstmt.setString(1, bean.getRandomNumber());
			pstmt.setString(2, bean.getImei());
			pstmt.setString(3, bean.getDeviceModel());
			pstmt.setString(4, bean.getAndroidId());
			pstmt.setLong(5, currentTimeMs);
			pstmt.setString(6, bean.getReleaseVersion());
			pstmt.setLong(7, bean.getAccountId());
			check = pstmt.executeUpdate();
			if (check != 0) {
				spFlag = true;
			}
		} catch (SQLException e) {
			log.error("Error-transferAccount{account_id :" + bean.getAccountId() + "} :", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return spFlag;
	}

	/**
	 * Sets expiry_date and valid_till on the product row for one subscriber and configuration,
	 * then inserts a renewal row. The result is true only if both changed a row. The renewal
	 * written here carries no account_id or mode, unlike the ones from addSubscriberProduct and
	 * renewAccount.
	 */
	public boolean updateSubscriberDetails(SubscriberProductBean bean, Connection conn) {
		PreparedStatement pstmt1 = null;
		PreparedStatement pstmt2 = null;
		ResultSet rs = null;
		boolean flag = false;
		try {
			String query = null;
			boolean spFlag = false;
			int check = 0;
			query = "update subscriber_products set expiry_date=?,valid_till=? where subscriber_id=? and product_conf_id=?";
			pstmt1 = conn.prepareStatement(query);
			pstmt1.setLong(1, bean.getExpiryDate());
			pstmt1.setString(2, bean.getValidTill());
			pstmt1.setLong(3, bean.getSubscriberId());
			pstmt1.setLong(4, bean.getProductConfId());
			check = pstmt1.executeUpdate();
			if (check != 0) {
				spFlag = true;
			}
			boolean spnFlag = false;
			check = 0;
			query = "insert into subscriber_product_renewal(subscriber_id,card_id,product_conf_id,validity,reg_date,release_version,imei)"
					+ " values(?,?,?,?,?,?,?)";
			pstmt2 = conn.prepareStatement(query);
			pstmt2.setLong(1, bean.getSubscriberId());
			pstmt2.setLong(2, bean.getCardId());
			pstmt2.setLong(3, bean.getProductConfId());
			pstmt2.setString(4, String.valueOf(bean.getValidity()));
			// The renewal's reg_date comes from the bean's modification date, whereas the other
			// renewal inserts use its creation date.
			pstmt2.setLong(5, bean.getModificationDate());
			pstmt2.setString(6, bean.getReleaseVersion());
			pstmt2.setString(7, bean.getImei());
			check = pstmt2.executeUpdate();
			if (check != 0) {
				spnFlag = true;
			}
			if (spFlag && spnFlag) {
				flag = true;
			}
		} catch (SQLException e) {
			log.error("Error-updateSubscriberDetails :", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt1);
			DbHelper.closePreparedStatement(pstmt2);
		}
		return flag;
	}

	/**
	 * Updates the editable profile columns of one subscriber. Each null field is written as an
	 * empty string through Helper.nullToBlank, so clearing is possible but NULL is never stored.
	 * The result is true when the subscriber row exists.
	 */
	public boolean updateSubscriberProfile(SubscriberBean bean, Connection mcConn) {
		PreparedStatement pstmt = null;
		boolean flag = false;
		try {
			String query = "update subscriber set dob=?,mobile=?,email_id=?,gender=?,first_name=?,last_name=? where subscriber_id=?";
			if (log.isDebugEnabled()) {
				// The debug line includes email, mobile and date of birth, so those values reach
				// the log whenever debug is on.
				log.debug("{updateProfileSub}{subscriberId :" + bean.getSubscriberId() + "|DOB :" + bean.getDob() + "|FirstName :" + bean.getFirstName() + "|LastName :"
						+ bean.getLastName() + "|email :" + bean.getEmail() + "|Mobile :" + bean.getMobile() + "|Gender :" + bean.getGender() + "|Query :" + query + "}");
			}
			pstmt = mcConn.prepareStatement(query);
			pstmt.setString(1, Helper.nullToBlank(bean.getDob()));
			pstmt.setString(2, Helper.nullToBlank(bean.getMobile()));
			pstmt.setString(3, Helper.nullToBlank(bean.getEmail()));
			pstmt.setString(4, Helper.nullToBlank(bean.getGender()));
			pstmt.setString(5, Helper.nullToBlank(bean.getFirstName()));
			pstmt.setString(6, Helper.nullToBlank(bean.getLastName()));
			pstmt.setLong(7, bean.getSubscriberId());
			int check = pstmt.executeUpdate();
			if (check > 0) {
				flag = true;
			}
		} catch (SQLException e) {
			log.error("Error-updateProfileSub{subscriberId :" + bean.getSubscriberId() + "|DOB :" + bean.getDob() + "|FirstName :" + bean.getFirstName() + "|LastName :"
					+ bean.getLastName() + "|email :" + bean.getEmail() + "|Mobile :" + bean.getMobile() + "|Gender :" + bean.getGender() + "} :", e);
		} finally {
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Stores the GCM registration id on the product row for one subscriber and configuration. The
	 * configuration id comes as text and is parsed to long first.
	 */
	public boolean updateGCM(long subscriberId, String gcmId, String confId, Connection scmConn) {
		PreparedStatement pstmt = null;
		boolean flag = false;
		try {
			String query = "update subscriber_products set gcm_id=? where subscriber_id=? and product_conf_id=?";
			pstmt = scmConn.prepareStatement(query);
			pstmt.setString(1, gcmId);
			pstmt.setLong(2, subscriberId);
			// Long.parseLong throws NumberFormatException for non-numeric or null confId; only
			// SQLException is caught, so that exception reaches the caller.
			pstmt.setLong(3, Long.parseLong(confId));
			int update = pstmt.executeUpdate();
			if (update > 0) {
				flag = true;
			}
		} catch (SQLException e) {
			log.error("Error-updateGCM{SubId :" + subscriberId + "} :", e);
		} finally {
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Writes the bean's mobile into the subscriber row and returns true when the row exists. The
	 * log tag says updateSubscriberDetails, so logs are filed under that name.
	 */
	public boolean updateSubscriberMobile(SubscriberBean bean, Connection conn) {
		PreparedStatement pstmt = null;
		boolean flag = false;
		try {
			String query = "update subscriber set mobile=? where subscriber_id=?";
			if (log.isDebugEnabled()) {
				log.debug("{updateSubscriberDetails}{Sub Id :" + bean.getSubscriberId() + "|Query :" + query + "}");
			}
			pstmt = conn.prepareStatement(query);
			pstmt.setString(1, bean.getMobile());
			pstmt.setLong(2, bean.getSubscriberId());
			int check = pstmt.executeUpdate();
			if (check > 0) {
				flag = true;
			}
		} catch (SQLException e) {
			log.error("Error-updateSubscriberDetails{Sub Id :" + bean.getSubscriberId() + "} :", e);
		} finally {
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Sets reg_status on every product row of the subscriber, not a single account, and returns
	 * true when at least one row changed.
	 */
	public boolean updateSubscriberRegStatus(SubscriberProductBean spBean, Connection conn) {
		PreparedStatement pstmt = null;
		boolean flag = false;
		try {
			String query = "update subscriber_products set reg_status=? where subscriber_id=?";
			if (log.isDebugEnabled()) {
				log.debug("{updateSubscriberRegStatus}{Sub Id :" + spBean.getSubscriberId() + "|Query :" + query + "}");
			}
			pstmt = conn.prepareStatement(query);
			pstmt.setInt(1, spBean.getRegStatus());
			pstmt.setLong(2, spBean.getSubscriberId());
			int check = pstmt.executeUpdate();
			if (check > 0) {
				flag = true;
			}
		} catch (SQLException e) {
			log.error("Error-updateSubscriberRegStatus{Sub Id :" + spBean.getSubscriberId() + "} :", e);
		} finally {
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Sets secondary_imei on all product rows of the subscriber. Any exception yields false, and
	 * true means at least one row changed.
	 */
	public boolean updateSecondaryIMEI(long subscriberId, String imei, Connection conn) {
		PreparedStatement pstmt = null;
		boolean flag = false;
		try {
			String query = "update subscriber_products set secondary_imei=? where subscriber_id=?";
			pstmt = conn.prepareStatement(query);
			pstmt.setString(1, imei);
			pstmt.setLong(2, subscriberId);
			flag = pstmt.executeUpdate() != 0;
		} catch (Exception e) {
			log.error("Error-updateSecondaryIMEI :", e);
		} finally {
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Derives a unique user_id from a name: spaces become underscores, anything from the first @
	 * on is dropped, then numeric suffixes are tried until isUniqueUserName accepts one. For
	 * example "blue sky" becomes "blue_sky", then "blue_sky1", "blue_sky2" and so on while each is
	 * taken. The method returns null when conn is null.
	 */
	public synchronized String generateUser(String fullname, Connection conn) {
		int i = 1;
		fullname = fullname.replaceAll(" ", "_");
		if (fullname.indexOf("@") != -1) {
			fullname = fullname.substring(0, fullname.indexOf("@")).trim();
		}
		String fullnametemp = fullname;
		// The string cleanup above still runs with a null connection; a null fullname would throw
		// before this check.
		if (conn == null) {
			return null;
		}
		// Tries the base name, then base1 up to base998. If all are taken, the loop stops at i 999
		// and base998 is returned without a final check. Because isUniqueUserName reports false on
		// any SQL error, a failing connection also ends at base998.
		while (i < 999 && isUniqueUserName(fullname, conn) == false) {
			fullname = fullnametemp + i;
			i++;
		}
		return fullname;
	}

	/**
	 * Picks a user_id from an email and an 8-character date of birth. The part before @ is
	 * returned as is if free; otherwise two-digit pieces of the dob are tried as suffixes, then a
	 * counter. synchronized only serializes calls on the same DAO instance; the later insert is a
	 * separate step.
	 */
	public synchronized String generateUserOneapp(String email, String dob,
			Connection conn) {
		int i=1;
		// Spaces become underscores first, so both the local part and the no-@ fallback contain no
		// spaces.
		email = email.replaceAll(" ", "_");
		String userId = email;
		String tmpUserId = email;
		// Without an @, tmpUserId remains the whole cleaned email and is never tried bare; the
		// first candidate is already a suffixed form.
		if(email.indexOf("@") != -1){
			tmpUserId = email.substring(0, email.indexOf("@")).trim();
			if(isUniqueUserName(tmpUserId,conn)){
				return tmpUserId;
			}
		}
		// The dob must be non-blank and exactly 8 characters. For dob "12345678" the candidates
		// are part+"78", then part+"12", then part+"34", taken from positions 6-8, 0-2 and 2-4.
		// Any other length goes straight to the counter.
		if(Helper.isNotNullNotBlank(dob) && (dob.length() == 8)){
			// try suffixes taken from the date of birth before falling back to a counter
			if(isUniqueUserName(tmpUserId+dob.substring(6, 8),conn)){
				userId=tmpUserId+dob.substring(6, 8);
			}else if(isUniqueUserName(tmpUserId+dob.substring(0, 2),conn)){
				userId=tmpUserId+dob.substring(0, 2);
			}else if(isUniqueUserName(tmpUserId+dob.substring(2, 4),conn)){
				userId=tmpUserId+dob.substring(2, 4);
			}else {
				// The counter tries part+"1" through part+"998", stopping at the first free one.
				// If none is free, userId is left as part+"998" and returned even though it is
				// taken.
				while(i < 999){
					userId = tmpUserId+i;
					if(isUniqueUserName(userId,conn)){
						break;
					}
					i++;
				}
			}
		}else {
			// Same counter as above, used when the dob is absent or not 8 characters long.
			while(i<999){
				userId = tmpUserId+i;
				if(isUniqueUserName(userId,conn)){
					break;
				}
				i++;
			}
		}
		return userId;
	}
	
	/**
	 * Like generateUser, but first accepts the name exactly as given if free, so a unique value
	 * keeps its spaces and @. Only when that is taken does it clean the name and append suffixes 1
	 * to 998, returning the last one tried if all are taken.
	 */
	public synchronized String generateUserEdu(String fullname, Connection conn) {
		int i = 1;
		if (isUniqueUserName(fullname, conn)) {
			return fullname;
		} 
		fullname = fullname.replaceAll(" ", "_");
		if (fullname.indexOf("@") != -1) {
			fullname = fullname.substring(0, fullname.indexOf("@")).trim();
		}
		String fullnametemp = fullname;
		// With a null conn the earlier lookup fails inside isUniqueUserName, which reports false,
		// and the method then returns null here.
		if (conn == null) {
			return null;
		}
		while (i < 999 && isUniqueUserName(fullname, conn) == false) {
			fullname = fullnametemp + i;
			i++;
		}
		return fullname;
	}

	/**
	 * Updates pin, email, mobile, dob and full name. The value written encrypted into the pin
	 * column comes from the bean's password field, not its pin. The result is true when the
	 * subscriber row exists.
	 */
	public boolean updateSubscriber(SubscriberBean bean, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int check = 0;
		boolean flag = false;
		try {
			String query = "update subscriber set pin=aes_ENCRYPT(?,'aes_key_placeholder'),email_id=?,mobile=?,dob=?,full_name=? where subscriber_id=?";
			pstmt = conn.prepareStatement(query);
			pstmt.setString(1, bean.getPassword());
			pstmt.setString(2, bean.getEmail());
			pstmt.setString(3, bean.getMobile());
			pstmt.setString(4, bean.getDob());
			pstmt.setString(5, bean.getFullName());
			pstmt.setLong(6, bean.getSubscriberId());
			check = pstmt.executeUpdate();
			if (check != 0) {
				flag = true;
			}
		} catch (SQLException e) {
			log.error("Error-updateSubscriber :", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Writes a new mobile number for one subscriber and logs the outcome at info level. The result
	 * is true when the row exists.
	 */
	public boolean updateSubscriberMobile(long subscriberId, String mobileNumber, Connection conn) {
		PreparedStatement pstmt = null;
		boolean flag = false;
		try {
			String query = null;
			query = "update subscriber set mobile=? where subscriber_id=?";
			if (log.isDebugEnabled()) {
				log.debug("{updateSubscriberMobile}{Sub Id :" + subscriberId + "|Mobile :" + mobileNumber + "|Query :" + query + "}");
			}
			pstmt = conn.prepareStatement(query);
			pstmt.setString(1, mobileNumber);
			pstmt.setLong(2, subscriberId);
			flag = pstmt.executeUpdate() > 0;
			if (log.isInfoEnabled()) {
				log.info("{updateSubscriberMobile}{Sub Id :" + subscriberId + "|Mobile :" + mobileNumber + "|Update Status :" + flag + "}");
			}
		} catch (SQLException e) {
			log.error("Error-updateSubscriberMobile{Sub Id :" + subscriberId + "|Mobile :" + mobileNumber + "} :", e);
		} finally {
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Sets reg_status and status together on every product row of the subscriber, so
	 * checkSubscriberValidity afterwards follows the new status, "Y" or otherwise. The result is
	 * true when at least one row changed.
	 */
	public boolean updateRegistrationStatusFlag(long subscriberId, int regStatus, String status, Connection conn) {
		PreparedStatement pstmt = null;
		boolean flag = false;
		try {
			String query = null;
			query = "update subscriber_products set reg_status=?,status=? where subscriber_id=?";
			if (log.isDebugEnabled()) {
				log.debug("{updateRegistrationStatusFlag}{Sub Id :" + subscriberId + "|Reg Status :" + regStatus + "|Query :" + query + "}");
			}
			pstmt = conn.prepareStatement(query);
			pstmt.setInt(1, regStatus);
			pstmt.setString(2, status);
			pstmt.setLong(3, subscriberId);
			flag = pstmt.executeUpdate() > 0;
			if (log.isInfoEnabled()) {
				log.info("{updateRegistrationStatusFlag}{Sub Id :" + subscriberId + "|Reg Status :" + regStatus + "|Update Status :" + flag + "}");
			}
		} catch (SQLException e) {
			log.error("Error-updateRegistrationStatusFlag{Sub Id :" + subscriberId + "|Reg Status :" + regStatus + "}:", e);
		} finally {
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Inserts one renewal row from the bean's subscriber, card, configuration, integer validity,
	 * creation date, IMEI and release version. account_id and mode are not set by this insert. The
	 * result is true when the row was written.
	 */
	public boolean addSubscriberProductRenewal(SubscriberProductBean bean, Connection conn) {
		PreparedStatement pstmt = null;
		boolean flag = false;
		try {
			String query = "insert into subscriber_product_renewal(subscriber_id,card_id,product_conf_id,validity,reg_date,imei,release_version) values(?,?,?,?,?,?,?)";
			pstmt = conn.prepareStatement(query);
			pstmt.setLong(1, bean.getSubscriberId());
			pstmt.setLong(2, bean.getCardId());
			pstmt.setLong(3, bean.getProductConfId());
			pstmt.setInt(4, bean.getValidity());
			pstmt.setLong(5, bean.getCreationDate());
			pstmt.setString(6, bean.getImei());
			pstmt.setString(7, bean.getReleaseVersion());
			flag = pstmt.executeUpdate() > 0;
			if (log.isDebugEnabled()) {
				log.debug("{addSubscriberProductRenewal}{" + bean.getSubscriberId() + "}{subscriber_product_renewal :" + flag + "}");
			}
		} catch (SQLException e) {
			log.error("Error-addSubscriberProductRenewal :", e);
		} finally {
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Returns the expiry_date of the product row for one subscriber and configuration, or 0 when
	 * none exists or the query fails. Note that the connection comes first in the parameter list
	 * here. If several rows match, the last one read wins.
	 */
	public long getSubProductExpiry(Connection conn, long subsId, long productConfId) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		long expiryDate = 0;
		try {
			String query = "select expiry_date from subscriber_products where subscriber_id=? and product_conf_id=?";
			if (log.isDebugEnabled()) {
				// The log tag says getValidity, so messages from this method are filed under that
				// name.
				log.debug("{getValidity}{Sub Id :" + subsId + "|Product Conf Id :" + productConfId + "|Query :" + query + "}");
			}
			pstmt = conn.prepareStatement(query);
			pstmt.setLong(1, subsId);
			pstmt.setLong(2, productConfId);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				expiryDate = rs.getLong("expiry_date");
			}
		} catch (SQLException e) {
			log.error("Error-getValidity{Sub Id :" + subsId + "|Product Conf Id :" + productConfId + "}:", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return expiryDate;
	}

	/**
	 * Records a registration request from the product bean's random number and scratch code and
	 * from the nested subscriber bean's id and user name. The date is formatted as a 14-digit
	 * yyyyMMddHHmmss string. spBean.getSubscriberBean() must be non-null, or a
	 * NullPointerException reaches the caller.
	 */
	@Deprecated
	public boolean addRegisterationRequest(SubscriberProductBean spBean, Connection conn) {
		PreparedStatement pstmt = null;
		boolean flag = false;
		try {
			String query = "insert into registeration_request(random_number,subscriber_id,user_id,scratch_card,reg_date) VALUES(?,?,?,?,?)";
			pstmt = conn.prepareStatement(query);
			// Null random numbers and scratch codes are stored as empty strings through
			// Helper.nullToBlank.
			pstmt.setString(1, Helper.nullToBlank(spBean.getRandomNumber()));
			pstmt.setLong(2, spBean.getSubscriberBean().getSubscriberId());
			pstmt.setString(3, spBean.getSubscriberBean().getUserName());
			pstmt.setString(4, Helper.nullToBlank(spBean.getScratchCode()));
			pstmt.setString(5, DateUtils.convertTimeInMilliSecondsToDate(spBean.getCreationDate(), "yyyyMMddHHmmss"));
			if (log.isInfoEnabled()) {
				log.info(Helper.printQuery("register", "registeration_request", spBean.getCreationDate(), pstmt));
			}
			flag = pstmt.executeUpdate() != 0;
		} catch (SQLException e) {
			// The error log prints the product bean's subscriber id, which may differ from the
			// nested subscriber bean's id that was inserted.
			log.error("Error-addRegisterationRequest{Sub Id :" + spBean.getSubscriberId() + "}:", e);
		} finally {
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Updates an existing user's product rows according to the platform version string. Versions
	 * in the first list also reset IMEI, status and reg_status; versions in the second list update
	 * only release version and random number. Any other version issues no SQL and returns false. A
	 * null platform version throws NullPointerException, which is not caught.
	 */
	public boolean updateExistingUserDetails(SubscriberProductBean spBean, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean flag = false;
		try {
			String query = null;
			int check = 0;
			if (spBean.getPlatformVersion().equals("46.0") || spBean.getPlatformVersion().equals("46.3") || spBean.getPlatformVersion().equals("63.1") || spBean.getPlatformVersion().equals("73.1") 
					|| spBean.getPlatformVersion().equals("74.1") || spBean.getPlatformVersion().equals("36.1") || spBean.getPlatformVersion().equals("37.1")) {
				// This branch writes status "Y" unconditionally, so checkSubscriberValidity passes
				// afterwards for a matching random number; reg_status comes from the bean.
				query = "update subscriber_products set release_version=?,random_number=?,imei=?,status=?,reg_status=? where subscriber_id=?";
				if (log.isDebugEnabled()) {
					log.debug("{updateExistingUserDetails}{Sub Id :" + spBean.getSubscriberId() + "|Release Version :" + spBean.getReleaseVersion() + "|RN :"
							+ spBean.getRandomNumber() + "|IMEI :" + spBean.getImei() + "|Query :" + query + "}");
				}
				pstmt = conn.prepareStatement(query);
				pstmt.setString(1, spBean.getReleaseVersion());
				pstmt.setString(2, spBean.getRandomNumber());
				pstmt.setString(3, spBean.getImei());
				pstmt.setString(4, "Y");
				pstmt.setInt(5, spBean.getRegStatus());
				pstmt.setLong(6, spBean.getSubscriberId());
				check = pstmt.executeUpdate();
				// flag is set as soon as the update runs, without regard to check, so true only
				// means a known version was handled; check is logged below for diagnosis.
				flag = true;
			} else if (spBean.getPlatformVersion().equals("50.0") || spBean.getPlatformVersion().equals("41.0") 
						|| spBean.getPlatformVersion().equals("41.3") || spBean.getPlatformVersion().equals("42.4") 
						|| spBean.getPlatformVersion().equals("42.5") || spBean.getPlatformVersion().equals("42.6")
						|| spBean.getPlatformVersion().equals("42.7") || spBean.getPlatformVersion().equals("42.8") 
						|| spBean.getPlatformVersion().equals("42.9") || spBean.getPlatformVersion().equals("47.1")
						|| spBean.getPlatformVersion().equals("47.2") || spBean.getPlatformVersion().equals("47.3")
						|| spBean.getPlatformVersion().equals("47.4") || spBean.getPlatformVersion().equals("47.5")
						|| spBean.getPlatformVersion().equals("28.0") || spBean.getPlatformVersion().equals("51.1") 
						|| spBean.getPlatformVersion().equals("51.2") || spBean.getPlatformVersion().equals("51.3") 
						|| spBean.getPlatformVersion().equals("51.4") || spBean.getPlatformVersion().equals("51.5") 
						|| spBean.getPlatformVersion().equals("51.6") || spBean.getPlatformVersion().equals("52.1") 
						|| spBean.getPlatformVersion().equals("52.2") || spBean.getPlatformVersion().equals("52.3")
						|| spBean.getPlatformVersion().equals("52.4") || spBean.getPlatformVersion().equals("52.5")
						|| spBean.getPlatformVersion().equals("43.0") || spBean.getPlatformVersion().equals("55.0") 
						|| spBean.getPlatformVersion().equals("56.0") || spBean.getPlatformVersion().equals("2.1")
						|| spBean.getPlatformVersion().equals("5.0") || spBean.getPlatformVersion().equals("57.1")
						|| spBean.getPlatformVersion().equals("57.2") || spBean.getPlatformVersion().equals("57.3") 
						|| spBean.getPlatformVersion().equals("57.4") || spBean.getPlatformVersion().equals("58.1") 
						|| spBean.getPlatformVersion().equals("58.2") || spBean.getPlatformVersion().equals("58.3") 
						|| spBean.getPlatformVersion().equals("58.4") || spBean.getPlatformVersion().equals("59.1")
						|| spBean.getPlatformVersion().equals("60.1") || spBean.getPlatformVersion().equals("64.1")
						|| spBean.getPlatformVersion().equals("67.1") || spBean.getPlatformVersion().equals("72.1")
						|| spBean.getPlatformVersion().equals("75.1") || spBean.getPlatformVersion().equals("76.1")
						|| spBean.getPlatformVersion().equals("78.1") || spBean.getPlatformVersion().equals("79.1")
						|| spBean.getPlatformVersion().equals("80.1") || spBean.getPlatformVersion().equals("81.1")
						|| spBean.getPlatformVersion().equals("38.1") || spBean.getPlatformVersion().equals("39.1")
						|| spBean.getPlatformVersion().equals("86.6") || spBean.getPlatformVersion().equals("86.1")
						|| spBean.getPlatformVersion().equals("87.1") || spBean.getPlatformVersion().equals("87.2")						
						|| spBean.getPlatformVersion().equals("87.4") || spBean.getPlatformVersion().equals("88.1")
						|| spBean.getPlatformVersion().equals("88.6") || spBean.getPlatformVersion().equals("52.6")
						|| spBean.getPlatformVersion().equals("58.7")) {
					// The second group keeps IMEI, status and reg_status unchanged and touches
					// only release version and random number on every product row of the
					// subscriber.
					query = "update subscriber_products set release_version=?,random_number=? where subscriber_id=?";
					if (log.isDebugEnabled()) {
						log.debug("{updateExistingUserDetails}{Sub Id :" + spBean.getSubscriberId() + "|Release Version :" + spBean.getReleaseVersion() + "|RN :"
								+ spBean.getRandomNumber() + "|Query :" + query + "}");
					}
					pstmt = conn.prepareStatement(query);
					pstmt.setString(1, spBean.getReleaseVersion());
					pstmt.setString(2, spBean.getRandomNumber());
					pstmt.setLong(3, spBean.getSubscriberId());
					check = pstmt.executeUpdate();
					flag = true;
				}
			// Logs both the affected row count and the flag, since the flag alone does not show
			// whether any row changed.
			if (log.isInfoEnabled()) {
				log.info("{updateExistingUserDetails}{Sub Id :" + spBean.getSubscriberId() + "|Check :" + check + "|Flag -" + flag + "}");
			}
		} catch (SQLException e) {
			log.error("Error-updateExistingUserDetails{Sub Id :" + spBean.getSubscriberId() + "}:", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Returns the card id of the subscriber's most recent renewal by reg_date, or 0 when none
	 * exists or the query fails.
	 */
	public long getCardId(long subscriberId, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		long cardId = 0;
		try {
			String query = "select card_id from subscriber_product_renewal where subscriber_id=? order by reg_date desc";
			if (log.isDebugEnabled()) {
				log.debug("{getCardId}{Sub Id :" + subscriberId + "|Query :" + query + "}");
			}
			pstmt = conn.prepareStatement(query);
			pstmt.setLong(1, subscriberId);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				cardId = rs.getLong("card_id");
			}
		} catch (SQLException e) {
			log.error("Error-getCardId{Sub Id :" + subscriberId + "} :", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return cardId;
	}

	/**
	 * Updates invoice, retailer, guardian and device fields on every product row of bean's
	 * subscriber, then sets full_name on sBean's subscriber. The two beans are matched by their
	 * own ids, not against each other. The result is true only if both updates changed a row.
	 */
	public boolean updateSubscriberInsuranceDetails(SubscriberProductBean bean, SubscriberBean sBean, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean updated = false;
		try {
			String query = "update subscriber_products set invoice_number=?,invoice_amount=?,invoice_date=?," + "retailer_name=?,retailer_location=?,guardian_name=?,imei=?,device_model=? where subscriber_id=?";
			pstmt = conn.prepareStatement(query);
			pstmt.setString(1, bean.getInvoiceNumber());
			pstmt.setString(2, bean.getInvoiceAmount());
			pstmt.setString(3, bean.getInvoiceDate());
			pstmt.setString(4, bean.getRetailerName());
			pstmt.setString(5, bean.getRetailerLocation());
			pstmt.setString(6, bean.getGuardianName());
			pstmt.setString(7, bean.getImei());
			pstmt.setString(8, bean.getDeviceModel());
			pstmt.setLong(9, bean.getSubscriberId());
			boolean spFlag = pstmt.executeUpdate() > 0;
			// The first statement is closed and nulled before reuse, so if preparing the second
			// one fails, finally does not close the first again.
			DbHelper.closePreparedStatement(pstmt);
			pstmt = null;
			query = "update subscriber set full_name=? where subscriber_id=?";
			pstmt = conn.prepareStatement(query);
			pstmt.setString(1, sBean.getFullName());
			pstmt.setLong(2, sBean.getSubscriberId());
			boolean subFlag = pstmt.executeUpdate() > 0;
			if (subFlag && spFlag) {
				updated = true;
			}
		} catch (SQLException e) {
			log.error("Error-updateSubscriberInsuranceDetails{Sub Id :" + bean.getSubscriberId() + "} :", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return updated;
	}

	/**
	 * Searches subscribers joined with their product rows, either by a mobile substring or by a
	 * comma-separated id list. The result maps subscriber id to a bean with mobile, dob, email and
	 * a nested product bean holding the platform version. Any other searchBy value adds no WHERE
	 * clause and binds nothing.
	 */
	public Hashtable<Long, SubscriberBean> getSubscriberHt(String searchBy, String searchText, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Hashtable<Long, SubscriberBean> ht = new Hashtable<Long, SubscriberBean>();
		try {
			String query = "select s.subscriber_id,s.mobile,s.dob,s.email_id,sp.version from subscriber s,subscriber_products sp";
			// searchBy is compared ignoring case, so "Mobile" and "MOBILE" select the same branch;
			// a null searchBy throws NullPointerException before the try's handler applies.
			if (searchBy.equalsIgnoreCase("mobile")) {
				query += " where s.subscriber_id=sp.subscriber_id and s.mobile like ?";
			} else if (searchBy.equalsIgnoreCase("subscriber")) {
				// One placeholder is generated per comma-separated piece. For "3, 7,9" split gives
				// three parts, so the clause becomes in (?,?,?).
				query += " where s.subscriber_id=sp.subscriber_id and s.subscriber_id in ("
						+ String.join(",", Collections.nCopies(searchText.split(",").length, "?")) + ")";
			}
			pstmt = conn.prepareStatement(query);
			if (searchBy.equalsIgnoreCase("mobile")) {
				// The search text is wrapped in % on both sides, so "98" matches any mobile
				// containing 98 anywhere.
				pstmt.setString(1, "%" + searchText + "%");
			} else if (searchBy.equalsIgnoreCase("subscriber")) {
				String[] subscriberIds = searchText.split(",");
				for (int i = 0; i < subscriberIds.length; i++) {
					// Each id is trimmed and bound as a string, so " 7" binds "7"; conversion to a
					// number is left to the database.
					pstmt.setString(i + 1, subscriberIds[i].trim());
				}
			}
			if (log.isDebugEnabled()) {
				log.debug("{getSubscriberHt}{Search By :" + searchBy + "|Search Text :" + searchText + "|Query :" + query + "}");
			}
			rs = pstmt.executeQuery();
			while (rs.next()) {
				SubscriberBean bean = new SubscriberBean();
				SubscriberProductBean spBean = new SubscriberProductBean();
				// Columns are read by their table-qualified labels, matching the s. and sp.
				// prefixes in the select list.
				long subscriberId = rs.getLong("s.subscriber_id");
				bean.setMobile(rs.getString("s.mobile"));
				bean.setDob(rs.getString("s.dob"));
				bean.setEmail(rs.getString("s.email_id"));
				spBean.setPlatformVersion(rs.getString("sp.version"));
				bean.setSubscriberProductBean(spBean);
				// A subscriber with several product rows appears once; the bean from the last row
				// read, with that row's version, replaces earlier ones.
				ht.put(subscriberId, bean);
			}
		} catch (SQLException e) {
			log.error("Error-getSubscriberHt{Search By :" + searchBy + "|Search Text :" + searchText + "} :", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return ht;
	}

	/**
	 * Returns mobile, full name and dob for subscribers in subIdStr, keyed by id. Rows are
	 * selected by subIdStr alone, which is pasted into the IN list and must be a ready numeric
	 * list. The date arguments only appear in the log messages.
	 */
	public Hashtable<Long, SubscriberBean> getSubscriberHt(String calendarStartDate, String calendarEndDate, String versionStr, String subIdStr, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Hashtable<Long, SubscriberBean> ht = new Hashtable<Long, SubscriberBean>();
		try {
			String query = "select s.subscriber_id,s.mobile,s.full_name,s.dob from subscriber s where s.subscriber_id in (" + subIdStr + ")";
			if (log.isDebugEnabled()) {
				log.debug("{getSubscriberHt}{Query :" + query + "|StartDate :" + calendarStartDate + "|EndDate :" + calendarEndDate + "}");
			}
			pstmt = conn.prepareStatement(query);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				SubscriberBean sBean = new SubscriberBean();
				sBean.setSubscriberId(rs.getLong("s.subscriber_id"));
				sBean.setMobile(rs.getString("s.mobile"));
				sBean.setFullName(rs.getString("s.full_name"));
				sBean.setDob(rs.getString("s.dob"));
				ht.put(sBean.getSubscriberId(), sBean);
			}
		} catch (SQLException e) {
			log.error("Error-getSubscriberHt{StartDate :" + calendarStartDate + "|EndDate :" + calendarEndDate + "} :", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return ht;
	}

	/**
	 * Overwrites dob, email, mobile and full name of one subscriber with the bean's values, nulls
	 * included. The result is true when the row exists.
	 */
	public boolean updateSubscriberDetails(SubscriberBean bean, Connection conn) {
		PreparedStatement pstmt = null;
		boolean flag = false;
		try {
			String query = "update subscriber set dob=?,email_id=?,mobile=?,full_name=? where subscriber_id=?";
			pstmt = conn.prepareStatement(query);
			pstmt.setString(1, bean.getDob());
			pstmt.setString(2, bean.getEmail());
			pstmt.setString(3, bean.getMobile());
			pstmt.setString(4, bean.getFullName());
			pstmt.setLong(5, bean.getSubscriberId());
			int check = pstmt.executeUpdate();
			if (check > 0) {
				flag = true;
			}
		} catch (SQLException e) {
			log.error("Error-updateSubscriberDetails :", e);
		} finally {
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Stores the bean's password encrypted into the password column, unlike changePassword and
	 * updateSubscriber, which write pin. The result is true when the subscriber row exists.
	 */
	public boolean updateSubscriberPassword(SubscriberBean bean, Connection mConn) {
		PreparedStatement pstmt = null;
		boolean flag = false;
		try {
			String query = null;
			query = "update subscriber set password=aes_ENCRYPT(?,'aes_key_placeholder') where subscriber_id=?";
			pstmt = mConn.prepareStatement(query);
			pstmt.setString(1, bean.getPassword());
			pstmt.setLong(2, bean.getSubscriberId());
			boolean sFlag = pstmt.executeUpdate() > 0;
			if (sFlag) {
				flag = true;
			}
		} catch (SQLException e) {
			log.error("Error-updateSubscriberPassword{SubId :" + bean.getSubscriberId() + "} :", e);
		} finally {
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Sets the same expiry_date on every product row of the subscriber, not one account;
	 * renewAccount is the per-account form.
	 */
	public boolean updateSubscriberValidity(SubscriberProductBean spBean, Connection conn) {
		PreparedStatement pstmt = null;
		boolean flag = false;
		try {
			String query = "update subscriber_products set expiry_date=? where subscriber_id =?";
			if (log.isDebugEnabled()) {
				// The debug line labels the expiry as Valid Till, though the value written is
				// expiry_date, not the valid_till column.
				log.debug("{updateSubscriberDetails}{Sub Id :" + spBean.getSubscriberId() + "|Valid Till :" + spBean.getExpiryDate() + "|Query :" + query + "}");
			}
			pstmt = conn.prepareStatement(query);
			pstmt.setLong(1, spBean.getExpiryDate());
			pstmt.setLong(2, spBean.getSubscriberId());
			int check = pstmt.executeUpdate();
			if (check > 0) {
				flag = true;
			}
		} catch (SQLException e) {
			log.error("Error-updateSubscriberValidity{Sub Id :" + spBean.getSubscriberId() + "|Valid Till :" + spBean.getExpiryDate() + "} :", e);
		} finally {
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Overwrites school name, school address, grade and board on every product row of the
	 * subscriber. The result is true when at least one row changed.
	 */
	public boolean updateSubscriberProductDetailsBySubId(SubscriberProductBean bean, Connection conn) {
		PreparedStatement pstmt = null;
		boolean flag = false;
		try {
			String query = "update subscriber_products set school_name=?,school_address=?,grade_id=?,board_id=?"
					+ " where subscriber_id=?";
			pstmt = conn.prepareStatement(query);
			pstmt.setString(1, bean.getSchoolName());
			pstmt.setString(2, bean.getSchoolAddress());
			pstmt.setInt(3, bean.getGradeId());
			pstmt.setInt(4, bean.getBoardId());
			pstmt.setLong(5, bean.getSubscriberId());
			flag = pstmt.executeUpdate() > 0;
		} catch (SQLException e) {
			log.error("Error-updateSubscriberProductDetailsBySubId{SubId :" + bean.getSubscriberId() + "} :", e);
		} finally {
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Account-keyed overload: updates invoice number, amount, date, retailer name and random
	 * number on one product row. Resources are closed directly rather than through DbHelper, and a
	 * close failure is only logged.
	 */
	public boolean updateSubscriberInsuranceDetails(SubscriberProductBean bean, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean spFlag = false;
		try {
			int check = 0;
			String query = "update subscriber_products set invoice_number=?,invoice_amount=?,invoice_date=?," + "retailer_name=?,random_number=? where account_id=?";
			pstmt = conn.prepareStatement(query);
			pstmt.setString(1, bean.getInvoiceNumber());
			pstmt.setString(2, bean.getInvoiceAmount());
			pstmt.setString(3, bean.getInvoiceDate());
			pstmt.setString(4, bean.getRetailerName());
			pstmt.setString(5, bean.getRandomNumber());
			pstmt.setLong(6, bean.getAccountId());
			check = pstmt.executeUpdate();
			if (check > 0) {
				spFlag = true;
			}
		} catch (SQLException e) {
			// The log texts name MCDBInteraction, so search logs under that name for this method.
			log.error("Error inside updateSubscriberInsuranceDetails of MCDBInteraction :", e);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
			} catch (SQLException e) {
				log.error("Error in closing resources in updateSubscriberInsuranceDetails of MCDBInteraction:" + e);
			}
		}
		return spFlag;
	}

	/**
	 * Sets full_name for one subscriber and returns true when the row exists.
	 */
	public boolean updateSubscriberFullName(SubscriberBean bean, Connection conn) {
		PreparedStatement pstmt = null;
		boolean flag = false;
		try {
			String query = "update subscriber set full_name=? where subscriber_id=?";
			if (log.isDebugEnabled()) {
				log.debug("{updateSubscriberFullName}{Sub Id :" + bean.getSubscriberId() + "|Query :" + query + "}");
			}
			pstmt = conn.prepareStatement(query);
			pstmt.setString(1, bean.getFullName());
			pstmt.setLong(2, bean.getSubscriberId());
			int check = pstmt.executeUpdate();
			if (check > 0) {
				flag = true;
			}
		} catch (SQLException e) {
			log.error("Error-updateSubscriberFullName{Sub Id :" + bean.getSubscriberId() + "} :", e);
		} finally {
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Static dob update with no logging. The result is false only when an exception occurs. The
	 * value from execute is ignored, so an unknown subscriber id still returns true.
	 */
	public static boolean updateSubscriberDob(long subscriberid, String dob,Connection conn) {
		boolean result = true;

		PreparedStatement pstmt = null;
		try {
			pstmt = conn.prepareStatement("update subscriber set dob=? where subscriber_id=?");
			pstmt.setString(1, dob);
			pstmt.setLong(2,subscriberid);
			pstmt.execute();
		} catch (Exception e) {
			result = false;
		} finally {
			DbHelper.closePreparedStatement(pstmt);
		}
		return result;
	}

	/**
	 * Sets release_version on every product row of the subscriber and returns true when at least
	 * one changed.
	 */
	public boolean updateAppVersion(String appVersion, long subscriberid, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean flag = false;
		try {
			String query = "update subscriber_products set release_version=? where subscriber_id=?";
			if (log.isDebugEnabled()) {
				log.debug("{updateAppVersion}{Sub Id :" + subscriberid + "|App Version :" + appVersion + "|Query :" + query + "}");
			}
			pstmt = conn.prepareStatement(query);
			pstmt.setString(1, appVersion);
			pstmt.setLong(2, subscriberid);
			int check = pstmt.executeUpdate();
			if (check != 0) {
				flag = true;
			}
		} catch (SQLException e) {
			log.error("Error-updateAppVersion{Sub Id :" + subscriberid + "} :", e);
		} finally {
			// Closing is done inline; a failure while closing is logged under the same tag as an
			// update failure.
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
			} catch (SQLException e) {
				log.error("Error-updateAppVersion{Sub Id :" + subscriberid + "} :", e);
			}
		}
		return flag;
	}

	/**
	 * Overwrites the encrypted password and all contact and address fields of one subscriber in a
	 * single update. Null bean fields are stored as NULL. The result is true when the row exists.
	 */
	public boolean updateProfile(SubscriberBean subscriberBean, Connection conn) {
		PreparedStatement pstmt = null;
		boolean flag = false;
		try {
			String query = "update subscriber set password=aes_ENCRYPT(?,'aes_key_placeholder'),first_name=?,last_name=?,dob=?,address1=?,address2=?,city=?,country=?,pincode=?, "
					+ " email_id=?,mobile=?,phone1=?,phone2=? where subscriber_id=?";
			int check = 0;
			pstmt = conn.prepareStatement(query);
			pstmt.setString(1, subscriberBean.getPassword());
			pstmt.setString(2, subscriberBean.getFirstName());
			pstmt.setString(3, subscriberBean.getLastName());
			pstmt.setString(4, subscriberBean.getDob());
			pstmt.setString(5, subscriberBean.getAddress1());
			pstmt.setString(6, subscriberBean.getAddress2());
			pstmt.setString(7, subscriberBean.getCity());
			pstmt.setString(8, subscriberBean.getCountry());
			pstmt.setString(9, subscriberBean.getPincode());
			pstmt.setString(10, subscriberBean.getEmail());
			pstmt.setString(11, subscriberBean.getMobile());
			pstmt.setString(12, subscriberBean.getPhone1());
			pstmt.setString(13, subscriberBean.getPhone2());
			pstmt.setLong(14, subscriberBean.getSubscriberId());
			check = pstmt.executeUpdate();
			if (check > 0) {
				flag = true;
			}
		} catch (SQLException e) {
			// Failures are logged at info level with only the exception's text, so they do not
			// appear among error-level entries.
			log.info("Error-updateProfile :" + e);
		} finally {
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Static update of latitude, longitude and cell id on every product row of the subscriber. It
	 * returns false only when an exception occurs; zero affected rows still returns true.
	 * locAreaCode is not part of the statement.
	 */
	public static boolean updateSubscribersDeviceInfo(long subscriberid,
			String lattitude, String longitude, String cellID,
			String locAreaCode, Connection conn) {

		boolean result = true;
		PreparedStatement pstmt = null;
		try {
			pstmt = conn.prepareStatement("update subscriber_products set latitude=?,longitude=?,cell_id=? WHERE subscriber_id=? ");
			pstmt.setString(1, lattitude);
			pstmt.setString(2, longitude);
			pstmt.setString(3, cellID);
			pstmt.setLong(4, subscriberid);
			pstmt.execute();
		} catch (Exception e) {
			result = false;
		} finally {
			DbHelper.closePreparedStatement(pstmt);
		}
		return result;
	}

	/**
	 * Reports whether the subscriber already has a product row for the configuration, using the
	 * same query as getAccountIdofFreeProduct. The difference is that an account id of 0 still
	 * counts as existing here.
	 */
	public boolean doesAccountExist(String subscriberId, long conf_id, Connection conn) {
		boolean flag = false;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement("select account_id from subscriber_products where subscriber_id = ? and product_conf_id = ?");
			pstmt.setString(1, subscriberId);
			pstmt.setLong(2, conf_id);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				flag = true;
			}
		} catch (Exception e) {
			log.error("Error-doesAccountExist{subscriberId : " + subscriberId + "product_conf_id : " + conf_id + "} : ", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * True only when the query succeeds and finds no subscriber with that user_id. An exception
	 * counts as "not unique", so the generators above keep trying suffixes rather than pick a name
	 * they could not check. The return inside try still runs finally, so the resources are closed.
	 */
	public boolean isUniqueUserName(String name,Connection connection) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			pstmt = connection.prepareStatement("select subscriber_id from subscriber where user_id=?");
			pstmt.setString(1,name);
			rs = pstmt.executeQuery();
			if(!rs.next()){
				return true;
			}
		}catch (Exception e) {
			log.error("Error inside isUniqueUserName of SubscriberDAO :",e);
		}finally{
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return false;
	}

	/**
	 * True only when the query succeeds and no subscriber has this exact email_id; a lookup
	 * failure reports false, so the email is treated as taken.
	 */
	public boolean isUniqueEmail(String email, Connection conn) {
		boolean flag = false;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement("select subscriber_id from subscriber where email_id = ?");
			pstmt.setString(1, email);
			rs = pstmt.executeQuery();
			if (!rs.next()) {
				flag = true;
			}
		} catch (Exception e) {
			log.error("Error-isUniqueEmail{email : " + email + "} : ", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Same rule for the mobile column: true means the query ran and found no subscriber with that
	 * exact value.
	 */
	public boolean isUniqueMobile(String mobile, Connection conn) {
		boolean flag = false;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement("select subscriber_id from subscriber where mobile = ?");
			pstmt.setString(1, mobile);
			rs = pstmt.executeQuery();
			if (!rs.next()) {
				flag = true;
			}
		} catch (Exception e) {
			log.error("Error-isUniqueMobile{mobile : " + mobile + "} : ", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Marks the account as validated with "y" and copies the current email_id into verified_email
	 * in the same row and statement. The verified value is therefore the stored email at update
	 * time, not a caller-supplied one.
	 */
	public boolean updateSubscriberEmailValidation(long subscriberId, Connection conn) {
		int count = 0;
		PreparedStatement pstmt = null;
		boolean flag = false;
		try{
			String query = "update subscriber set account_validated=?,verified_email=email_id where subscriber_id=?";
			pstmt = conn.prepareStatement(query);
			pstmt.setString(1, "y");
			pstmt.setLong(2, subscriberId);
			count = pstmt.executeUpdate();
			if(count > 0){
				flag = true;
			}
		}catch(Exception e){
			log.error("Error-updateSubscriberEmailValidation{subId :"+subscriberId+"} :",e);
		}finally{
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Appends a snapshot of a product account to subscriber_product_logs, tagged with logType and
	 * a caller-supplied creation time. The bean's own creation date is not used for that column.
	 * The result is true when the log row was written.
	 */
	public boolean logAccountDetails(SubscriberProductBean spBean, String logType,
			long creation_date, Connection conn) {
		boolean flag = false;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		int check = 0;
		String query = null;
		try {
			query = "insert into subscriber_product_logs (subscriber_id, product_conf_id, expiry_date, invoice_number, invoice_amount, invoice_date, random_number, retailer_name, retailer_location, creation_date," +
					"release_version, imei, android_id, account_id, device_model, guardian_name, k2, log_type, mobile) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
					"?, ?, ?, ?, ?, ?, ?, ?, ?)";
			pstmt = conn.prepareStatement(query);
			pstmt.setLong(1, spBean.getSubscriberId());
			pstmt.setLong(2, spBean.getProductConfId());
			pstmt.setLong(3, spBean.getExpiryDate());
			pstmt.setString(4, spBean.getInvoiceNumber());
			pstmt.setString(5, spBean.getInvoiceAmount());
			pstmt.setString(6, spBean.getInvoiceDate());
			pstmt.setString(7, spBean.getRandomNumber());
			pstmt.setString(8, spBean.getRetailerName());
			pstmt.setString(9, spBean.getRetailerLocation());
			pstmt.setLong(10, creation_date);
			pstmt.setString(11, spBean.getReleaseVersion());
			pstmt.setString(12, spBean.getImei());
			pstmt.setString(13, spBean.getAndroidId());
			pstmt.setLong(14, spBean.getAccountId());
			pstmt.setString(15, spBean.getDeviceModel());
			pstmt.setString(16, spBean.getGuardianName());
			pstmt.setString(17, spBean.getK2());
			pstmt.setString(18, logType);
			pstmt.setString(19, spBean.getMobile());
			
			check = pstmt.executeUpdate();
			if (check != 0) {
				flag = true;
			}
		} catch (SQLException e) {
			log.error("Error-logAccountDetails{Sub Id :" + spBean.getSubscriberId() + "|Prod Conf Id :" + spBean.getProductConfId() + "}:", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Links a guest record to a subscriber by setting its subscriber id and modification time.
	 * is_updated becomes "y" and is_linked "n". The result is true when the guest row exists.
	 */
	public boolean updateSDKGuest(long guest_id, long subscriber_id, long currentTime, Connection conn) {
		boolean flag = false;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query = null;
		try {
			query = "update guest_table set subscriber_id = ?, modification_date = ?,is_updated=?,is_linked=? where guest_id = ?";
			pstmt = conn.prepareStatement(query);
			pstmt.setLong(1, subscriber_id);
			pstmt.setLong(2, currentTime);
			pstmt.setString(3, "y");
			pstmt.setString(4, "n");
			pstmt.setLong(5, guest_id);
			int check = pstmt.executeUpdate();
			if (check != 0) {
				flag = true;
			}
		} catch (SQLException e) {
			log.error("Error-updateSDKGuest{Sub Id : " + subscriber_id +"|Guest Id : " + guest_id +"}:", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Sets mobile on one product row by account id and returns true when that account exists.
	 */
	public boolean updateMsisdnSP(String mobile, long accountId, Connection conn) {
		boolean flag = false;
		PreparedStatement pstmt = null;
		String query = null;
		try {
			query = "update subscriber_products set mobile = ? where account_id = ?";
			pstmt = conn.prepareStatement(query);
			pstmt.setString(1, mobile);
			pstmt.setLong(2, accountId);
			int check = pstmt.executeUpdate();
			if (check != 0) {
				flag = true;
			}
		} catch (SQLException e) {
			log.error("Error-updateMsisdnSP{Mobile : " + mobile +"|account Id : " + accountId + "}:", e);
		} finally {
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Static existence check for a subscriber id, returning false on no row or any exception.
	 * Errors go to standard error through printStackTrace rather than the logger.
	 */
	public static boolean isValidSubscriber(long subscriberid,Connection scmConn) {

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean status = false;
		try {
			// The id is a long and is concatenated into the query text instead of bound, so the
			// statement text changes with each id.
			String query="select subscriber_id from subscriber where subscriber_id="+subscriberid;

			pstmt = scmConn.prepareStatement(query);
			rs = pstmt.executeQuery();

			if (rs.next()) {
				status = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return status;
	}
	
	/**
	 * Returns the guest id for a partner, product, Android id and IMEI combination. If no row
	 * exists, it inserts one with both timestamps set to currentTimeMs and returns the generated
	 * key. SQL errors are logged here, so despite the throws clause callers get 0 rather than an
	 * exception.
	 */
	public long fetchGuestId(long partnerId, long productId, String androidId, String imei, long currentTimeMs, Connection conn) throws SQLException {
		long guestId = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement("select guest_id from guest_table where partner_id = ? and product_id = ? and android_id = ? and imei = ?");
			pstmt.setLong(1, partnerId);
			pstmt.setLong(2, productId);
			pstmt.setString(3, androidId);
			pstmt.setString(4, imei);
			rs = pstmt.executeQuery();
			
			// An existing guest row is reused, so repeated calls with the same four values return
			// the same id.
			if (rs.next()){
				guestId = rs.getLong("guest_id");
			}else {
				// The lookup's result set and statement are closed before the variables are reused
				// for the insert.
				DbHelper.closeResultSet(rs);
				DbHelper.closeStatement(pstmt);
				String query = "insert into guest_table (partner_id, product_id, android_id, imei, creation_date, modification_date) values (?, ?, ?, ?, ?, ?)";
				pstmt = conn.prepareStatement(query, Statement.RETURN_GENERATED_KEYS);
				pstmt.setLong(1, partnerId);
				pstmt.setLong(2, productId);
				pstmt.setString(3, androidId);
				pstmt.setString(4, imei);
				pstmt.setLong(5, currentTimeMs);
				pstmt.setLong(6, currentTimeMs);
				
				// The generated key is read only after a successful insert; if another caller
				// inserted the same guest in between, the outcome depends on the table's
				// constraints.
				int key = pstmt.executeUpdate();
				if (key > 0){
					rs = pstmt.getGeneratedKeys();
					if(rs.next()){
						guestId = rs.getLong(1);
					}
				}
			}
		} catch (SQLException e) {
			log.error("Error-fetchGuestId{Partner Id :" + partnerId + "|Prod Id :" + productId + "|androidId :" + androidId +"|imei :" + imei +"}:", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closeStatement(pstmt);
		}
		return guestId;
	}
	
	/**
	 * Updates the mobile and modification time of the comm row matched by account, Android id and
	 * IMEI together. The result is true when such a row exists.
	 */
	public boolean updateMO(long accountId, String androidId, String imei, String mobile, long currentTimeMs, Connection conn) {
		boolean flag = false;
		PreparedStatement pstmt = null;
		try {
			pstmt = conn.prepareStatement("update comm set mobile = ?, modification_date = ? where account_id = ? and android_id = ? and imei = ?");
			pstmt.setString(1, mobile);
			pstmt.setLong(2, currentTimeMs);
			pstmt.setLong(3, accountId);
			pstmt.setString(4, androidId);
			pstmt.setString(5, imei);
			int check = pstmt.executeUpdate();
			if (check != 0) {
				flag = true;
			}
		} catch (Exception e) {
			log.error("Error-updateMO{accountId:" + accountId + "|androidId:"+ androidId + "|imei:" + imei + "|mobile"+mobile+"} : ", e);
		} finally {
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}
	
	/**
	 * Inserts a comm row linking subscriber, account, device and mobile, with creation and
	 * modification both set to currentTimeMs. The result is true when the row was written.
	 */
	public boolean insertMO(long subscriberId, long accountId, String androidId, String imei, String mobile, long currentTimeMs, Connection conn) {
		boolean flag = false;
		PreparedStatement pstmt = null;
		try {
			pstmt = conn.prepareStatement("insert into comm (subscriber_id,account_id,android_id,imei,mobile,creation_date,modification_date) values (?,?,?,?,?,?,?)");
			pstmt.setLong(1, subscriberId);
			pstmt.setLong(2, accountId);
			pstmt.setString(3, androidId);
			pstmt.setString(4, imei);
			pstmt.setString(5, mobile);
			pstmt.setLong(6, currentTimeMs);
			pstmt.setLong(7, currentTimeMs);
			int check = pstmt.executeUpdate();
			if (check != 0) {
				flag = true;
			}
		} catch (Exception e) {
			log.error("Error-insertMO{subscriberId:" + subscriberId + "|accountId:"+ accountId + "|androidId:" + androidId + "|imei"+ imei +"mobile" + mobile + "} : ", e);
		} finally {
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}
	
	/**
	 * Appends a comm_logs entry with the given moType, one row per call. The result is true when
	 * it was written.
	 */
	public boolean logMO(long subscriberId, long accountId, String androidId, String imei, String mobile, String moType, long currentTimeMs, Connection conn) {
		boolean flag = false;
		PreparedStatement pstmt = null;
		try {
			pstmt = conn.prepareStatement("insert into comm_logs (subscriber_id,account_id,android_id,imei,mobile,mo_type,creation_date) values (?,?,?,?,?,?,?)");
			pstmt.setLong(1, subscriberId);
			pstmt.setLong(2, accountId);
			pstmt.setString(3, androidId);
			pstmt.setString(4, imei);
			pstmt.setString(5, mobile);
			pstmt.setString(6, moType);
			pstmt.setLong(7, currentTimeMs);
			int check = pstmt.executeUpdate();
			if (check != 0) {
				flag = true;
			}
		} catch (Exception e) {
			log.error("Error-logMO{subscriberId:" + subscriberId + "|accountId:"+ accountId + "|androidId:" + androidId + "|imei"+ imei +"mobile" + mobile + "|moType:"+moType+"} : ", e);
		} finally {
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}
	
	/**
	 * Moves the comm row for a device from oldAccountId to newAccountId, then reads back its
	 * mobile. The result is "" when no row moved, when the read finds nothing or on error; a
	 * stored NULL mobile returns null.
	 */
	public String updateComm(long oldAccountId, long newAccountId, String androidId, String imei, long currentTimeMs, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String mobile = "";
		try {
			pstmt = conn.prepareStatement("update comm set account_id = ?, modification_date = ? where account_id = ? and android_id = ? and imei = ?");
			pstmt.setLong(1, newAccountId);
			pstmt.setLong(2, currentTimeMs);
			pstmt.setLong(3, oldAccountId);
			pstmt.setString(4, androidId);
			pstmt.setString(5, imei);
			int check = pstmt.executeUpdate();
			if (check != 0) {
				DbHelper.closePreparedStatement(pstmt);
				// The read-back uses the new account id, so it finds the row just moved.
				pstmt = conn.prepareStatement("select mobile from comm where account_id = ? and android_id = ? and imei = ?");
				pstmt.setLong(1, newAccountId);
				pstmt.setString(2, androidId);
				pstmt.setString(3, imei);
				rs = pstmt.executeQuery();
				if (rs.next()){
					mobile = rs.getString("mobile");
				}
			}
		} catch (Exception e) {
			log.error("Error-updateComm{oldAccountId:" + oldAccountId + "|newAccountId:"+ newAccountId+"|androidId:"+ androidId + "|imei"+ imei +"} : ", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return mobile;
	}
	
	/**
	 * Returns true if any product row linked through scratch_card_usage to this IMEI has a
	 * configuration whose insurance_type passes Helper.isNotNullNotNA. It stops at the first such
	 * row.
	 */
	public boolean isInsured(String imei, Connection conn){
		boolean flag = false;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = conn.prepareStatement("select pc.insurance_type from scratch_card_usage scu, product_configuration pc, subscriber_products sp where sp.product_conf_id = pc.conf_id and sp.account_id = scu.account_id and scu.imei = ?");
			pstmt.setString(1, imei);
			rs = pstmt.executeQuery();
			
			while(rs.next())
			{
				String insurance_type = rs.getString("insurance_type");
				if(Helper.isNotNullNotNA(insurance_type))
				{
					flag = true;
					// Breaking early is enough because one insured configuration decides the
					// result.
					break;
				}
			}
		} catch (Exception e) {
			log.error("Error-isInsured{imei : " + imei + "} : ", e);
		}finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return flag;
	}

	/**
	 * Lists every configuration-to-grade mapping for the product id fixed in the query, one
	 * EduProductBean per pair. A configuration mapped to two grades therefore appears twice.
	 * Errors are printed to standard error, and the list is empty on failure.
	 */
	public ArrayList<EduProductBean> getArrayProductDetails(Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList<EduProductBean> productBeanArray = new ArrayList<EduProductBean>();
		try {
			String query = "select a.conf_id, b.grade_id, conf_name, validity, conf_price from product_configuration a, conf_grade_mapping b where b.product_conf_id = a.conf_id  and a.product_id = 31";
			pstmt = conn.prepareStatement(query);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				EduProductBean productBean = new EduProductBean();
				productBean.setConf_id(rs.getString("conf_id"));
				productBean.setGrade(rs.getString("grade_id"));
				productBean.setProduct_name(rs.getString("conf_name"));
				productBean.setProduct_validity(rs.getString("validity"));
				productBean.setProduct_price(rs.getString("conf_price"));
				productBeanArray.add(productBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					// Close failures are swallowed silently, so a close failure here leaves no
					// trace.
					pstmt.close();
				}
			}catch (Exception e) {}
		}
		return productBeanArray;
	}
	/**
	 * Loads one subscriber by vendor_subscriber_id with password and pin decrypted. If several
	 * rows share the vendor id, the last one read is returned. The result is null when none
	 * matches or the query fails.
	 */
	public SubscriberBean getSubscriberDetailsViaVendorSubscriberId(long vendorSubscriberId, Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		SubscriberBean sBean = null;
		try {
			String query = "select subscriber_id,first_name,last_name,user_id,aes_DECRYPT(password,'aes_key_placeholder') as password,aes_DECRYPT(pin,'aes_key_placeholder') as pin,email_id,address1,address2,country,city,pincode,phone1,phone2,dob,mobile,gender,"
					+ "creation_date,modification_date,registered_via,account_validated,account_status,full_name,"
					+ "secret_answer,secret_question,guardian_id,vendor_subscriber_id,user_type,cash_points,credit_points "
					+ "from subscriber where vendor_subscriber_id=?";
			pstmt = conn.prepareStatement(query);
			pstmt.setLong(1, vendorSubscriberId);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				sBean = new SubscriberBean();
				sBean.setSubscriberId(rs.getLong("subscriber_id"));
				sBean.setFirstName(rs.getString("first_name"));
				sBean.setLastName(rs.getString("last_name"));
				sBean.setUserName(rs.getString("user_id"));
				sBean.setPassword(rs.getString("password"));
				sBean.setPin(rs.getString("pin"));
				sBean.setEmail(rs.getString("email_id"));
				sBean.setAddress1(rs.getString("address1"));
				sBean.setAddress2(rs.getString("address2"));
				sBean.setCountry(rs.getString("country"));
				sBean.setCity(rs.getString("city"));
				sBean.setPincode(rs.getString("pincode"));
				sBean.setPhone1(rs.getString("phone1"));
				sBean.setPhone2(rs.getString("phone2"));
				sBean.setDob(rs.getString("dob"));
				sBean.setMobile(rs.getString("mobile"));
				sBean.setGender(rs.getString("gender"));
				sBean.setCreationDate(rs.getLong("creation_date"));
				sBean.setModificationDate(rs.getLong("modification_date"));
				sBean.setRegisteredVia(rs.getString("registered_via"));
				sBean.setAccountValidated(rs.getString("account_validated"));
				sBean.setAccountStatus(rs.getString("account_status"));
				sBean.setFullName(rs.getString("full_name"));
				sBean.setSecretQuestion(rs.getString("secret_question"));
				sBean.setSecretAnswer(rs.getString("secret_answer"));
				sBean.setVendorSubscriberId(rs.getLong("vendor_subscriber_id"));
				sBean.setGuardianId(rs.getLong("guardian_id"));
				sBean.setUserType(rs.getString("user_type"));
				sBean.setCreditPoints(rs.getDouble("credit_points"));
				sBean.setCashPoints(rs.getDouble("cash_points"));
			}
		} catch (SQLException e) {
			log.error("Error-getSubscriberDetails :", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return sBean;
	}
	/**
	 * Builds the grade catalog. For each grade in grade_master it attaches the mapped
	 * configuration ids, the boards mapped to it, and the priced configurations for the fixed
	 * product id. The three detail statements are prepared once and rebound per grade by the
	 * helper methods, and this method closes all four statements.
	 */
	public ArrayList<ActiveGradeBean> getActiveGradesBoards(Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PreparedStatement pstmtBoard = null;
		PreparedStatement pstmtConfIds = null;
		PreparedStatement pstmtValidityDetails = null;
		ArrayList<ActiveGradeBean> arrayList = new ArrayList<ActiveGradeBean>();
		try {
			String query = "select grade_id, grade_name from grade_master";
			pstmt = conn.prepareStatement(query);
			// Preparing the per-grade statements once outside the loop avoids a new prepare per
			// grade; each helper clears and rebinds the single grade placeholder.
			pstmtBoard = conn.prepareStatement("select a.board_id, a.board_name from board_master a, grade_board_mapping b where b.grade_id = ? and a.board_id = b.board_id");
			pstmtConfIds = conn.prepareStatement("select a.product_conf_id from conf_grade_mapping a where a.grade_id = ?");
			// conf_price != 0 limits the per-grade list to priced configurations, so free ones
			// appear in getArrayProductDetails but not here.
			pstmtValidityDetails = conn.prepareStatement("select a.conf_id, b.grade_id, conf_name, validity, conf_price from product_configuration a, conf_grade_mapping b where b.product_conf_id = a.conf_id  and a.product_id = 31 and conf_price != 0 and b.grade_id = ?");
			rs = pstmt.executeQuery();
			while (rs.next()) {
				ActiveGradeBean gradeBean = new ActiveGradeBean();
				gradeBean.setGradeId(rs.getString("grade_id"));
				gradeBean.setGradeName(rs.getString("grade_name"));
				// The helpers close only their own result sets; the shared statements stay open
				// for the next grade and are closed in the finally block below.
				gradeBean.setArrayConfIds(getActiveConfIds(rs.getString("grade_id"), pstmtConfIds));
				gradeBean.setArrayListBoard(getActiveBoards(rs.getString("grade_id"), pstmtBoard));
				gradeBean.setArrayListProductBean(getArrayValidityDetailsForGrade(rs.getString("grade_id"), pstmtValidityDetails));
				arrayList.add(gradeBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (pstmt != null) {
					pstmt.close();
				}
				if (pstmtBoard != null) {
					pstmtBoard.close();
				}
				if (pstmtConfIds != null) {
					pstmtConfIds.close();
				}
				if (pstmtValidityDetails != null) {
					pstmtValidityDetails.close();
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return arrayList;
	}
	
	/**
	 * Runs the caller's prepared statement for one grade and returns the first column of each row
	 * as a string array. It returns null, not an empty array, when there are no rows or the grade
	 * id is not numeric.
	 */
	public String[] getActiveConfIds(String gradeId,  PreparedStatement preparedStatement) {
		ResultSet result = null;
		String[] strings = null;
		try {
			preparedStatement.clearParameters();
			// clearParameters drops the previous grade's binding before the new one is set; a
			// non-numeric gradeId throws NumberFormatException, which the Exception handler
			// catches.
			preparedStatement.setLong(1, Long.parseLong(gradeId));
			result = preparedStatement.executeQuery();
			ArrayList<String> arrayList = new ArrayList<String>();
			while (result.next()) {
				arrayList.add(result.getString(1));
			}
			int totalNoOfConfIds = arrayList.size();
			// The array is created only for a positive count, so zero rows leaves strings null and
			// the loop below runs no times.
			if (totalNoOfConfIds > 0) {
				strings = new String[totalNoOfConfIds];
			}
			for (int i = 0;i < totalNoOfConfIds;++i) {
				strings[i] = arrayList.get(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		return strings;
	}

	
	/**
	 * Runs the caller's board statement for one grade and returns board id and name pairs. The
	 * list is empty when none exist or on error. The statement is left open for reuse.
	 */
	public ArrayList<BoardBean> getActiveBoards(String gradeId,  PreparedStatement preparedStatement) {
		ArrayList<BoardBean> status = new ArrayList<BoardBean>();
		ResultSet result = null;
		try {
			preparedStatement.clearParameters();
			preparedStatement.setLong(1, Long.parseLong(gradeId));
			result = preparedStatement.executeQuery();
			while (result.next()) {
				BoardBean boardBean = new BoardBean();
				boardBean.setBoardId(result.getString(1));
				boardBean.setBoardName(result.getString(2));
				status.add(boardBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (result != null) {
				try {
					result.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		return status;
	}
	
	/**
	 * Runs the caller's priced-configuration statement for one grade and maps each row to an
	 * EduProductBean. The list is empty on no rows or error, and the statement stays open for the
	 * next grade.
	 */
	public ArrayList<EduProductBean> getArrayValidityDetailsForGrade(String gradeId, PreparedStatement preparedStatement) {
		ArrayList<EduProductBean> productBeanArray = new ArrayList<EduProductBean>();
		EduProductBean productBean = null;
		ResultSet rs = null;
		try {
			preparedStatement.clearParameters();
			preparedStatement.setLong(1, Long.parseLong(gradeId));
			rs = preparedStatement.executeQuery();
			while (rs.next()) {
				productBean = new EduProductBean();
				productBean.setConf_id(rs.getString("conf_id"));
				productBean.setGrade(rs.getString("grade_id"));
				productBean.setProduct_name(rs.getString("conf_name"));
				productBean.setProduct_validity(rs.getString("validity"));
				productBean.setProduct_price(rs.getString("conf_price"));
				productBeanArray.add(productBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		return productBeanArray;
	}
	
	/**
	 * Like getSubscriberProductDetails but also filtered by the platform version column. It
	 * returns the last matching product row, or null when none matches or the query fails.
	 */
	public SubscriberProductBean getSubscriberProductDetailsForVersion(long subscriberId, String version, Connection conn) {
		SubscriberProductBean bean = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String query = "select account_id,android_id,cell_id,creation_date,date_registered,device_model,device_sms_port,"
					+ "expiry_date,gcm_id,imei,imsi_flag,invoice_amount,invoice_date,invoice_number,k2,k3,latitude,longitude,"
					+ "mode,modification_date,product_conf_id,random_number,reg_status,subscriber_id,product_conf_id,"
					+ "random_number,imei,release_version,resolution,retailer_location,retailer_name,secondary_imei,status,"
					+ "useragent,valid_till,version,grade_id,board_id,school_name,school_address,guardian_name from subscriber_products "
					+ "where subscriber_id=? and version = ?";
			pstmt = conn.prepareStatement(query);
			pstmt.setLong(1, subscriberId);
			pstmt.setString(2, version);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				bean = new SubscriberProductBean();
				bean.setAccountId(rs.getLong("account_id"));
				bean.setAndroidId(rs.getString("android_id"));
				bean.setCellId(rs.getString("cell_id"));
				bean.setCreationDate(rs.getLong("creation_date"));
				bean.setDeviceModel(rs.getString("device_model"));
				bean.setDeviceSmsPort(rs.getInt("device_sms_port"));
				bean.setExpiryDate(rs.getLong("expiry_date"));
				bean.setGcmId(rs.getString("gcm_id"));
				bean.setImei(rs.getString("imei"));
				bean.setImsiFlag(rs.getString("imsi_flag"));
				bean.setInvoiceAmount(rs.getString("invoice_amount"));
				bean.setInvoiceDate(rs.getString("invoice_date"));
				bean.setInvoiceNumber(rs.getString("invoice_number"));
				bean.setK2(rs.getString("k2"));
				bean.setK3(rs.getString("k3"));
				bean.setLatitude(rs.getString("latitude"));
				bean.setLongitude(rs.getString("longitude"));
				bean.setMode(rs.getInt("mode"));
				bean.setModificationDate(rs.getLong("modification_date"));
				bean.setProductConfId(rs.getLong("product_conf_id"));
				bean.setRandomNumber(rs.getString("random_number"));
				bean.setRegStatus(rs.getInt("reg_status"));
				bean.setResolution(rs.getString("resolution"));
				bean.setReleaseVersion(rs.getString("release_version"));
				bean.setRetailerLocation(rs.getString("retailer_location"));
				bean.setRetailerName(rs.getString("retailer_name"));
				bean.setSecondaryImei(rs.getString("secondary_imei"));
				bean.setStatus(rs.getString("status"));
				bean.setUserAgent(rs.getString("useragent"));
				bean.setValidTill(rs.getString("valid_till"));
				bean.setPlatformVersion(rs.getString("version"));
				bean.setSubscriberId(rs.getLong("subscriber_id"));
				bean.setGradeId(rs.getInt("grade_id"));
				bean.setBoardId(rs.getInt("board_id"));
				bean.setSchoolName(rs.getString("school_name"));
				bean.setSchoolAddress(rs.getString("school_address"));
				bean.setGuardianName(rs.getString("guardian_name"));
			}
		} catch (SQLException e) {
			log.error("Error-getSubscriberProductDetails{subscriberId :" + subscriberId + "} : ", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return bean;
	}

	/**
	 * Collects every subscriber whose is_tester column equals 'y', keyed by id, with password and
	 * pin decrypted. The map is empty on no testers or error.
	 */
	public Map<Long, SubscriberBean> getTestingSubscribers(Connection conn) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Map<Long, SubscriberBean> testingSubscribers = new Hashtable<Long, SubscriberBean>();
		try {
			String query = "select subscriber_id,first_name,last_name,user_id,aes_DECRYPT(password,'aes_key_placeholder') as password,aes_DECRYPT(pin,'aes_key_placeholder') as pin,email_id,address1,address2,country,city,pincode,phone1,phone2,dob,mobile,gender,"
					+ "creation_date,modification_date,registered_via,account_validated,account_status,full_name,"
					+ "secret_answer,secret_question,guardian_id,vendor_subscriber_id,user_type,cash_points,credit_points,is_tester from subscriber where is_tester='y'";
			pstmt = conn.prepareStatement(query);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				SubscriberBean sBean = new SubscriberBean();
				sBean.setSubscriberId(rs.getLong("subscriber_id"));
				sBean.setFirstName(rs.getString("first_name"));
				sBean.setLastName(rs.getString("last_name"));
				sBean.setUserName(rs.getString("user_id"));
				sBean.setPassword(rs.getString("password"));
				sBean.setPin(rs.getString("pin"));
				sBean.setEmail(rs.getString("email_id"));
				sBean.setAddress1(rs.getString("address1"));
				sBean.setAddress2(rs.getString("address2"));
				sBean.setCountry(rs.getString("country"));
				sBean.setCity(rs.getString("city"));
				sBean.setPincode(rs.getString("pincode"));
				sBean.setPhone1(rs.getString("phone1"));
				sBean.setPhone2(rs.getString("phone2"));
				sBean.setDob(rs.getString("dob"));
				sBean.setMobile(rs.getString("mobile"));
				sBean.setGender(rs.getString("gender"));
				sBean.setCreationDate(rs.getLong("creation_date"));
				sBean.setModificationDate(rs.getLong("modification_date"));
				sBean.setRegisteredVia(rs.getString("registered_via"));
				sBean.setAccountValidated(rs.getString("account_validated"));
				sBean.setAccountStatus(rs.getString("account_status"));
				sBean.setFullName(rs.getString("full_name"));
				sBean.setSecretQuestion(rs.getString("secret_question"));
				sBean.setSecretAnswer(rs.getString("secret_answer"));
				sBean.setVendorSubscriberId(rs.getLong("vendor_subscriber_id"));
				sBean.setGuardianId(rs.getLong("guardian_id"));
				sBean.setUserType(rs.getString("user_type"));
				sBean.setCreditPoints(rs.getDouble("credit_points"));
				sBean.setCashPoints(rs.getDouble("cash_points"));
				sBean.setIsTester(rs.getString("is_tester"));
				testingSubscribers.put(sBean.getSubscriberId(), sBean);
			}
		} catch (SQLException e) {
			log.error("Error-getTestingSubscribers :", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return testingSubscribers;
	}

	/**
	 * Stores the given value as verified_mobile for one subscriber, replacing any previous value.
	 * The result is true when the subscriber row exists.
	 */
	public boolean verifyMobile(long subscriberId, String verifiedMobileNo, Connection conn) {
		PreparedStatement pstmt = null;
		boolean success =false;
			try {
				pstmt = conn.prepareStatement("update subscriber set verified_mobile = ? where subscriber_id=?");
				pstmt.setString(1, verifiedMobileNo);
				pstmt.setLong(2, subscriberId);
				
				int count = pstmt.executeUpdate();
				if(count > 0){
					success = true;
				}
			} catch (SQLException e) {
				success = false;
				log.error("Error-verifyMobile{verifiedMobileNo :" + verifiedMobileNo + "|subscriberId :" + subscriberId + "} :", e);
			} finally {
				DbHelper.closePreparedStatement(pstmt);
			}
		return success;
	}
	
	/**
	 * Finds the subscriber id whose verified mobile and/or verified email equal the given
	 * non-blank values; when both are given, both must match. It returns 0 when neither value is
	 * usable, nothing matches or the query fails. If several rows match, the last id read is
	 * returned.
	 */
	public Long getVerifiedSubscriber(String verifiedMobile, String verifiedEmail, Connection conn) {
		if(!(Helper.isNotNullNotBlank(verifiedMobile) || Helper.isNotNullNotBlank(verifiedEmail))) {
			return 0L;
		}
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		long subscriberId = 0L;
		try {
			int index = 1;
			String query = "select subscriber_id from subscriber where";
			// Mobile only gives "... where verified_mobile=? and", and the trailing "and" is
			// trimmed below. Email only gives "... where verified_email=?". Both give "... where
			// verified_mobile=? and verified_email=?".
			if(Helper.isNotNullNotBlank(verifiedMobile)){
				query += " verified_mobile=? and";
			}
			if(Helper.isNotNullNotBlank(verifiedEmail)){
				query += " verified_email=?";
			}
			if (query.endsWith("where")) {
				query = query.substring(0, query.length() - 5);
			}
			if (query.endsWith("and")) {
				query = query.substring(0, query.length() - 3);
			}
			pstmt = conn.prepareStatement(query);
			// index advances only after the mobile is bound, so with email alone the email takes
			// placeholder 1, and with both it takes 2.
			if(Helper.isNotNullNotBlank(verifiedMobile)){
				pstmt.setString(index++, verifiedMobile);
			}
			if(Helper.isNotNullNotBlank(verifiedEmail)){
				pstmt.setString(index, verifiedEmail);
			}
			rs = pstmt.executeQuery();
			while (rs.next()) {
				subscriberId = rs.getLong("subscriber_id");
			}
		} catch (SQLException e) {
			log.error("Error-getVerifiedSubscriber :", e);
		} finally {
			DbHelper.closeResultSet(rs);
			DbHelper.closePreparedStatement(pstmt);
		}
		return subscriberId;
	}
}
