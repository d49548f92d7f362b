/*
 * Throws NullPointerException when the given value is null, otherwise does nothing.
 */
package com.landicorp.android.eptapi.util;

public final class Preconditions {
  public static <T> void requireNonNull(T value) {
    if (value == null) {
      throw new NullPointerException();
    }
  }
}
