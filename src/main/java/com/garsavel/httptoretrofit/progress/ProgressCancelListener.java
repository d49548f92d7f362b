/*
 * Called by ProgressHandler when the user cancels the progress dialog.
 */
package com.garsavel.httptoretrofit.progress;

public interface ProgressCancelListener {
    void onCancelProgress();
}
