/*
 * Stand-in for StandardCursor of the Newland POS OpenAPI SDK (not on Maven Central): the cursor
 * StandardSelection.query wraps around the standard parameters provider's rows. Only the
 * constructor the tree calls; it reads through to the wrapped cursor.
 */
package com.newland.pospp.openapi.contentproviders.payment;

import android.database.Cursor;
import android.database.CursorWrapper;

public class StandardCursor extends CursorWrapper {

    public StandardCursor(Cursor cursor) {
        super(cursor);
    }
}
