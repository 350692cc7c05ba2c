/*
 * Keeps timestamps in SpHelper preferences under caller keys and compares them to now in
 * Constants.ZONE_ID. A key is written by storeCurrentDate or saveCurrentDate, which store the same
 * epoch millis, and later checked by isSameDayAsToday or isWithinDayCount. Both checks return
 * false for an unset key (stored 0) or a stored time at or after now.
 */
package com.evlaza.unitygame.utils;

import com.evlaza.common.core.Constants;
import com.evlaza.common.utils.model.SpHelper;
import com.evlaza.unitygame.app.network.UserAgentInterceptor;

import org.threeten.bp.Instant;
import org.threeten.bp.ZonedDateTime;

/**
 * Date Utils
 */
public final class DateUtils {

  /**
   * if current date is same with the stored date return true, otherwise return false
   */
  public static boolean isSameDayAsToday(String key) {
    long storedTimeMillis = SpHelper.getLong(key, 0L);
    if (storedTimeMillis == 0) {
      return false;
    }
    ZonedDateTime storedDate = ZonedDateTime.ofInstant(Instant.ofEpochMilli(storedTimeMillis), Constants.ZONE_ID);
    ZonedDateTime currentDate = ZonedDateTime.now(Constants.ZONE_ID);
    boolean result = currentDate.isAfter(storedDate);
    if (result) {
      // In debug builds a day shrinks to a ten-minute window: stored 14:05 and now 14:09 match,
      // but now 14:10 does not.
      if (UserAgentInterceptor.DEBUG) {
        result = currentDate.getYear() == storedDate.getYear()
            && currentDate.getMonthValue() == storedDate.getMonthValue()
            && currentDate.getDayOfMonth() == storedDate.getDayOfMonth()
            && currentDate.getHour() == storedDate.getHour()
            && isSameTensBucket(currentDate.getMinute(), storedDate.getMinute());
      } else {
        result = currentDate.getYear() == storedDate.getYear()
            && currentDate.getMonthValue() == storedDate.getMonthValue()
            && currentDate.getDayOfMonth() == storedDate.getDayOfMonth();
      }
    }
    return result;
  }

  public static boolean isWithinDayCount(String key, long dayCount) {
    long storedTimeMillis = SpHelper.getLong(key, 0L);
    if (storedTimeMillis == 0) {
      return false;
    }
    ZonedDateTime firstDate = ZonedDateTime.ofInstant(Instant.ofEpochMilli(storedTimeMillis), Constants.ZONE_ID);
    ZonedDateTime lastDate = ZonedDateTime.now(Constants.ZONE_ID);
    boolean result = lastDate.isAfter(firstDate);
    if (result) {
      // Compares calendar days, not elapsed hours: stored 23:59 and now 00:01 next day differ by
      // 1, so dayCount 1 gives false and 2 gives true; dayCount 0 or less always gives false.
      result = lastDate.toLocalDate().toEpochDay() - firstDate.toLocalDate().toEpochDay() < dayCount;
    }
    return result;
  }

  public static void storeCurrentDate(String key) {
    SpHelper.putLong(key, Instant.now().toEpochMilli());
  }

  public static void saveCurrentDate(String key) {
    SpHelper.putLong(key, Instant.now().toEpochMilli());
  }

  /**
   * Same as a / 10 == b / 10 for minutes 0 to 59.
   */
  private static boolean isSameTensBucket(int a, int b) {
    return (a < 10 && b < 10)
        || ((a >= 10 && a < 20) && (b >= 10 && b < 20))
        || ((a >= 20 && a < 30) && (b >= 20 && b < 30))
        || ((a >= 30 && a < 40) && (b >= 30 && b < 40))
        || ((a >= 40 && a < 50) && (b >= 40 && b < 50))
        || ((a >= 50 && a < 60) && (b >= 50 && b < 60));
  }
}
