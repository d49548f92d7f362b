/*
 * Single content URI shared by the standard parameter values and selection classes.
 */
package com.newland.pospp.openapi.contentproviders.payment;

import android.net.Uri;

class StandardUris {
    static final Uri uri = Uri.parse("content://com.newland.pospp.params.standard/standard_params");
}
