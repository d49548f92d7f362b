/*
 * Fluent builder for the standard payment parameters. Each setter puts one named key into the
 * inherited content values and returns this, and uri() sends writes to the standard parameters
 * provider.
 */
package com.newland.pospp.openapi.contentproviders.payment;

import android.net.Uri;

import com.newland.pospp.openapi.contentproviders.AbstractContentValues;

public class StandardContentValues extends AbstractContentValues {

    public StandardContentValues setManagerPassword(String managerPassword) {
        mContentValues.put("ManagerPassword", managerPassword);
        return this;
    }

    public StandardContentValues setPrintPageCount(int printPageCount) {
        mContentValues.put("PrintPageCount", printPageCount);
        return this;
    }

    @Override
    public Uri uri() {
        return StandardUris.uri;
    }
}
