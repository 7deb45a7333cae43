/*
 * Formats, parses and compares dates and durations with SimpleDateFormat patterns, mostly the
 * FORMAT_STYLE constants. Each method builds its own SimpleDateFormat, so no formatter is shared
 * between threads. All methods use the device's default time zone except
 * getStringNowDateInShanghai. formatDate, convertToDate and convertToDateShort let ParseException
 * escape, while the timestamp and comparison helpers log it and return zero values.
 */
package com.symemex.libcore.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期工具类
 *
 */
public class DateUtils {
    /**
     * Default pattern, used by getStringNowDate, by stampToStringDate when no pattern is given,
     * and by the second and minute comparisons.
     */
    public static final String FORMAT_STYLE_1 = "yyyy-MM-dd HH:mm:ss";

    public static final String FORMAT_STYLE_2 = "yyyy-MM-dd HH:mm";

    public static final String FORMAT_STYLE_3 = "yyyyMMddHHmmss";

    public static final String FORMAT_STYLE_4 = "yyyy年MM月dd日";

    public static final String FORMAT_STYLE_5 = "MM月dd日 HH:mm";

    public static final String FORMAT_STYLE_6 = "yyyy-MM-dd";

    public static final String FORMAT_STYLE_7 = "MMdd";

    public static final String FORMAT_STYLE_8 = "MM月dd日";

    public static final String FORMAT_STYLE_9 = "yyyyMMdd";

    public static final String FORMAT_STYLE_10 = "HH:mm";

    public static final String FORMAT_STYLE_11 = "HH:mm:ss";

    public static final String FORMAT_STYLE_12 = "yyyy-MM-dd HH:mm:ss SSS";

    public static final String FORMAT_STYLE_13 = "HHmmss";


    public static Date getNowDate() {
        Date currentTime = new Date();
        return currentTime;
    }

    /**
     * 获取当前日期，默认格式 FORMAT_STYLE_1：yyyy-MM-dd HH:mm:ss
     *
     * @return
     */
    public static String getStringNowDate() {
        Date currentTime = new Date();
        // SimpleDateFormat holds mutable parse state and is not thread-safe, hence a fresh
        // instance on each call.
        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_STYLE_1);
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /**
     * 获取当前时间， 格式自定义
     *
     * @param dateFormater 自定义格式
     * @return
     */
    public static String getStringNowDate(String dateFormater) {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormater);
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    /**
     * 获取上海时区当前日期
     * @return
     */
    public static String getStringNowDateInShanghai() {
        //获取上海时区 时间
        SimpleDateFormat shanghaiSimpleDataFormat = new SimpleDateFormat(FORMAT_STYLE_1);
        shanghaiSimpleDataFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));

        Date currentTime = new Date();
        try {
            // Formatting and reparsing in the same zone gives back the same instant, truncated to
            // whole seconds. The final format therefore prints the current Shanghai wall-clock
            // time without shifting it.
            currentTime = shanghaiSimpleDataFormat.parse(shanghaiSimpleDataFormat.format(currentTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (shanghaiSimpleDataFormat.format(currentTime));
    }

    /**
     * 时间、日期格式转换
     *
     * @param dateString    要转换的时间、日期
     * @param stYleFrom     转换的格式
     * @param styleTo       目标格式
     * @return
     * @throws Exception
     */
    public static String formatDate(String dateString, String stYleFrom, String styleTo) throws Exception {
        // Parse and output patterns are independent, so FORMAT_STYLE_3 input can be written out as
        // FORMAT_STYLE_6. A ParseException reaches the caller.
        Date date = DateUtils.convertToDate(dateString, stYleFrom);
        SimpleDateFormat formatter = new SimpleDateFormat(styleTo);
        return formatter.format(date);
    }


    /**
     * 将字符串日期转为时间戳
     *
     * @param datetime 日期字符串
     * @param pattern  时间格式
     * @return
     */
    public static long stringDateToStamp(String datetime, String pattern) {

        long time = 0;
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            // Yields epoch milliseconds read in the default zone. A parse failure leaves 0, which
            // is the same value as the epoch itself.
            time = format.parse(datetime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 将时间戳转为字符串日期
     *
     * @param timestamp 时间戳
     * @param pattern   时间格式
     * @return
     */
    public static String stampToStringDate(String timestamp, String pattern) {
        // The literal text "null" is treated like an empty timestamp.
        if (TextUtils.isEmpty(timestamp) || "null".equals(timestamp)) {
            return "";
        }
        if (TextUtils.isEmpty(pattern)) {
            pattern = DateUtils.FORMAT_STYLE_1;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // The timestamp is read as milliseconds, and non-numeric text throws NumberFormatException
        // to the caller.
        Date date = new Date(Long.parseLong(timestamp));
        String str = format.format(date);

        return str;
    }

    /**
     * 时间、日期格式转换
     *
     * @param date    Date型日期
     * @param pattern 格式
     * @return
     */
    public static String convertToStringDate(Date date, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(date);
    }

    /**
     * 时间、日期格式转换，格式自定义
     *
     * @param dateString 字符串日期
     * @param pattern    时间日期格式
     * @return
     * @throws Exception
     */
    public static Date convertToDate(String dateString, String pattern) throws Exception {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        Date date = formatter.parse(dateString);
        return date;
    }

    /**
     * 字符串日期，默认格式 FORMAT_STYLE_6：yyyy-MM-dd
     *
     * @param dateString 字符串日期
     * @return
     * @throws Exception
     */
    public static Date convertToDateShort(String dateString) throws Exception {
        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_STYLE_6);
        Date date = formatter.parse(dateString);
        return date;
    }

    /**
     * 比较两个时间
     *
     * @param start 第一个时间
     * @param end   第二个时间
     * @return
     */
    public static int compareDate(Date start, Date end) {
        long t0 = start.getTime();
        long t1 = end.getTime();
        // The sign follows start minus end, so the result is negative when start is earlier.
        return Long.compare(t0, t1);
    }

	/**
	 * 比较两个时间戳间隔几秒
	 * @param startTime 时间字符串
	 * @param endTime
	 * @return
	 */
	public static int getSecondCompareStringDate(String startTime, String endTime) {
		SimpleDateFormat format = new SimpleDateFormat(DateUtils.FORMAT_STYLE_1);
		int sec = 0;
		try {
			java.util.Date now = format.parse(startTime);
			java.util.Date date = format.parse(endTime);

			// Computes end minus start, which is negative when end is earlier. Division truncates
			// toward zero, so 90.9 seconds gives 90.
			long sum = (date.getTime() - now.getTime())/1000;
			sec = (int) (sum);
			LogUtils.d("timeCompare :mins:" + sec);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return sec;
	}
    
    /**
     * 比较两个时间戳间隔几分钟
     * @param startTime 时间字符串
     * @param endTime
     * @return
     */
    public static int getMinCompareStringDate(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat(DateUtils.FORMAT_STYLE_1);
        int mins = 0;
        try {
            java.util.Date now = format.parse(startTime);
            java.util.Date date = format.parse(endTime);

            // Whole minutes, truncated: inputs 150 seconds apart give 2, and with the order
            // swapped give -2.
            long min = (date.getTime() - now.getTime())/(60 * 1000);
            mins = (int) (min);
            LogUtils.d("timeCompare :mins:" + mins);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return mins;
    }

    /**
     * 返回一个以 天，时，分，秒 为单位的时间差字符串
     *
     * @param str1
     * @param str2
     * @return
     */
    public static String getDistanceCompareStringDate(String str1, String str2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long day = 0;
        long minutes = 0;
        long hour = 0;
        long sec = 0;
        try {
            java.util.Date now = sdf.parse(str1);
            java.util.Date date = sdf.parse(str2);

            long l = now.getTime() - date.getTime();
            // Uses the absolute difference, so the argument order does not change the result.
            if (now.getTime() < date.getTime()) {
                l = date.getTime() - now.getTime();
            } else {
                l = now.getTime() - date.getTime();
            }
            //用l除以time(24小时*60分*60秒*1000毫秒)得到相差的天数
            day = l / (24 * 60 * 60 * 1000);
            //用l对一天的毫秒数取模得到不满一天的毫秒数，再除以小时制的一小时代表的毫秒数得到小时数
            hour = (l / (60 * 60 * 1000) - day * 24);
            //用l对1小时的毫秒数取模得到不满一小时的毫秒数，再除以60进制的一分钟代表的毫秒数得到分钟数
            minutes = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
            // Each unit subtracts the larger units already counted. For l = 90,061,000 ms this
            // gives day 1, hour 25-24=1, minutes 1501-1440-60=1 and sec 90061-86400-3600-60=1, so
            // "01天01时01分01秒". A parse failure leaves all four at 0.
            sec = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minutes * 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String str = "";
        // Each part is padded only to at least two digits, so 123 days prints as "123天".
        if (day < 10) {
            str = "0" + day + "天";
        } else {
            str = day + "天";
        }

        if (hour < 10) {
            str = str + "0" + hour + "时";
        } else {
            str = str + hour + "时";
        }

        if (minutes < 10) {
            str = str + "0" + minutes + "分";
        } else {
            str = str + minutes + "分";
        }

        if (sec < 10) {
            str = str + "0" + sec + "秒";
        } else {
            str = str + sec + "秒";
        }


        return str;
    }

    /**
     * @param str1
     * @param str2
     * @return
     */
    public static long getDistanceCompareStringDate1(String str1, String str2) {
        // Returns whole days of the absolute difference, so 47 hours gives 1. A parse failure
        // returns 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long day = 0;
        try {
            java.util.Date now = sdf.parse(str1);
            java.util.Date date = sdf.parse(str2);

            long l = now.getTime() - date.getTime();
            if (now.getTime() < date.getTime()) {
                l = date.getTime() - now.getTime();
            } else {
                l = now.getTime() - date.getTime();
            }
            //用l除以time(24小时*60分*60秒*1000毫秒)得到相差的天数
            day = l / (24 * 60 * 60 * 1000);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return day;
    }

    /**
     * 时间-转String（多少时_分_秒）：秒
     *
     * @param time
     * @return
     */
    public static String secToTime(int time) {
        // For 3725 seconds: hour 1, rest 125, minute 2 and second 5, which formats as "01时02分05秒".
        int hour = time / 3600;
        int rest = time % 3600;
        int minute = rest / 60;
        int second = rest % 60;
        if (hour > 0) {
            return String.format("%02d时%02d分%02d秒", hour, minute, second);
        }
        // Under an hour the hour field is dropped, so 125 seconds gives "02分05秒".
        return String.format("%02d分%02d秒", minute, second);
    }
    public static int compareDateIsIn5s(Date start, Date end) {
        // Returns 1 whenever start is less than 5000 ms after end, including any case where start
        // is before end, and 0 otherwise.
        long t = start.getTime() - end.getTime();
        return t < 5000 ? 1 : 0;
    }
}
