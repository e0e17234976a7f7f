/*
 * Builds the label lists for year, month, day and hour pickers, each entry a number followed by a
 * unit suffix. One lazily created instance keeps four lists. Every getter clears and refills its
 * own list, so a caller gets the same list object each time, and its contents change on the next
 * call of that getter. getDayList reads back labels shaped like those of getYearList and
 * getMounthList, dropping the last character of each before parsing.
 */
package com.weldetec.gold.ui.home.exchange;

import com.weldetec.gold.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateListProvider {

    private static DateListProvider instance;

    /**
     * Each list below belongs to one getter, which clears and refills it; the getter returns this
     * field itself, not a copy.
     */
    private List<String> yearList = new ArrayList<String>(10);
    private List<String> monthList = new ArrayList<String>(10);
    private List<String> dayList = new ArrayList<String>(10);
    private List<String> hourList = new ArrayList<String>(10);

    private DateListProvider() {

    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static DateListProvider getInstance() {
        if (instance == null) {
            instance = new DateListProvider();
        }
        return instance;
    }

    /**
     * Takes labels whose last character is a suffix, such as an entry of getYearList and "3  月";
     * after cutting that character and trimming, both must parse as integers or parseInt throws.
     */
    public List<String> getDayList(String year, String month) {
        dayList.clear();
        int days = -1;
        year = year.substring(0, year.length() - 1).trim();
        month = month.substring(0, month.length() - 1).trim();
        int dyear = Integer.parseInt(year);
        int dmonth = Integer.parseInt(month);
        // A month outside 1 to 12 leaves days at -1, so the loop adds nothing and an empty list is
        // returned.
        if (dmonth == 1 || dmonth == 3 || dmonth == 5 || dmonth == 7 || dmonth == 8 || dmonth
                == 10 || dmonth == 12) {
            days = 31;
        } else if (dmonth == 4 || dmonth == 6 || dmonth == 9 || dmonth == 11) {
            days = 30;
        } else if (dmonth == 2) {
            // Leap year rule: divisible by 4 but not by 100, unless also divisible by 400; a year
            // divisible by 400 gives 29, one divisible by 100 only gives 28.
            if (dyear % 4 == 0 && (dyear % 100 != 0 || dyear % 400 == 0)) {
                days = 29;
            } else {
                days = 28;
            }
        }
        // Labels run from 1 to days, e.g. "1  日" through "29  日" for a leap February.
        for (int i = 0; i < days; i++) {
            dayList.add((i + 1) + "  日");
        }
        return dayList;
    }

    /**
     * Returns whole-hour labels from begin to end inclusive; empty or null bounds default to 8 and
     * 19, which gives 12 entries.
     */
    public List<String> getHourList(String beginTime, String endTime) {
        hourList.clear();
        int begin = 0, end;

        if (StringUtils.isEmptyOrNull(beginTime)) {
            begin = 8;
        } else {
            String[] timeTemp = null;
            // Both the ASCII colon and the full-width colon are accepted; a start with neither
            // leaves timeTemp null and begin at 0.
            if (beginTime.contains(":")) {
                timeTemp = beginTime.split(":");
            } else if (beginTime.contains("：")) {
                timeTemp = beginTime.split("：");
            }
            if (timeTemp != null) {
                begin = Integer.parseInt(timeTemp[0]);
                if (timeTemp.length == 2) {
                    // Any minutes other than "00" round the start up to the next hour, so "9:30"
                    // starts at 9+1 = 10.
                    if (!timeTemp[1].equals("00")) {
                        begin += 1;
                    }
                }
            }
        }

        if (StringUtils.isEmptyOrNull(endTime)) {
            end = 19;
        } else {
            String[] timeTemp = null;
            if (endTime.contains(":")) {
                timeTemp = endTime.split(":");
            } else if (endTime.contains("：")) {
                timeTemp = endTime.split("：");
            } else {
                // no separator: the whole value is the hour
                timeTemp = new String[]{endTime};
            }
            // Minutes of the end time are ignored, so "17:45" ends at 17.
            end = Integer.parseInt(timeTemp[0]);
        }
        // An empty or inverted range becomes eight hours from begin, e.g. begin 10 and end 9 give
        // end 18, before the clamps below.
        if (begin >= end){
            end = begin + 8;
        }

        // A start past 15 is reset to 0, not clamped; with "16:00" and no end the list runs from 0
        // to 19.
        if (begin < 0 || begin > 15) {
            begin = 0;
        }
        // The end is capped at 23, e.g. "24:00" gives 23.
        if (end > 23) {
            end = 23;
        }

        for (int i = begin; i <= end; i++) {
            hourList.add(i + "  时");
        }
        return hourList;
    }

    /**
     * Always twelve labels, "1  月" to "12  月", in the form getDayList strips.
     */
    public List<String> getMounthList() {
        monthList.clear();
        for (int i = 0; i < 12; i++) {
            monthList.add((i + 1) + "  月");
        }
        return monthList;
    }

    public List<String> getYearList() {
        yearList.clear();
        // 2015 through next year inclusive, so the current year is always listed.
        for (int i = 0; i <= Calendar.getInstance().get(Calendar.YEAR) - 2014; i++) {
            // With current year Y, i runs from 0 to Y-2014, giving Y-2013 labels, the last being
            // Y+1.
            yearList.add((i + 2015) + "年");
        }
        return yearList;
    }
}
