/*
 * Builds and reads the timestamp strings used for chat display. Compact "yyyyMMddHHmmss" strings
 * taken from the current clock serve as default session, message and media ids. Stored "yyyy-MM-dd
 * HH:mm:ss" strings are parsed through a per-thread formatter by toDate, and that parse feeds both
 * showTime and friendlyTime. friendlyTime turns a stamp into relative text built from string
 * resources looked up by name through CSResUtil, so those resource names must exist at runtime.
 */
package org.weldania.lib.utils.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A helper class to manage datetime formating
 * 
 */
public class CSTimeUtils
{	
	/**
	 * SimpleDateFormat keeps mutable parse state, so each thread gets its own instance through
	 * ThreadLocal rather than sharing one across threads.
	 */
	private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() 
	{
		@Override
		protected SimpleDateFormat initialValue() 
		{
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		}
	};
	
	/**
	 * Per-thread "MM-dd" formatter, used by friendlyTime only for stamps more than ten local days
	 * old.
	 */
	private static final ThreadLocal<SimpleDateFormat> monthDayFormat = new ThreadLocal<SimpleDateFormat>() 
	{
		@Override
		protected SimpleDateFormat initialValue() 
		{
			return new SimpleDateFormat("MM-dd");
		}
	};	
	
    /**
     * Second resolution only: two calls within the same second return equal strings, and
     * CSSettingsManager uses this as the fallback session id.
     */
    public static String getDefaultSessionId() {
    	return getVoiceTimestamp();
    }

    public static String getMessageId() {
    	return getVoiceTimestamp();
    }    
    
    public static String getPictureTimestamp()
    {
    	return getVoiceTimestamp();
    }
    
    /**
     * A fresh formatter is built on each call; at 14:05:09 local time the result ends in "140509",
     * after the eight-digit date.
     */
    public static String getVoiceTimestamp()
    {
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
    	Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }
        
    public static String getDateTimestamp()
    {
    	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }    
    
	/**
	 * Returns the default display's width in raw pixels, the same way as CSUtils.getScreenWidth.
	 */
	public static int getScreenWidth(Context context)
	{
		DisplayMetrics dm = new DisplayMetrics(); 
		WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		manager.getDefaultDisplay().getMetrics(dm); 		
		return dm.widthPixels;
	}     
	
	/** Parses a "yyyy-MM-dd HH:mm:ss" string; returns null if it can not be parsed. */
	public static Date toDate(String sdate) 
	{
		// An unparseable string makes the ParseException fall through silently, so callers get
		// null and must check for it.
		Date date = null;
		try
		{
			date = dateFormater.get().parse(sdate);
		}
		catch (ParseException e) 
		{
		}
		return date;
	}	
	
	/**
	 * Returns true, meaning a time label should be shown, when either stamp is null or
	 * unparseable, or when mytime is more than 60 whole seconds after before. A 90000 ms gap gives
	 * 90 > 60, so true; exactly 60 s gives false; a mytime earlier than before gives a negative
	 * gap and false.
	 */
	public static Boolean showTime(String mytime, String before) 
	{
		Boolean b = true;
		if (mytime == null || before == null) 		
		{
			b = true;  
		}
		else
		{
	       	Date mydate = toDate(mytime);
			Date beforedate = toDate(before);
			if (mydate == null || beforedate == null)
				return true;
	
			long mytimeMillis = mydate.getTime();
			long beforetime = beforedate.getTime();
	        if ((mytimeMillis - beforetime) / 1000 > 60)
	        	b = true;
	        else
	        	b = false;	 		
		}
		
        return b;
	}	
	
	public static String friendlyTime(String sdate, Context ctx) 
	{
		// Unparseable input returns the literal "Unknown" without consulting resources.
		Date time = toDate(sdate);

		if (time == null)
		{
			return "Unknown";
		}
        
		String s = "";
		
		Calendar cal = Calendar.getInstance();
		
	    //判断是否是同一天
	    SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
	    // Both dates are formatted in the default time zone, so "today" means the same local
	    // calendar day.
	    String curDate = dayFormat.format(cal.getTime());
	    String paramDate = dayFormat.format(time);
	    
	    // Compares "yyyy-MM-dd", so only the same calendar day counts as today.
	    if(curDate.equals(paramDate))
	    {
	        // Whole hours elapsed, truncated: 1 h 59 min gives 1. Under one hour it falls to
	        // minutes, and under one minute it shows the clock time as HH:mm:ss.
	        int hour = (int)((cal.getTimeInMillis() - time.getTime()) /3600000);
	        if(hour == 0)
	        {
	        	long minites = (cal.getTimeInMillis() - time.getTime()) /60000;
	        	if (minites == 0)
	        	{
	                SimpleDateFormat formator = new SimpleDateFormat("HH:mm:ss");
	                s = formator.format(time);
	        	}
	        	else
	        		s = Math.max((cal.getTimeInMillis() - time.getTime()) /60000,1) + ctx.getString(org.weldania.lib.utils.utils.CSResUtil.getResofR(ctx).getString("appkefu_minuites_ago"));
	        }
	        else
	            s = hour + ctx.getString(org.weldania.lib.utils.utils.CSResUtil.getResofR(ctx).getString("appkefu_hours_ago"));
	        return s;
	    }

	    // Day numbers come from milliseconds shifted by the local zone offset, so day boundaries
	    // fall at local midnight.
	    long lt = (time.getTime() + cal.getTimeZone().getOffset(time.getTime()))/86400000;  
	    // days is the difference of local day numbers, so a stamp at 23:50 the previous day viewed
	    // at 00:10 gives days = 1 even though only 20 minutes passed.
	    long ct = (cal.getTimeInMillis() + cal.getTimeZone().getOffset(cal.getTimeInMillis()))/86400000;
	    int days = (int)(ct - lt);
	    
	    if(days == 0)
	    {
	    	int hour = (int)((cal.getTimeInMillis() - time.getTime()) /3600000);
	    	
	    	if (hour == 0)
	    		s = Math.max((cal.getTimeInMillis() - time.getTime()) /60000,1) + ctx.getString(org.weldania.lib.utils.utils.CSResUtil.getResofR(ctx).getString("appkefu_minuites_ago"));
	    	else
	            s = hour + ctx.getString(org.weldania.lib.utils.utils.CSResUtil.getResofR(ctx).getString("appkefu_hours_ago"));	    	
	    }
	    else if(days == 1)
	    {
	        // 1 day gives the yesterday text, 2 the day-before text, 3 to 10 the count plus "days
	        // ago" text, and more than 10 the MM-dd date. A negative days value, a stamp on a
	        // later day, matches no branch and returns "".
	        s = ctx.getString(org.weldania.lib.utils.utils.CSResUtil.getResofR(ctx).getString("appkefu_yestoday"));
	    }
	    else if(days == 2)
	    {
	        s = ctx.getString(org.weldania.lib.utils.utils.CSResUtil.getResofR(ctx).getString("appkefu_the_day_before_yestoday"));
	    }
	    else if(days > 2 && days <= 10)
	    {
	        s = days + ctx.getString(org.weldania.lib.utils.utils.CSResUtil.getResofR(ctx).getString("appkefu_days_ago"));
	    }
	    else if(days > 10)
	    {
	        s = monthDayFormat.get().format(time);
	    }
	    return s;
    }	
	
		
}
