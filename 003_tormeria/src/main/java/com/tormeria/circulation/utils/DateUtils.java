/*
 * Formats, parses and shifts java.util.Date values with SimpleDateFormat and Calendar, and moves
 * to java.time only for week numbers and weekday moves. Every formatting method ends in
 * formatDate(Date, String). Every parse ends in tryParse: parseDate(String) tries it across a list
 * of patterns, and strictParse turns its null into an exception. Each call builds its own
 * formatter or Calendar, and the static fields are constants.
 */
package com.tormeria.circulation.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAdjuster;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date helpers in the JVM time zone: days as yyyy-MM-dd, times as yyyy-MM-dd HH:mm:ss, weekday 0 = Sunday, week numbers as MySQL %u; a null date formats to null.
 */
public class DateUtils {

    private static final String YYYY_MM_DD = "yyyy-MM-dd";
    private static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    /**
     * Tried in this order, and tryParse rejects a partial match. So text shaped like yyyy-MM-dd
     * HH:mm fails both patterns that need seconds and is then taken by the third pattern.
     */
    private static final String[] PARSE_PATTERNS = {YYYY_MM_DD_HH_MM_SS, "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm",
            YYYY_MM_DD, "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "yyyyMMddHHmmss", "yyyyMMdd"};

    /**
     * Weeks start on Monday, and week 1 is the first week with at least four days in the year.
     * Days before that week get week 0.
     */
    private static final WeekFields MYSQL_WEEK = WeekFields.of(DayOfWeek.MONDAY, 4);

    private DateUtils() {
    }

    public static String getDate() {
        return getDate(YYYY_MM_DD);
    }

    /**
     * pattern is any SimpleDateFormat pattern, and an invalid one makes the constructor throw
     * IllegalArgumentException.
     */
    public static String getDate(String pattern) {
        return formatDate(new Date(), pattern);
    }

    public static String getDateTime() {
        return getDate(YYYY_MM_DD_HH_MM_SS);
    }

    public static String formatDate(Date date) {
        return formatDate(date, YYYY_MM_DD);
    }

    public static String formatDate(Date date, String pattern) {
        // SimpleDateFormat keeps mutable state while it formats and parses, so each call makes a
        // new instance instead of sharing one between threads. Output is in the JVM default time
        // zone.
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    public static String formatDateTime(Date date) {
        return formatDate(date, YYYY_MM_DD_HH_MM_SS);
    }

    public static String getYMD(Date date) {
        return formatDate(date, YYYY_MM_DD);
    }

    public static String getDateString(Date date) {
        return formatDate(date, YYYY_MM_DD_HH_MM_SS);
    }

    public static Date getThisDateTime(Date date) {
        // Drops the milliseconds by integer division and then multiplication, so 1234567 ms
        // becomes 1234000 ms.
        return date == null ? null : new Date(date.getTime() / 1000 * 1000);
    }

    public static Integer getDateTimeStamp(Date date) {
        // Seconds since the epoch, so 1234567 ms gives 1234.
        return date == null ? null : (int) (date.getTime() / 1000);
    }

    public static Date getDateByTimeStampSecond(Long seconds) {
        // The reverse of getDateTimeStamp: 1234 seconds gives 1234000 ms.
        return seconds == null ? null : new Date(seconds * 1000);
    }

    public static Date parseDate(String text, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Non-lenient, so a month of 13 throws ParseException instead of rolling into the next
        // year. parse(String) here accepts trailing text after a match, which tryParse does not.
        format.setLenient(false);
        return format.parse(text);
    }

    public static Date parseDate(String text) {
        // Null or blank input gives null, not an exception.
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        for (String pattern : PARSE_PATTERNS) {
            Date date = tryParse(text.trim(), pattern);
            if (date != null) {
                return date;
            }
        }
        // Reached only when no pattern consumed the whole trimmed text. The message carries the
        // input as it was given.
        throw new IllegalArgumentException("无法解析的日期：" + text);
    }

    public static Date parseYMDDate(String text) {
        // Removes every '-' and '/' first, so the dashed, slashed and compact day shapes all go
        // through one pattern. Any time part is left over after the day, so the parse fails and
        // strictParse throws.
        return strictParse(text == null ? null : text.replaceAll("[-/]", ""), "yyyyMMdd");
    }

    public static Date parseY_M_DDate(String text) {
        return strictParse(text, YYYY_MM_DD);
    }

    public static Date parseFullFormatDate(String text) {
        return strictParse(text, YYYY_MM_DD_HH_MM_SS);
    }

    /**
     * Length of the month that holds date, from 28 to 31. date must not be null, because
     * Calendar.setTime reads it.
     */
    public static Integer getDaysOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns one day string for each day of date's month, in order, so a 30-day month gives 30
     * entries. Setting DAY_OF_MONTH on the same Calendar keeps the year, the month and the time of
     * day. The loop never goes past the maximum it read first, so the month never rolls over.
     */
    public static List<String> dayReport(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> result = new ArrayList<>(days);
        for (int day = 1; day <= days; day++) {
            calendar.set(Calendar.DAY_OF_MONTH, day);
            result.add(formatDate(calendar.getTime(), YYYY_MM_DD));
        }
        return result;
    }

    public static Date addDay(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    public static Date addHours(Date date, int hours) {
        return add(date, Calendar.HOUR_OF_DAY, hours);
    }

    public static Date addMinutes(Date date, int minutes) {
        return add(date, Calendar.MINUTE, minutes);
    }

    public static Integer getWeekDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar numbers Sunday as 1 and Saturday as 7, so subtracting 1 gives Sunday 0 through
        // Saturday 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static Integer getWeekOfYearByDate(Date date) {
        // The date is turned into local time first, so the week follows the calendar day in the
        // JVM zone.
        return toLocal(date).get(MYSQL_WEEK.weekOfYear());
    }

    public static Date getDayByDateInBoundary(Date date, DayOfWeek dayOfWeek) {
        // Moves to the given weekday inside the same Monday-to-Sunday week and keeps the time of
        // day. From a Wednesday, SUNDAY goes four days forward and MONDAY goes two days back.
        return toDate(toLocal(date).with(ChronoField.DAY_OF_WEEK, dayOfWeek.getValue()));
    }

    /**
     * Applies any TemporalAdjuster, such as TemporalAdjusters.firstDayOfMonth(), to the local
     * date-time. The time of day stays unless the adjuster changes it.
     */
    public static Date getDayByDateInBoundary(Date date, TemporalAdjuster adjuster) {
        return toDate(toLocal(date).with(adjuster));
    }

    /**
     * Calendar.add carries into larger fields, so adding 2 hours to 23:00 gives 01:00 on the next
     * day. A negative amount goes back in time.
     */
    private static Date add(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    private static Date strictParse(String text, String pattern) {
        // Null text counts as a failed parse, so null and badly formed input both end in the same
        // IllegalArgumentException.
        Date date = text == null ? null : tryParse(text.trim(), pattern);
        if (date == null) {
            throw new IllegalArgumentException("日期格式应为" + pattern + "：" + text);
        }
        return date;
    }

    private static Date tryParse(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        // On error this parse overload returns null instead of throwing. It also leaves the index
        // where reading stopped.
        Date date = format.parse(text, position);
        // The index must equal the text length, so input with trailing characters is rejected and
        // the next pattern gets its turn.
        return position.getIndex() == text.length() ? date : null;
    }

    private static LocalDateTime toLocal(Date date) {
        return LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
    }

    private static Date toDate(LocalDateTime dateTime) {
        // Uses the same zone as toLocal, so a round trip with no change keeps the instant, except
        // at a daylight-saving gap or overlap.
        return Date.from(dateTime.atZone(ZoneId.systemDefault()).toInstant());
    }
}
