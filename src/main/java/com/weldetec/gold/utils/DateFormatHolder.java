/*
 * Gives each thread its own "yyyy-MM-dd" SimpleDateFormat, built by initialValue on that thread's
 * first get(), so no locking is needed.
 */
package com.weldetec.gold.utils;

import java.text.SimpleDateFormat;

final class DateFormatHolder extends ThreadLocal<SimpleDateFormat>
{

  protected SimpleDateFormat createFormat() {
    return new SimpleDateFormat("yyyy-MM-dd");
  }

  @Override
  protected SimpleDateFormat initialValue() {
    return createFormat();
  }

}
