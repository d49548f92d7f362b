/*
 * Base for building one row of ContentValues that subclasses fill through mContentValues. insert
 * sends those values through a ContentResolver to the Uri the subclass supplies from uri().
 */
package com.newland.pospp.openapi.contentproviders;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

public abstract class AbstractContentValues {

    protected ContentValues mContentValues = new ContentValues();

    public AbstractContentValues() {}

    /**
     * @return 新建的uri
     */
    public Uri insert(ContentResolver contentResolver) {
        return contentResolver.insert(uri(), values());
    }

    /**
     * @return 返回uri
     */
    public abstract Uri uri();

    /**
     * Returns the field itself, so changes made through it show up in later insert calls.
     */
    public ContentValues values() {
        return mContentValues;
    }
}
