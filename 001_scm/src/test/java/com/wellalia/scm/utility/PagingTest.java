/*
 * Checks PageLister's window of at most five page labels and its previous and next links for a
 * given total and current page.
 */
package com.wellalia.scm.utility;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import com.wellalia.scm.beans.PageListerBean;

class PagingTest {

	private final PageLister lister = new PageLister();

	/**
	 * Zero in prev or next means there is no such link. Otherwise prev is the page just before the
	 * window, and next is the page just after it.
	 */
	private void assertPage(int total, int current, String[] list, int prev, int next) {
		PageListerBean bean = lister.getPageDetails(total, current);
		assertEquals(current, bean.getPageNo());
		assertArrayEquals(list, bean.getPageList());
		assertEquals(prev, bean.getPrev());
		assertEquals(next, bean.getNext());
	}

	@Test
	void moreThanFivePagesKeepTheCurrentPageCentred() {
		// With 9 pages, the current page sits in the middle of five labels, clamped at the ends.
		// Page 5 shows 3 to 7, with prev 2 and next 8. Page 2 shows 1 to 5, with no prev and next
		// 6.
		assertPage(9, 2, new String[] { "1", "2", "3", "4", "5" }, 0, 6);
		assertPage(9, 5, new String[] { "3", "4", "5", "6", "7" }, 2, 8);
		assertPage(9, 8, new String[] { "5", "6", "7", "8", "9" }, 4, 0);
	}

	@Test
	void fiveOrFewerPagesAreAllListed() {
		// Five or fewer pages are all listed, with neither link. Zero pages give a null list.
		assertPage(5, 1, new String[] { "1", "2", "3", "4", "5" }, 0, 0);
		assertPage(1, 1, new String[] { "1" }, 0, 0);
		assertNull(lister.getPageDetails(0, 1).getPageList());
	}
}
