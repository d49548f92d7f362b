/*
 * Extends the shared screen callbacks with a batch id string that can be both set and read.
 */
package com.garsavel.kmshopandroid.view;

public interface BatchView extends BaseView {
        void setBatchId(String batchId);
        String getBatchId();
}
