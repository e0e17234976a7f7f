/*
 * Formats epoch milliseconds and parses strings using two shared SimpleDateFormat instances, each
 * locked around every use since the class holds mutable state; also renders durations as text.
 * Parse failures print the trace and yield null, which the string2LongTime methods map to 0.
 */
package com.weldetec.gold.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateTimeUtils
{
  /**
   * Both formats are public and shared by all threads, so code outside this class must also
   * synchronize on them before use.
   */
  public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
  /**
     * 时长毫秒数
     */
    public static String formatDuring(long ms) {
        // Worked example: 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, so the result is
        // "1天1小时1分1秒"; 0 ms gives "0秒".
        long day = ms / (24 * 60 * 60 * 1000);
        long hour = (ms % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long minute = (ms % (60 * 60 * 1000)) / (60 * 1000);
        long second = (ms % (60 * 1000)) / 1000;

        StringBuilder sb = new StringBuilder("");

        // Day, hour and minute are each skipped when zero, independently, so 86460000 ms reads
        // "1天1分0秒"; seconds always appear.
        if(day > 0) {
            sb.append(day).append("天");
        }
        if(hour > 0) {
            sb.append(hour).append("小时");
        }
        if(minute > 0){
            sb.append(minute).append("分");
        }
        sb.append(second).append("秒");
        return sb.toString();
    }

  public static long getCurrentTimeInLong() {

    return System.currentTimeMillis();


  }

  public static String getCurrentTimeInString( ) {
    return getTime(getCurrentTimeInLong());
  }


  public static String getCurrentTimeInString( SimpleDateFormat dateFormat) {
    return getTime(getCurrentTimeInLong(), dateFormat);
  }

  public static String getTime(long time) {
    return getTime(time, dateTimeFormat);
  }

  public static String getTime(long time, SimpleDateFormat dateFormat) {
    synchronized (dateFormat) {
      return dateFormat.format(new Date(time));
    }
  }

  public static long string2LongTime(String dateTime)
  {
      // Uses the date-only format, so the result is local midnight of that day; DateFormat.parse
      // may ignore trailing text such as a time.
      if (StringUtils.isEmpty(dateTime)) {
          return 0;
      }
      // unparsable input yields 0 instead of a null dereference
      Date date = stringToDate(dateTime);
      return date != null ? date.getTime() : 0;
  }

  public static long string2LongTime2(String dateTime) {
    if (StringUtils.isEmpty(dateTime)) {
      return 0;
    }
    Date date = stringToDateTime(dateTime);
    return date != null ? date.getTime() : 0;
  }

  public static Date stringToDate(String strTime)
  {
      Date date = null;
      try
      {
          synchronized (dateFormat) {
              date = dateFormat.parse(strTime);
          }
      }
      catch (ParseException e)
      {
          e.printStackTrace();
      }

      return date;
  }

  /**
   * Formats a Date as "yyyy-MM-dd"; any exception is printed and the empty string is returned.
   */
  public static String stringToDateDetail(Date strTime)
  {
      String date = "";
      try
      {
          synchronized (dateFormat) {
              date = dateFormat.format(strTime);
          }
      }
      catch (Exception e)
      {
          e.printStackTrace();
      }

      return date;
  }

  public static Date stringToDateTime(String data) {
    Date date = null;
    try {
      synchronized (dateTimeFormat) {
        date = dateTimeFormat.parse(data);
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return date;
  }

}
