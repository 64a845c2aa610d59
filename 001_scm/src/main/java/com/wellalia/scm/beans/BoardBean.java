/*
 * Holds a board's id and name as strings; both stay null until set, and nothing checks their
 * values.
 */
package com.wellalia.scm.beans;

public class BoardBean {

	private String boardId;
	private String boardName;

	public String getBoardId() {
		return boardId;
	}

	public void setBoardId(String boardId) {
		this.boardId = boardId;
	}

	public String getBoardName() {
		return boardName;
	}

	public void setBoardName(String boardName) {
		this.boardName = boardName;
	}
}
