/*
 * Holds a grade id and name alongside an array of conf ids, a list of BoardBean and a list of
 * EduProductBean. The setters store the given array and lists by reference without copying, so
 * later changes made through the caller's array or list show up here too.
 */
package com.wellalia.scm.beans;

import java.util.ArrayList;

public class ActiveGradeBean {

	private String gradeId;
	private String gradeName;
	/**
	 * Every field stays null until its setter runs, so callers must null-check the array and lists
	 * before iterating.
	 */
	private String[] arrayConfIds;
	private ArrayList<BoardBean> arrayListBoard;
	private ArrayList<EduProductBean> arrayListProductBean;

	public String getGradeId() {
		return gradeId;
	}

	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public String[] getArrayConfIds() {
		return arrayConfIds;
	}

	public void setArrayConfIds(String[] arrayConfIds) {
		this.arrayConfIds = arrayConfIds;
	}

	public ArrayList<BoardBean> getArrayListBoard() {
		return arrayListBoard;
	}

	public void setArrayListBoard(ArrayList<BoardBean> arrayListBoard) {
		this.arrayListBoard = arrayListBoard;
	}

	public ArrayList<EduProductBean> getArrayListProductBean() {
		return arrayListProductBean;
	}

	public void setArrayListProductBean(ArrayList<EduProductBean> arrayListProductBean) {
		this.arrayListProductBean = arrayListProductBean;
	}
}
