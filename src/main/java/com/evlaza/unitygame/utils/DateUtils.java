package com.evlaza.unitygame.utils;

import com.evlaza.common.core.Constants;
import com.evlaza.common.utils.model.SpHelper;
import com.evlaza.unitygame.app.network.UserAgentInterceptor;

import org.threeten.bp.d_2;
import org.threeten.bp.s;
import org.threeten.bp.t.f_2;

/**
 * Date Utils
 */
public final class DateUtils {

  /**
   * if current date is same with the stored date return true, otherwise return false
   */
  public static boolean isSameDayAsToday(String key) {
    long storedTimeMills = SpHelper.getLong(key, 0L);
    if (storedTimeMills == 0) {
      return false;
    }
    s storedDate = s.M(d_2.q(storedTimeMills), Constants.ZONE_ID);
    s currentDate = s.K(Constants.ZONE_ID);
    boolean result = currentDate.k(storedDate);
    if (result) {
      if (UserAgentInterceptor.DEBUG) {
        result = currentDate.G() == storedDate.G()
            && currentDate.D() == storedDate.D()
            && currentDate.A() == storedDate.A()
            && currentDate.B() == storedDate.B()
            && isSameTensBucket(currentDate.C(), storedDate.C());
      } else {
        result = currentDate.G() == storedDate.G()
            && currentDate.D() == storedDate.D()
            && currentDate.A() == storedDate.A();
      }
    }
    return result;
  }

  public static boolean isWithinDayCount(String key, long dayCount) {
    long storedTimeMills = SpHelper.getLong(key, 0L);
    if (storedTimeMills == 0) {
      return false;
    }
    f_2 firstDate = s.M(d_2.q(storedTimeMills), Constants.ZONE_ID);
    f_2 lastDate = s.K(Constants.ZONE_ID);
    boolean result = lastDate.k(firstDate);
    if (result) {
      result = lastDate.n() - firstDate.n() < dayCount;
    }
    return result;
  }

  public static void storeCurrentDate(String key) {
    SpHelper.putLong(key, d_2.o().j());
  }

  public static void saveCurrentDate(String key) {
    SpHelper.putLong(key, d_2.o().j());
  }

  private static boolean isSameTensBucket(int a, int b) {
    return (a < 10 && b < 10)
        || ((a >= 10 && a < 20) && (b >= 10 && b < 20))
        || ((a >= 20 && a < 30) && (b >= 20 && b < 30))
        || ((a >= 30 && a < 40) && (b >= 30 && b < 40))
        || ((a >= 40 && a < 50) && (b >= 40 && b < 50))
        || ((a >= 50 && a < 60) && (b >= 50 && b < 60));
  }
}
