/*
 * Reads the standard parameters provider through the shared URI and wraps the cursor it returns in
 * a StandardCursor.
 */
package com.newland.pospp.openapi.contentproviders.payment;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.newland.pospp.openapi.contentproviders.AbstractSelection;

public class StandardSelection extends AbstractSelection<StandardSelection> {

    @Override
    public Uri uri() {
        return StandardUris.uri;
    }

    public StandardCursor query(ContentResolver resolver) {
        Cursor cursor = resolver.query(uri(), null, null, null, null);
        // When the resolver returns a null cursor this method returns null, so callers must check
        // before reading.
        if (cursor == null) return null;
        return new StandardCursor(cursor);
    }
}
