/*
 * Holds one subscriber's product registration as plain fields: ids, status and validity, device
 * and location details, invoice and retailer data, school and grade choices, and a back link to a
 * SubscriberBean. Setters store the given value or reference unchecked and uncopied, and getters
 * return it, null or 0 when unset. gradeId and boardId are int here while ActiveGradeBean and
 * BoardBean keep them as String, and productConfId is long while EduProductBean keeps conf_id as
 * String. Copying between them needs Integer.parseInt or Long.parseLong, which throw
 * NumberFormatException on null or non-numeric text.
 */
package com.wellalia.scm.beans;

public class SubscriberProductBean {

	/**
	 * All four ids are primitive longs, so each reads 0 until set; 0 is the only way to mark one
	 * absent.
	 */
	private long accountId;
	/**
	 * Kept apart from subscriberBean.getSubscriberId(); nothing here keeps the two equal.
	 */
	private long subscriberId;
	private long productConfId;
	private long cardId;
	/**
	 * randomNumber is text, not a number type, and is only stored here, never generated.
	 */
	private String randomNumber;
	private String status;
	/**
	 * status is a string while regStatus and mode are ints that read 0 until set; this class maps
	 * none of them to the others.
	 */
	private int regStatus;
	private int mode;
	/**
	 * validity is an int with no unit given here, and expiryDate is set on its own: changing
	 * validity or creationDate does not recompute expiryDate or validTill.
	 */
	private int validity;
	private long creationDate;
	private long modificationDate;
	private long expiryDate;
	/**
	 * validTill is text beside the long expiryDate; the two are separate fields and can disagree
	 * if only one is set.
	 */
	private String validTill;
	private String platformVersion;
	private String releaseVersion;
	private String imei;
	private String secondaryImei;
	private String androidId;
	private String deviceModel;
	/**
	 * The only numeric device field; it reads 0 until set, while the other device fields read
	 * null.
	 */
	private int deviceSmsPort;
	private String userAgent;
	private String resolution;
	private String gcmId;
	private String imsiFlag;
	private String cellId;
	/**
	 * latitude and longitude are strings, so numeric use needs Double.parseDouble, which throws
	 * NumberFormatException on empty or non-numeric text and NullPointerException on null.
	 */
	private String latitude;
	private String longitude;
	private String k2;
	private String k3;
	private String invoiceNumber;
	/**
	 * invoiceAmount is text, so sums or comparisons need parsing first; as strings "100" sorts
	 * before "99".
	 */
	private String invoiceAmount;
	private String invoiceDate;
	private String retailerName;
	private String retailerLocation;
	/**
	 * gradeId, boardId and regoTypeId read 0 until set, so a real id of 0 cannot be told from
	 * none.
	 */
	private int gradeId;
	private int boardId;
	private int regoTypeId;
	private String schoolName;
	private String schoolAddress;
	private String guardianName;
	/**
	 * mobile and city also exist on SubscriberBean; the two copies are independent and setting one
	 * does not change the other.
	 */
	private String mobile;
	private String city;
	private String scratchCode;
	private SubscriberBean subscriberBean;

	public long getAccountId() {
		return accountId;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public long getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(long subscriberId) {
		this.subscriberId = subscriberId;
	}

	public long getProductConfId() {
		return productConfId;
	}

	public void setProductConfId(long productConfId) {
		this.productConfId = productConfId;
	}

	public long getCardId() {
		return cardId;
	}

	public void setCardId(long cardId) {
		this.cardId = cardId;
	}

	public String getRandomNumber() {
		return randomNumber;
	}

	public void setRandomNumber(String randomNumber) {
		this.randomNumber = randomNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getRegStatus() {
		return regStatus;
	}

	public void setRegStatus(int regStatus) {
		this.regStatus = regStatus;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getValidity() {
		return validity;
	}

	public void setValidity(int validity) {
		this.validity = validity;
	}

	public long getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(long creationDate) {
		this.creationDate = creationDate;
	}

	public long getModificationDate() {
		return modificationDate;
	}

	public void setModificationDate(long modificationDate) {
		this.modificationDate = modificationDate;
	}

	public long getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(long expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getValidTill() {
		return validTill;
	}

	public void setValidTill(String validTill) {
		this.validTill = validTill;
	}

	public String getPlatformVersion() {
		return platformVersion;
	}

	public void setPlatformVersion(String platformVersion) {
		this.platformVersion = platformVersion;
	}

	public String getReleaseVersion() {
		return releaseVersion;
	}

	public void setReleaseVersion(String releaseVersion) {
		this.releaseVersion = releaseVersion;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getSecondaryImei() {
		return secondaryImei;
	}

	public void setSecondaryImei(String secondaryImei) {
		this.secondaryImei = secondaryImei;
	}

	public String getAndroidId() {
		return androidId;
	}

	public void setAndroidId(String androidId) {
		this.androidId = androidId;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public int getDeviceSmsPort() {
		return deviceSmsPort;
	}

	public void setDeviceSmsPort(int deviceSmsPort) {
		this.deviceSmsPort = deviceSmsPort;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public String getGcmId() {
		return gcmId;
	}

	public void setGcmId(String gcmId) {
		this.gcmId = gcmId;
	}

	public String getImsiFlag() {
		return imsiFlag;
	}

	public void setImsiFlag(String imsiFlag) {
		this.imsiFlag = imsiFlag;
	}

	public String getCellId() {
		return cellId;
	}

	public void setCellId(String cellId) {
		this.cellId = cellId;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getK2() {
		return k2;
	}

	public void setK2(String k2) {
		this.k2 = k2;
	}

	public String getK3() {
		return k3;
	}

	public void setK3(String k3) {
		this.k3 = k3;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getInvoiceAmount() {
		return invoiceAmount;
	}

	public void setInvoiceAmount(String invoiceAmount) {
		this.invoiceAmount = invoiceAmount;
	}

	public String getInvoiceDate() {
		return invoiceDate;
	}

	public void setInvoiceDate(String invoiceDate) {
		this.invoiceDate = invoiceDate;
	}

	public String getRetailerName() {
		return retailerName;
	}

	public void setRetailerName(String retailerName) {
		this.retailerName = retailerName;
	}

	public String getRetailerLocation() {
		return retailerLocation;
	}

	public void setRetailerLocation(String retailerLocation) {
		this.retailerLocation = retailerLocation;
	}

	public int getGradeId() {
		return gradeId;
	}

	public void setGradeId(int gradeId) {
		this.gradeId = gradeId;
	}

	public int getBoardId() {
		return boardId;
	}

	public void setBoardId(int boardId) {
		this.boardId = boardId;
	}

	public int getRegoTypeId() {
		return regoTypeId;
	}

	public void setRegoTypeId(int regoTypeId) {
		this.regoTypeId = regoTypeId;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getSchoolAddress() {
		return schoolAddress;
	}

	public void setSchoolAddress(String schoolAddress) {
		this.schoolAddress = schoolAddress;
	}

	public String getGuardianName() {
		return guardianName;
	}

	public void setGuardianName(String guardianName) {
		this.guardianName = guardianName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getScratchCode() {
		return scratchCode;
	}

	public void setScratchCode(String scratchCode) {
		this.scratchCode = scratchCode;
	}

	public SubscriberBean getSubscriberBean() {
		return subscriberBean;
	}

	/**
	 * Sets only this side of the link; the given bean's own subscriberProductBean field is left
	 * untouched.
	 */
	public void setSubscriberBean(SubscriberBean subscriberBean) {
		this.subscriberBean = subscriberBean;
	}
}
