/*
 * Converts between epoch milliseconds, Date objects and date strings in fixed patterns, and
 * derives relative instants such as earlier days, earlier months and month-to-date ranges. All
 * methods are static. Every parse or format builds its own SimpleDateFormat or Calendar in the
 * JVM's default time zone and locale, so no formatter is shared between threads. Many string
 * helpers chain through convertDateToTimeInMilliSeconds and convertTimeInMilliSecondsToDate. These
 * two use 0 as the result of a failed or empty parse and turn 0 back into a zero-filled
 * placeholder string. The dd?MM?yyyy helpers feed the month-to-date start and end values, which
 * the last-month-to-date methods then shift back one month.
 */
package com.wellalia.scm.utility;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class DateUtils {

	/**
	 * Only convertStringDateToTimeInMilliSeconds logs here; the other failing paths print to
	 * standard output or print a stack trace.
	 */
	private static final Logger logger = LogManager.getLogger(DateUtils.class);


	/**
	 * Returns only the hour-of-day part of the absolute gap, always 0 to 23: 26h30m is 95,400,000
	 * ms, which mod 86,400,000 leaves 9,000,000, and divided by 3,600,000 that gives 2.
	 */
	public static int calculateTimeDiff(long startTime, long endTime)  
	{
		long result=Math.abs(startTime-endTime);
		long min_term  = 60000; 
		long hour_term = 60 * min_term;
		long day_term = 24 * hour_term;

		int hour  = (int)  (result % day_term / hour_term);
		return hour;
	}
	
	/**
	 * The difference is signed and integer division truncates toward zero, so a 36-hour gap gives
	 * 1 and a negative 36-hour gap gives -1.
	 */
	public static long calculateDateDiff(Date currentDate, Date previousDate)
	{
		long diff = currentDate.getTime() - previousDate.getTime();
		return diff  / (24 * 60 * 60 * 1000);
	}
	
	/**
	 * Divides by 3,600,000, so the value counts whole hours between the two instants, signed and
	 * truncated.
	 */
	public static long calculateMonthDiff(Date currentDate, Date previousDate)
	{
		long diff = currentDate.getTime() - previousDate.getTime();
		return diff  / (1000 * 60 * 60 );
	}
	
	public static long getCurrentTimeInMilliSeconds()
	{
		Date newDate=new Date();
		return newDate.getTime();
	}
	
	/**
	 * Zero is treated as "no time" and yields the placeholder; negative values are still formatted
	 * as instants before the epoch.
	 */
	public static String convertTimeInMilliSecondsToDate(long timeinMillis)
	{
		String formattedDate="0000-00-00 00:00:00";
		if (timeinMillis !=0)
		{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date resultdate = new Date(timeinMillis);
			formattedDate=sdf.format(resultdate);
		}
		return formattedDate;
	}
	
	/**
	 * An empty string or any parse failure returns 0, and the exception is swallowed; a null
	 * argument throws NullPointerException at the equals call.
	 */
	public static long convertDateToTimeInMilliSeconds(String timeinDate)
	{
		long formattedDate=0;
		if (!timeinDate.equals(""))
		{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try{
				Date resultdate = sdf.parse(timeinDate);
				formattedDate=resultdate.getTime();
			}catch(Exception e){
				
			}
		}
		return formattedDate;
	}
	
	public static String getCurrentDate()
	{
		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		//get current date time with Date()
		Date date = new Date();
		return dateFormat.format(date);
	}
	
	/**
	 * Expects yyyy-MM-dd, appends midnight, subtracts the span between the two reference instants
	 * and keeps the first 10 characters, giving yyyy-MM-dd again.
	 */
	public static String getPreviousDayDate(String date)
	{
		long dateInMiliSec=convertDateToTimeInMilliSeconds(date + " 00:00:00");
		String refStartDate="2010-01-01 00:00:00";
		String refEndDate="2010-01-02 00:00:00";
		long refStartDateInMiliSec=convertDateToTimeInMilliSeconds(refStartDate);
		long refEndDateInMiliSec=convertDateToTimeInMilliSeconds(refEndDate);
		long oneDayInMiliSec=refEndDateInMiliSec-refStartDateInMiliSec;
		long prevDateInMiliSec=dateInMiliSec - oneDayInMiliSec;
		String prevDate=convertTimeInMilliSecondsToDate(prevDateInMiliSec);
		return(prevDate.substring(0,10));
	}
	
	public static String previousDateString(){
		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		Date myDate = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(myDate);
		calendar.add(Calendar.DAY_OF_YEAR, -1);
		Date previousDate = calendar.getTime();
		String result = dateFormat.format(previousDate);
		return result;
	}
	
	/**
	 * Subtracts the fixed span between the two reference instants, so the step back does not
	 * follow the month lengths around the input date.
	 */
	public static String getPreviousSecondMonthDate(String date)
	{
		long dateInMiliSec=convertDateToTimeInMilliSeconds(date + " 00:00:00");
		String refStartDate="2009-11-01 00:00:00";
		String refEndDate="2010-01-01 00:00:00";
		long refStartDateInMiliSec=convertDateToTimeInMilliSeconds(refStartDate);
		long refEndDateInMiliSec=convertDateToTimeInMilliSeconds(refEndDate);
		long oneDayInMiliSec=refEndDateInMiliSec-refStartDateInMiliSec;
		long prevDateInMiliSec=dateInMiliSec - oneDayInMiliSec;
		String prevDate=convertTimeInMilliSecondsToDate(prevDateInMiliSec);
		return(prevDate.substring(0,10));
	}
	
	/**
	 * Returns epoch milliseconds rather than a string: the current time minus the span between the
	 * two reference instants, regardless of the current month's length.
	 */
	public static long getPreviousMonthDate()
	{
		long dateInMiliSec=getCurrentTimeInMilliSeconds();
		String refStartDate="2009-11-01 00:00:00";
		String refEndDate="2009-12-01 00:00:00";
		long refStartDateInMiliSec=convertDateToTimeInMilliSeconds(refStartDate);
		long refEndDateInMiliSec=convertDateToTimeInMilliSeconds(refEndDate);
		long oneDayInMiliSec=refEndDateInMiliSec-refStartDateInMiliSec;
		long prevDateInMiliSec=dateInMiliSec - oneDayInMiliSec;
		return prevDateInMiliSec;
	}
	
	public static String getCurrentTime()
	{
		DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		//get current date time with Date()
		Date date = new Date();
		return dateFormat.format(date);
	}
	
	/**
	 * Same reference-day step as getPreviousDayDate, multiplied by numberofDates; a negative count
	 * moves the date forward.
	 */
	public static String getPreviousDaysDate(String date, int numberofDates)
	{
		long dateInMiliSec=convertDateToTimeInMilliSeconds(date + " 00:00:00");
		String refStartDate="2010-01-01 00:00:00";
		String refEndDate="2010-01-02 00:00:00";
		long refStartDateInMiliSec=convertDateToTimeInMilliSeconds(refStartDate);
		long refEndDateInMiliSec=convertDateToTimeInMilliSeconds(refEndDate);
		long oneDayInMiliSec=refEndDateInMiliSec-refStartDateInMiliSec;
		// The int count is widened to long before multiplying, so a large count cannot overflow
		// int here.
		long prevDateInMiliSec=dateInMiliSec - (numberofDates * oneDayInMiliSec);
		String prevDate=convertTimeInMilliSecondsToDate(prevDateInMiliSec);
		return(prevDate.substring(0,10));
	}
	
	public static String convertTimeInMilliSecondsToDDMMYYYY(long timeinMillis)
	{
		String formattedDate="00-00-0000 00:00:00";
		if (timeinMillis !=0)
		{
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			Date resultdate = new Date(timeinMillis);
			formattedDate=sdf.format(resultdate);
		}
		return formattedDate;
	}
	
	public static String convertTimeInMilliSecondsToDDMMMYYYY(long timeinMillis)
	{
		String formattedDate="00-000-0000 00:00:00";
		if (timeinMillis !=0)
		{
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
			Date resultdate = new Date(timeinMillis);
			formattedDate=sdf.format(resultdate);
		}
		return formattedDate;
	}
	
	public static String convertTimeInMSToDDMMYYYY(long timeinMillis)
	{
		String formattedDate="00000000";
		if (timeinMillis !=0)
		{
			SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
			Date resultdate = new Date(timeinMillis);
			formattedDate=sdf.format(resultdate);
		}
		return formattedDate;
	}
	
	public static String convertTimeInMilliSecondsToDDMMMYY(long timeinMillis)
	{
		String formattedDate="0000000";
		if (timeinMillis !=0)
		{
			SimpleDateFormat sdf = new SimpleDateFormat("ddMMMyy");
			Date resultdate = new Date(timeinMillis);
			formattedDate=sdf.format(resultdate);
		}
		return formattedDate;
	}
	
	public static String convertTimeInMSToYYYYMMDD(long timeinMillis)
	{
		String formattedDate="00000000";
		if (timeinMillis !=0)
		{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			Date resultdate = new Date(timeinMillis);
			formattedDate=sdf.format(resultdate);
		}
		return formattedDate;
	}
	
	public static String getCurrentDateDDMMYYYY()
	{
		DateFormat dateFormat = new SimpleDateFormat("ddMMyyyy");
		//get current date time with Date()
		Date date = new Date();
		return dateFormat.format(date);
	}
	
	/**
	 * Formats as dd-MM-yyyy HH:mm:ss and then reorders by index into 14 digits, yyyyMMddHHmmss.
	 * Zero instead returns the dashed placeholder, not digits.
	 */
	public static String convertTimeInMSToYYYYMMDDhhmmss(long timeinMillis)
	{
		String formattedDateStr="00-00-0000 00:00:00";
		if (timeinMillis !=0)
		{
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			Date resultdate = new Date(timeinMillis);
			formattedDateStr=sdf.format(resultdate);
			// Index map for "dd-MM-yyyy HH:mm:ss": year 6-10, month 3-5, day 0-2, hour 11-13,
			// minute 14-16, seconds from 17.
			formattedDateStr=formattedDateStr.substring(6, 10)+formattedDateStr.substring(3, 5)+formattedDateStr.substring(0, 2)+
					formattedDateStr.substring(11, 13)+formattedDateStr.substring(14, 16)+formattedDateStr.substring(17);
		}
		return formattedDateStr;
	}
	
	public static String convertTimeInMilliSecondsToDate(long timeinMillis, String format)
	{
		String formattedDate="0000-00-00 00:00:00";
		if (timeinMillis !=0)
		{
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			Date resultdate = new Date(timeinMillis);
			formattedDate=sdf.format(resultdate);
		}
		return formattedDate;
	}

	/**
	 * Only ParseException is caught, logged and turned into 0; an invalid or null pattern makes
	 * the SimpleDateFormat constructor throw out of the method.
	 */
	public static long convertStringDateToTimeInMilliSeconds(String strdate, String format)
	{
		long result=0;
	     try{
	     	SimpleDateFormat df = new SimpleDateFormat(format);
	     	Date d1 = df.parse(strdate);
	     	result=d1.getTime();
	     	}catch(ParseException pex){
				logger.error("Error parsing :"+pex);
		}
	     return result;
	}
	
	/**
	 * Calendar.add on MONTH clamps the day of month, so the 31st moved into a 30-day month lands
	 * on the 30th; a negative argument moves back.
	 */
	public static long getPreviuosOrNextMonthTimeInMilliSecondsWRTCurrentTime(int month)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(getCurrentTimeInMilliSeconds());
		calendar.add(Calendar.MONTH, month);
		return calendar.getTimeInMillis();
	}

	/**
	 * Shifts the given instant by the month offset and keeps its day and time of day; it does not
	 * snap to the start of a month.
	 */
	public static long getPreviuosMonthStartInMilliSeconds(long startDateLong, int month) 
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(startDateLong);
		calendar.add(Calendar.MONTH, month);
		return calendar.getTimeInMillis();
	}

	/**
	 * Moves the given instant back one calendar month, with the same day-of-month clamping as
	 * Calendar.add.
	 */
	public static long getPreviuosMonthWRTTimeGivenInMilliSeconds(long startDateLong, int month) 
	{
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(startDateLong);
		c.add(Calendar.MONTH, -1);
		return c.getTimeInMillis();
	}

	/**
	 * Expects a day, month and year at indexes 0-2, 3-5 and 6-10, such as the dd/MM/yyyy output of
	 * getCurrentDate. It rebuilds them as yyyy-MM-dd 00:00:00; a shorter string throws
	 * StringIndexOutOfBoundsException.
	 */
	public static long thisDateStartTimeInMiliSecond(String todayDate) 
	{
		String todayStartString=todayDate.substring(6, 10)+"-"+
				todayDate.substring(3, 5)+"-"+todayDate.substring(0, 2) + " "+"00:00:00";	
		long todayStartLong =  DateUtils.convertDateToTimeInMilliSeconds(todayStartString);
		return todayStartLong;
	}

	public static long thisDateEndTimeInMiliSecond(String todayDate) 
	{
		String todayEndString=todayDate.substring(6, 10)+"-"+
				todayDate.substring(3, 5)+"-"+todayDate.substring(0, 2) + " "+"23:59:59";	
		long todayEndLong =  DateUtils.convertDateToTimeInMilliSeconds(todayEndString);
		return todayEndLong;
	}

	/**
	 * Keeps year and month from the dd?MM?yyyy input and forces day 01 at midnight.
	 */
	public static long mtdStartDateTimeInMilisecond(String todayDate) 
	{
		String mtdStartString=todayDate.substring(6, 10)+"-"+
		todayDate.substring(3, 5)+"-"+"01" + " "+"00:00:00";	
		long mtdStartLong = DateUtils.convertDateToTimeInMilliSeconds(mtdStartString);
		return mtdStartLong;
	}

	/**
	 * Builds the same end-of-day instant, 23:59:59, as thisDateEndTimeInMiliSecond.
	 */
	public static long mtdEndDateTimeInMilisecond(String todayDate) 
	{
		String mtdEndString=todayDate.substring(6, 10)+"-"+
				todayDate.substring(3, 5)+"-"+todayDate.substring(0, 2) + " "+"23:59:59";	
		long mtdEndLong = DateUtils.convertDateToTimeInMilliSeconds(mtdEndString);
		return mtdEndLong;
	}

	/**
	 * The month characters at indexes 3-5 must be numeric, or Integer.parseInt throws
	 * NumberFormatException. The result is mtdStartDate moved back one calendar month.
	 */
	public static long lmtdStartDateTimeInMilisecond(String todayDate, long mtdStartDate) 
	{
		String monthData=todayDate.substring(3, 5);
		long lmtdStartLong= DateUtils.getPreviuosMonthWRTTimeGivenInMilliSeconds(mtdStartDate,Integer.parseInt(monthData));
		return lmtdStartLong;
	}
	
	/**
	 * An end date on the 31st moved into a 30-day month becomes the 30th at 23:59:59, because of
	 * Calendar's clamping.
	 */
	public static long lmtdEndDateTimeInMilisecond(String todayDate, long mtdEndDate) 
	{
		String monthData=todayDate.substring(3, 5);
		long lmtdEndLong= DateUtils.getPreviuosMonthWRTTimeGivenInMilliSeconds(mtdEndDate,Integer.parseInt(monthData));
		return lmtdEndLong;
	}
	
	/**
	 * A parse failure prints the stack trace and returns 0.
	 */
	public static long convertYYYYMMDDHHMMSStoMilisecond(String timeInYYYYMMDDHHMMSS) {
		
		long timeInMilisecond = 0;
		
		Calendar c1 = Calendar.getInstance();
		
		try {
			c1.setTime(new SimpleDateFormat("yyyyMMddHHmmss").parse(timeInYYYYMMDDHHMMSS));
			
			timeInMilisecond = c1.getTimeInMillis();
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return timeInMilisecond;
	}

	/**
	 * Six labels, newest first, starting with the current month; "MMMM" gives the full month name
	 * in the default locale. Since the instant is never 0, the placeholder is never returned.
	 */
	public static List<String> getLastSixMonthsName() {
		List<String> lastSixMonthList = new ArrayList<String>(6);
		
		Calendar calendar = Calendar.getInstance();
		
		lastSixMonthList.add( convertTimeInMilliSecondsToDate(calendar.getTimeInMillis(), "yyyy-MMMM"));
		calendar.add(Calendar.MONTH, -1);
		lastSixMonthList.add( convertTimeInMilliSecondsToDate(calendar.getTimeInMillis(), "yyyy-MMMM"));
		calendar.add(Calendar.MONTH, -1);
		lastSixMonthList.add( convertTimeInMilliSecondsToDate(calendar.getTimeInMillis(), "yyyy-MMMM"));
		calendar.add(Calendar.MONTH, -1);
		lastSixMonthList.add( convertTimeInMilliSecondsToDate(calendar.getTimeInMillis(), "yyyy-MMMM"));
		calendar.add(Calendar.MONTH, -1);
		lastSixMonthList.add( convertTimeInMilliSecondsToDate(calendar.getTimeInMillis(), "yyyy-MMMM"));
		calendar.add(Calendar.MONTH, -1);
		lastSixMonthList.add( convertTimeInMilliSecondsToDate(calendar.getTimeInMillis(), "yyyy-MMMM"));
		
		return lastSixMonthList;
	}
	
	public static String getPreviousDayDate()
	{
		DateFormat dateFormat = new SimpleDateFormat("ddMMyyyy");
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -1);
		return dateFormat.format(cal.getTime());
	}

	/**
	 * Both bounds are strict: the parsed instant must lie before now and after now minus 3 days.
	 * With a day-only pattern the parsed time is midnight, so today and the two previous days
	 * pass, but the day three back fails, because its midnight falls before now minus 72 hours.
	 * Any exception gives false.
	 */
	public static boolean checkDateRange(String dateToValidate, String dateFormat){
		
		boolean flag = false;
		try{
			
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
			
			Date date = sdf.parse(dateToValidate);
			
			Calendar previousDateCal = Calendar.getInstance();
			previousDateCal.add(Calendar.DATE, -3);
			
			Calendar currentDateCal = Calendar.getInstance();
			currentDateCal.add(Calendar.DATE, 0);
			
			if(date.before(currentDateCal.getTime()) && date.after(previousDateCal.getTime()))
				flag = true;
			
		}catch(Exception e){
			System.out.println("Error in parsing :"+e);
		}
		return flag;
	}
	
	/**
	 * Same check with a chosen number of days; a negative range puts the lower bound after now, so
	 * nothing can pass.
	 */
	public static boolean checkDateRange(String dateToValidate, String dateFormat, int range){
		
		boolean flag = false;
		try{
			
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
			
			Date date = sdf.parse(dateToValidate);
			
			Calendar previousDateCal = Calendar.getInstance();
			previousDateCal.add(Calendar.DATE, -range);
			
			Calendar currentDateCal = Calendar.getInstance();
			currentDateCal.add(Calendar.DATE, 0);
			
			if(date.before(currentDateCal.getTime()) && date.after(previousDateCal.getTime()))
				flag = true;
			
		}catch(Exception e){
			System.out.println("Error in parsing{Date :"+dateToValidate+"|Format :"+dateFormat+"|Range :"+range+"} :"+e);
		}
		return flag;
	}
	
	/**
	 * Formats today as MM-dd-yyyy and parses it back, so both calendars sit at midnight and only
	 * year, month and day are compared.
	 */
	public static int getAge(String dateOfBirth){
		int age = 0;
		try{
			DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
			
			Date date = new Date();
			
			String currentDate = dateFormat.format(date);
			Calendar cal1 = new GregorianCalendar();
			Calendar cal2 = new GregorianCalendar();
			int factor = 0;
			
			Date date1 = new SimpleDateFormat("MM-dd-yyyy").parse(dateOfBirth); 
			Date date2 = new SimpleDateFormat("MM-dd-yyyy").parse(currentDate); 
			
			cal1.setTime(date1);
			cal2.setTime(date2);
			
			// Subtracts one year when this year's birthday has not been reached yet: a birth
			// month-day of 06-15 checked on 06-14 gives the year difference minus one. A 02-29
			// birthday counts on 03-01 in non-leap years.
			if(cal2.get(Calendar.MONTH) < cal1.get(Calendar.MONTH) || (cal2.get(Calendar.MONTH) == cal1.get(Calendar.MONTH)
					&& cal2.get(Calendar.DAY_OF_MONTH) < cal1.get(Calendar.DAY_OF_MONTH)))
			    factor = -1;
			
			age = cal2.get(Calendar.YEAR)- cal1.get(Calendar.YEAR)+ factor;
		}
		catch(ParseException e){
			// An unparseable date of birth gives age 0 instead of an exception.
			age = 0;
			System.out.println("Error in parsing Age{DOB : "+dateOfBirth+"} :"+e);
		}
		return age;
	}

	/**
	 * Moving back two months, then setting day 1, gives a window of the current month plus the two
	 * before it; only the date is formatted, so the time is fixed to midnight.
	 */
	public static String getLastQuarterStartDate() {
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date myDate = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(myDate);
		calendar.add(Calendar.MONTH, -2);  // Indicates three months
		calendar.set(Calendar.DAY_OF_MONTH, 1);  // Gets the first day of the month
		Date lastQuarterStartDate = calendar.getTime();
		return dateFormat.format(lastQuarterStartDate) + " 00:00:00";
	}
	
	public static String getCurrentEndOfDay(){

		String currentEOD = DateUtils.convertTimeInMilliSecondsToDate(System.currentTimeMillis(),"yyyy-MM-dd");
		
		return currentEOD + " 23:59:59";

	}
	
	/**
	 * Non-numeric or null input throws NumberFormatException from Long.parseLong.
	 */
	public static String formatDate(String timeStamp){
		return formatDate(Long.parseLong(timeStamp));
	}
	
	/**
	 * Unlike the convert methods, 0 has no placeholder here and formats as the epoch's date.
	 */
	public static String formatDate(long timeStamp){
		Date date = new Date(timeStamp);
		SimpleDateFormat sdate = new SimpleDateFormat("yyyy-MM-dd");
		return sdate.format(date);
	}
	
	public static String formatDate(String timestamp, String pattern){
		return formatDate(Long.parseLong(timestamp), pattern);
	}
	
	public static String formatDate(long timestamp, String pattern){
		return formatDate(new Date(timestamp), pattern);
	}
	
	public static String formatDate(Date date, String pattern){
		SimpleDateFormat sdate = new SimpleDateFormat(pattern);
		return sdate.format(date);
	}
	
	public static String getNowASYYYYMMDDHHmmss(){
		return formatDate(new Date(), "yyyyMMddHHmmss");
	}
	
	public static String getLastSixMonths(){
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date myDate = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(myDate);
		calendar.add(Calendar.MONTH, -5);  // Indicates six months
		calendar.set(Calendar.DAY_OF_MONTH, 1);  // Gets the first day of the month
		Date lastQuarterStartDate = calendar.getTime();
		return dateFormat.format(lastQuarterStartDate) + " 00:00:00";
	}
	
	/**
	 * The window covers months + 1 calendar months including the current one, so 2 matches
	 * getLastQuarterStartDate and 5 matches getLastSixMonths.
	 */
	public static String getLastMinMonths(int months){
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date myDate = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(myDate);
		calendar.add(Calendar.MONTH, -months);
		calendar.set(Calendar.DAY_OF_MONTH, 1);  // Gets the first day of the month
		Date lastQuarterStartDate = calendar.getTime();
		return dateFormat.format(lastQuarterStartDate) + " 00:00:00";
	}
	

}
