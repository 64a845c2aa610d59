/*
 * Holds one subscriber's account data as plain fields with getters and setters, and an optional
 * link to a SubscriberProductBean. No method validates, converts or copies anything: each getter
 * returns exactly what the last setter stored, or the Java default (null for strings, 0 for longs,
 * 0.0 for doubles) when none ran. The product bean has a field pointing back here, but
 * setSubscriberProductBean sets only this side, so code that needs both links must set each. Code
 * that walks from one bean to the other recursively must stop at the cycle once both links are
 * set.
 */
package com.wellalia.scm.beans;

public class SubscriberBean {

	/**
	 * A primitive long: an unset id reads as 0, never null, so 0 is the only absent value this
	 * bean can show.
	 */
	private long subscriberId;
	private String userName;
	/**
	 * password, pin and the secret answer are held exactly as set; nothing in this class hashes or
	 * masks them.
	 */
	private String password;
	private String pin;
	private String firstName;
	private String lastName;
	/**
	 * fullName is stored on its own; setting firstName or lastName does not update it.
	 */
	private String fullName;
	private String email;
	private String mobile;
	/**
	 * dob is free text, while the creation and modification dates below are longs; no format is
	 * enforced here.
	 */
	private String dob;
	private String gender;
	private String address1;
	private String address2;
	private String city;
	private String country;
	private String pincode;
	private String phone1;
	private String phone2;
	private long creationDate;
	/**
	 * Neither date changes when another setter runs, so the caller must set modificationDate
	 * itself; both read 0 until set.
	 */
	private long modificationDate;
	private String registeredVia;
	private String accountValidated;
	/**
	 * accountValidated and accountStatus accept any string, null included; no allowed values are
	 * checked here.
	 */
	private String accountStatus;
	private String secretQuestion;
	private String secretAnswer;
	/**
	 * guardianId and vendorSubscriberId are longs too, so like subscriberId they read 0 when no
	 * link is set.
	 */
	private long guardianId;
	private long vendorSubscriberId;
	private String userType;
	/**
	 * Points are doubles, so adding many amounts can drift: 0.1 + 0.2 yields 0.30000000000000004.
	 */
	private double cashPoints;
	private double creditPoints;
	/**
	 * isTester and the two verified flags are strings, not booleans, so each can also be null;
	 * compare them null-safely.
	 */
	private String isTester;
	private String verified_email;
	private String verified_mobile;
	/**
	 * error sits beside the data fields and no setter clears it, so one bean can hold both data
	 * and an error text.
	 */
	private String error;
	private SubscriberProductBean subscriberProductBean;

	public long getSubscriberId() {
		return subscriberId;
	}

	public void setSubscriberId(long subscriberId) {
		this.subscriberId = subscriberId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPincode() {
		return pincode;
	}

	public void setPincode(String pincode) {
		this.pincode = pincode;
	}

	public String getPhone1() {
		return phone1;
	}

	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	public String getPhone2() {
		return phone2;
	}

	public void setPhone2(String phone2) {
		this.phone2 = phone2;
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

	public String getRegisteredVia() {
		return registeredVia;
	}

	public void setRegisteredVia(String registeredVia) {
		this.registeredVia = registeredVia;
	}

	public String getAccountValidated() {
		return accountValidated;
	}

	public void setAccountValidated(String accountValidated) {
		this.accountValidated = accountValidated;
	}

	public String getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}

	public String getSecretQuestion() {
		return secretQuestion;
	}

	public void setSecretQuestion(String secretQuestion) {
		this.secretQuestion = secretQuestion;
	}

	public String getSecretAnswer() {
		return secretAnswer;
	}

	public void setSecretAnswer(String secretAnswer) {
		this.secretAnswer = secretAnswer;
	}

	public long getGuardianId() {
		return guardianId;
	}

	public void setGuardianId(long guardianId) {
		this.guardianId = guardianId;
	}

	public long getVendorSubscriberId() {
		return vendorSubscriberId;
	}

	public void setVendorSubscriberId(long vendorSubscriberId) {
		this.vendorSubscriberId = vendorSubscriberId;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public double getCashPoints() {
		return cashPoints;
	}

	public void setCashPoints(double cashPoints) {
		this.cashPoints = cashPoints;
	}

	public double getCreditPoints() {
		return creditPoints;
	}

	public void setCreditPoints(double creditPoints) {
		this.creditPoints = creditPoints;
	}

	public String getIsTester() {
		return isTester;
	}

	public void setIsTester(String isTester) {
		this.isTester = isTester;
	}

	public String getVerified_email() {
		return verified_email;
	}

	public void setVerified_email(String verified_email) {
		this.verified_email = verified_email;
	}

	public String getVerified_mobile() {
		return verified_mobile;
	}

	public void setVerified_mobile(String verified_mobile) {
		this.verified_mobile = verified_mobile;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public SubscriberProductBean getSubscriberProductBean() {
		return subscriberProductBean;
	}

	public void setSubscriberProductBean(SubscriberProductBean subscriberProductBean) {
		this.subscriberProductBean = subscriberProductBean;
	}
}
