/*
 * Holds one product's conf_id, grade, name, validity and price, all as strings stored exactly as
 * set and null until set.
 */
package com.wellalia.scm.beans;

public class EduProductBean {

	private String conf_id;
	private String grade;
	private String product_name;
	private String product_validity;
	/**
	 * Price and validity are text, so arithmetic or numeric comparison needs parsing first; as
	 * strings "100" sorts before "99".
	 */
	private String product_price;

	public String getConf_id() {
		return conf_id;
	}

	public void setConf_id(String conf_id) {
		this.conf_id = conf_id;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getProduct_validity() {
		return product_validity;
	}

	public void setProduct_validity(String product_validity) {
		this.product_validity = product_validity;
	}

	public String getProduct_price() {
		return product_price;
	}

	public void setProduct_price(String product_price) {
		this.product_price = product_price;
	}
}
