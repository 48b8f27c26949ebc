package com.briberel.goalalert.support;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class DateUtils {

  /**
   * These formatters are shared statics, and SimpleDateFormat is not thread-safe; call them from
   * one thread at a time.
   */
  private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", new Locale("nl_NL"));

  private static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("nl_NL"));

  private static SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", new Locale("nl_NL"));

  private static SimpleDateFormat databaseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("nl_NL"));

  private static SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", new Locale("nl_NL"));

  /**
   * Parses strings such as "Fri Mar 01 20:45:00 +0100 2019"; day and month names are parsed in
   * this formatter's locale.
   */
  private static SimpleDateFormat serverFormat = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy", new Locale("nl_NL"));

  private static List<String> dayNames;

  private static List<String> monthNames;

  /**
   * Returns the day name for the given index, where 1=Sunday, 2=Monday etc..
   *
   * @param index the index
   * @return the day name
   */
  public static String getDayName(int index) {
    // Index 0 is allowed and gives the empty first entry; any index outside 0..7 falls back to it.
    if (index > 7 || index < 0) {
      Log.e("f", "getDayOfWeek(" + index + ")");
      index = 0;
    }
    if (dayNames == null) {
      // The blank first entry lets index 1 map to Zondag without subtracting one.
      dayNames = Arrays.asList("", "Zondag", "Maandag", "Dinsdag", "Woensdag", "Donderdag", "Vrijdag", "Zaterdag");
    }
    return dayNames.get(index);
  }

  /**
   * Returns the month name for the given index, where 1=January, 2=February etc..
   *
   * @param index the index
   * @return the month name
   */
  public static String getMonthName(int index) {
    if (index > 12 || index < 0) {
      // The index is reset before logging, so the log always shows 0, not the bad value.
      index = 0;
      Log.e("f", "getMontOfYear(" + index + ")");
    }
    if (monthNames == null) {
      // The blank first entry lets index 1 map to januari, up to 12 for december.
      monthNames = Arrays.asList("", "januari", "februari", "maart", "april", "mei", "juni", "juli", "augustus", "september", "oktober",
        "november", "december");
    }
    return monthNames.get(index);
  }

  /**
   * Parses a server date as per {@link #serverFormat} and formats it as per {@link #displayFormat}.
   *
   * @param input the input date
   * @return the formatted result, or an empty string if parsing fails
   */
  public static String formatServerDateTime(String input) {
    try {
      // A null input is not caught here; only ParseException falls back to "".
      Timber.d(input);
      return displayFormat.format(serverFormat.parse(input));
    }
    catch (ParseException e) {
      Timber.e(e.toString());
      return "";
    }
  }

  /**
   * Parses a server date as per {@link #serverFormat} and formats it as per {@link #displayFormat}.
   *
   * @param input the input date
   * @return the formatted result, or an empty string if parsing fails
   */
  public static String formatDisplayDateTime(String input) {
    try {
      Timber.d(input);
      // Same conversion as formatServerDateTime, so both give the same result for the same input.
      return displayFormat.format(serverFormat.parse(input));
    }
    catch (ParseException e) {
      Timber.e(e.toString());
      return "";
    }
  }

  /**
   * Parses a date as per {@link #isoFormat} and formats it as per {@link #dayFormat}.
   *
   * @param input the input date
   * @return the formatted result, or an empty string if parsing fails
   */
  public static String formatIsoDate(String input) {
    try {
      Timber.d(input);
      // Example: "2019-03-01 20:45:00.000" gives "2019-03-01".
      return dayFormat.format(isoFormat.parse(input));
    }
    catch (ParseException e) {
      Timber.e(e.toString());
      return "";
    }
  }

  public static String formatDisplayDate(Date date) {
    return displayFormat.format(date);
  }
}
