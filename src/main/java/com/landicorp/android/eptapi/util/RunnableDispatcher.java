/*
 * Package-private contract for handing off a Runnable, returning a boolean result.
 */
package com.landicorp.android.eptapi.util;

interface RunnableDispatcher {
  boolean dispatch(Runnable r);
}
