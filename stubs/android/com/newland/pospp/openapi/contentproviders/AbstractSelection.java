/*
 * Stand-in for AbstractSelection of the Newland POS OpenAPI SDK (not on Maven Central): the base
 * of the content provider selections, typed by the subclass. Only uri(), which
 * StandardSelection implements.
 */
package com.newland.pospp.openapi.contentproviders;

import android.net.Uri;

public abstract class AbstractSelection<T extends AbstractSelection<T>> {

    public abstract Uri uri();
}
