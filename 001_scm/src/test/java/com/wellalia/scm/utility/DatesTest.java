/*
 * Exercises DateUtils conversions between epoch milliseconds and its text formats, its
 * placeholders for zero or unparsable input, and its day, month-to-date, age, window, quarter and
 * six-month helpers. One parsed instant, MS, is shared by most assertions. The calendar-relative
 * tests build their expected values from today's date, so they hold on any day they run.
 */
package com.wellalia.scm.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.jupiter.api.Test;

class DatesTest {

	/**
	 * MS is parsed from the same yyyy-MM-dd HH:mm:ss text the first assertion expects back. The
	 * assertions therefore test round trips through the local calendar, not a fixed epoch value.
	 */
	private static final long MS = DateUtils.convertDateToTimeInMilliSeconds("2024-03-15 10:20:30");

	@Test
	void convertsBetweenMillisecondsAndItsFormats() {
		assertEquals("2024-03-15 10:20:30", DateUtils.convertTimeInMilliSecondsToDate(MS));
		assertEquals("15-03-2024 10:20:30", DateUtils.convertTimeInMilliSecondsToDDMMYYYY(MS));
		assertEquals("20240315", DateUtils.convertTimeInMSToYYYYMMDD(MS));
		assertEquals("20240315102030", DateUtils.convertTimeInMSToYYYYMMDDhhmmss(MS));
		assertEquals(MS, DateUtils.convertYYYYMMDDHHMMSStoMilisecond("20240315102030"));
		assertEquals(MS, DateUtils.convertStringDateToTimeInMilliSeconds("15/03/2024 10:20:30", "dd/MM/yyyy HH:mm:ss"));
		assertEquals("2024-03-15", DateUtils.formatDate(MS));
	}

	@Test
	void zeroAndUnparsableInputsGiveTheirPlaceholders() {
		// Zero milliseconds gives an all-zero text instead of the 1970 epoch date. Empty or
		// unparsable input gives 0 instead of throwing.
		assertEquals("0000-00-00 00:00:00", DateUtils.convertTimeInMilliSecondsToDate(0));
		assertEquals("00000000", DateUtils.convertTimeInMSToYYYYMMDD(0));
		assertEquals(0, DateUtils.convertDateToTimeInMilliSeconds(""));
		assertEquals(0, DateUtils.convertDateToTimeInMilliSeconds("not a date"));
		assertEquals(0, DateUtils.convertStringDateToTimeInMilliSeconds("x", "dd/MM/yyyy"));
	}

	@Test
	void previousDaysAndMonths() {
		// 2024 is a leap year, so the day before 1 March is 29 February, and two days back is 28
		// February. Going one month back from MS keeps both the day and the time of day.
		assertEquals("2024-02-29", DateUtils.getPreviousDayDate("2024-03-01"));
		assertEquals("2024-02-28", DateUtils.getPreviousDaysDate("2024-03-01", 2));
		assertEquals("2024-02-15 10:20:30",
				DateUtils.convertTimeInMilliSecondsToDate(DateUtils.getPreviuosMonthWRTTimeGivenInMilliSeconds(MS, 1)));
	}

	@Test
	void dayMtdAndLmtdBounds() {
		// Day bounds run from 00:00:00 to 23:59:59 of the dd/MM/yyyy date. The month-to-date start
		// is the 1st of that month, and the last-month start, derived from it, lands on 1
		// February.
		assertEquals(DateUtils.convertDateToTimeInMilliSeconds("2024-03-15 00:00:00"), DateUtils.thisDateStartTimeInMiliSecond("15/03/2024"));
		assertEquals(DateUtils.convertDateToTimeInMilliSeconds("2024-03-15 23:59:59"), DateUtils.thisDateEndTimeInMiliSecond("15/03/2024"));
		long mtdStart = DateUtils.mtdStartDateTimeInMilisecond("15/03/2024");
		assertEquals("2024-03-01 00:00:00", DateUtils.convertTimeInMilliSecondsToDate(mtdStart));
		assertEquals("2024-02-01 00:00:00",
				DateUtils.convertTimeInMilliSecondsToDate(DateUtils.lmtdStartDateTimeInMilisecond("15/03/2024", mtdStart)));
	}

	@Test
	void ageCountsWholeYearsAndIsZeroOnABadDate() {
		// With a 1 January birthday exactly 30 years before the current year, 30 whole years have
		// passed on every day of the year, so the test does not go stale. A slash-separated date
		// is not in the dd-MM-yyyy form used above, and it gives 0.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		assertEquals(30, DateUtils.getAge("01-01-" + (year - 30)));
		assertEquals(0, DateUtils.getAge("1990/01/01"));
	}

	@Test
	void checkDateRangeTakesOnlyTheLastDays() {
		// Yesterday lies inside the default window, but ten days back does not. That same date
		// passes once the window is widened to 20 days, and an unparsable date is simply outside
		// it.
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, -1);
		assertTrue(DateUtils.checkDateRange(format.format(day.getTime()), "dd/MM/yyyy"));
		day.add(Calendar.DATE, -9);
		assertFalse(DateUtils.checkDateRange(format.format(day.getTime()), "dd/MM/yyyy"));
		assertTrue(DateUtils.checkDateRange(format.format(day.getTime()), "dd/MM/yyyy", 20));
		assertFalse(DateUtils.checkDateRange("garbage", "dd/MM/yyyy"));
	}

	@Test
	void quarterAndSixMonthStartsAreFirstDaysOfMonths() {
		// The quarter start is midnight on the 1st of the month two months before now. The
		// six-month start goes three months further, which is five months back.
		Calendar start = Calendar.getInstance();
		start.add(Calendar.MONTH, -2);
		start.set(Calendar.DAY_OF_MONTH, 1);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(start.getTime()) + " 00:00:00", DateUtils.getLastQuarterStartDate());
		start.add(Calendar.MONTH, -3);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(start.getTime()) + " 00:00:00", DateUtils.getLastSixMonths());
	}
}
