/*
 * Computes the day, month-to-date and last-month-to-date boundaries for one reference date, as
 * epoch milliseconds or as formatted strings. The constructor fixes that reference date, today, as
 * a dd/MM/yyyy string. Each getter then recomputes its value through DateUtils on every call with
 * nothing cached, and each string getter formats the result of its matching long getter. The
 * "Format" getters span from the last-month-to-date start to the month-to-date end.
 */
package com.wellalia.scm.utility;

import java.util.Date;

public class TodayMtdLmtdDateUtil {

    /**
     * Holds the constructor argument as given, null or empty included. Only getDate and setDate
     * use it, so changing it later never moves today.
     */
    private String date = null;
    private String today = null;

    public TodayMtdLmtdDateUtil(String date) {
        this.setDate(date);
        // A null or empty argument falls back to the current date, so new
        // TodayMtdLmtdDateUtil(null) works on the date of the call. Any other value is used as is
        // and should follow the dd/MM/yyyy form that getCurrentDate and getLMTDDayStartLong give
        // to the same DateUtils parsers.
        if (date != null && !date.equals("")) {
            this.today = date;
        } else {
            this.today = getCurrentDate();
        }
    }

    public static String getCurrentDate() {
        // Reads the system clock on each call, so two calls around midnight can return different
        // days.
        Date d = new Date();
        return DateUtils.convertTimeInMilliSecondsToDate(d.getTime(), "dd/MM/yyyy");
    }

    /**
     * Returns the Lmtd Start Date Time in Milliseconds
     *
     * @return long
     */
    public long getFormatStartDateLong() {
        return getLMtdStartDateLong();
    }

    /**
     * Returns the Lmtd Start Date as a string.
     *
     * @return String
     */
    public String getFormatStartDateString() {
        return DateUtils.convertTimeInMilliSecondsToDate(getFormatStartDateLong());
    }

    /**
     * Paired with getFormatStartDateLong, this closes the combined range at the month-to-date end.
     */
    public long getFormatEndDateLong() {
        return getMtdEndDateLong();
    }

    public String getFormatEndDateString() {
        return DateUtils.convertTimeInMilliSecondsToDate(getFormatEndDateLong());
    }

    /**
     * Returns the Lmtd Start Date in YYYYMMDD format.
     *
     * @return String
     */
    public String getFormatStartYYYYMMDDDate() {
        return DateUtils.convertTimeInMSToYYYYMMDD(this.getFormatStartDateLong());
    }

    /**
     * Returns the Mtd End Date in YYYYMMDD format.
     *
     * @return String
     */
    public String getFormatEndYYYYMMDDDate() {
        return DateUtils.convertTimeInMSToYYYYMMDD(this.getFormatEndDateLong());
    }

    public long getTodayStartDateLong() {
        return DateUtils.thisDateStartTimeInMiliSecond(today);
    }

    public String getTodayDateStartString() {
        return DateUtils.convertTimeInMilliSecondsToDate(getTodayStartDateLong());
    }

    public long getTodayEndDateLong() {
        return DateUtils.thisDateEndTimeInMiliSecond(today);
    }

    public String getTodayEndDateString() {
        return DateUtils.convertTimeInMilliSecondsToDate(getTodayEndDateLong());
    }

    public String getMtdStartYYYYMMDDDate() {
        return DateUtils.convertTimeInMSToYYYYMMDD(this.getMtdStartDateLong());
    }

    public long getMtdStartDateLong() {
        return DateUtils.mtdStartDateTimeInMilisecond(today);
    }

    public String getMtdStartDateString() {
        return DateUtils.convertTimeInMilliSecondsToDate(getMtdStartDateLong());
    }

    public String getMtdEndYYYYMMDDDate() {
        return DateUtils.convertTimeInMSToYYYYMMDD(this.getMtdEndDateLong());
    }

    public long getMtdEndDateLong() {
        return DateUtils.mtdEndDateTimeInMilisecond(today);
    }

    public String getMtdEndDateString() {
        return DateUtils.convertTimeInMilliSecondsToDate(getMtdEndDateLong());
    }

    /* ---------------------------------- Lmtd Methods --------------------------------------------- */
    /**
     * Returns the Lmtd Start Date in milliseconds, derived from today and the
     * Mtd Start Date.
     *
     * @return long
     */
    public long getLMtdStartDateLong() {
        // DateUtils derives this from both today and the month-to-date start computed just before,
        // so a change in either changes the result.
        return DateUtils.lmtdStartDateTimeInMilisecond(today, getMtdStartDateLong());
    }

    public String getLMtdStartYYYYMMDDDate() {
        return DateUtils.convertTimeInMSToYYYYMMDD(this.getLMtdStartDateLong());
    }

    public String getLMtdStartDateString() {
        return DateUtils.convertTimeInMilliSecondsToDate(getLMtdStartDateLong());
    }

    public long getLMtdEndDateLong() {
        // Works the same way as the start value, using the month-to-date end instead.
        return DateUtils.lmtdEndDateTimeInMilisecond(today, getMtdEndDateLong());
    }

    public String getLMtdEndDateString() {
        return DateUtils.convertTimeInMilliSecondsToDate(getLMtdEndDateLong());
    }

    public String getLMtdEndYYYYMMDDDate() {
        return DateUtils.convertTimeInMSToYYYYMMDD(this.getLMtdEndDateLong());
    }

    public long getLMTDDayStartLong() {
        // Moves today's start back one month through DateUtils, then formats it as dd/MM/yyyy and
        // parses it again so that thisDateStartTimeInMiliSecond snaps it to the start of that day.
        long previousMonthDate = DateUtils.getPreviuosMonthWRTTimeGivenInMilliSeconds(this.getTodayStartDateLong(), 1);
        Date d = new Date();
        d.setTime(previousMonthDate);
        String lmtdstart = DateUtils.formatDate(d, "dd/MM/yyyy");
        return DateUtils.thisDateStartTimeInMiliSecond(lmtdstart);
    }

    public long getLMTDDayEndLong() {
        // The end-of-day counterpart: it uses today's end and snaps the result to the end of the
        // day one month earlier.
        long previousMonthDate = DateUtils.getPreviuosMonthWRTTimeGivenInMilliSeconds(this.getTodayEndDateLong(), 1);
        Date d = new Date();
        d.setTime(previousMonthDate);
        String lmtdstart = DateUtils.formatDate(d, "dd/MM/yyyy");
        return DateUtils.thisDateEndTimeInMiliSecond(lmtdstart);
    }

    public String getDate() {
        return date;
    }

    /**
     * Only updates date; today keeps the value the constructor gave it.
     */
    public void setDate(String date) {
        this.date = date;
    }
}
