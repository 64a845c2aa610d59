/*
 * Holds pager state: current page, page labels as strings, and next and previous page numbers; the
 * ints read 0 until set, which looks the same as a real page 0.
 */
package com.wellalia.scm.beans;

public class PageListerBean {

	private int pageNo;
	private String[] pageList;
	private int next;
	private int prev;

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public String[] getPageList() {
		return pageList;
	}

	public void setPageList(String[] pageList) {
		this.pageList = pageList;
	}

	public int getNext() {
		return next;
	}

	public void setNext(int next) {
		this.next = next;
	}

	public int getPrev() {
		return prev;
	}

	public void setPrev(int prev) {
		this.prev = prev;
	}
}
