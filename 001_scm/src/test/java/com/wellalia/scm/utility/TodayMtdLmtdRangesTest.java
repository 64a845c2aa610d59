/*
 * Checks the day, month-to-date and last-month-to-date bounds that TodayMtdLmtdDateUtil derives
 * from a dd/MM/yyyy date, and that a blank date means today.
 */
package com.wellalia.scm.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TodayMtdLmtdRangesTest {

	@Test
	void rangesOfAGivenDate() {
		// For 15/03/2024, MTD runs from 1 March to the end of 15 March. LMTD covers the same span
		// one month back: 1 February to the end of 15 February. The YYYYMMDD pair spans from the
		// LMTD start to the given day, and the LMTD day start is midnight on 15 February.
		TodayMtdLmtdDateUtil util = new TodayMtdLmtdDateUtil("15/03/2024");
		assertEquals("2024-03-15 00:00:00", util.getTodayDateStartString());
		assertEquals("2024-03-15 23:59:59", util.getTodayEndDateString());
		assertEquals("2024-03-01 00:00:00", util.getMtdStartDateString());
		assertEquals("2024-03-15 23:59:59", util.getMtdEndDateString());
		assertEquals("2024-02-01 00:00:00", util.getLMtdStartDateString());
		assertEquals("2024-02-15 23:59:59", util.getLMtdEndDateString());
		assertEquals("20240201", util.getFormatStartYYYYMMDDDate());
		assertEquals("20240315", util.getFormatEndYYYYMMDDDate());
		assertEquals(DateUtils.convertDateToTimeInMilliSeconds("2024-02-15 00:00:00"), util.getLMTDDayStartLong());
	}

	@Test
	void aBlankDateMeansToday() {
		// getCurrentDate gives dd/MM/yyyy. The substrings rearrange it into yyyy-MM-dd, to match
		// the start of today that a blank date produces.
		String today = TodayMtdLmtdDateUtil.getCurrentDate();
		String expected = today.substring(6) + "-" + today.substring(3, 5) + "-" + today.substring(0, 2) + " 00:00:00";
		assertEquals(expected, new TodayMtdLmtdDateUtil("").getTodayDateStartString());
	}
}
