/*
 * Holds one public string identifier; RetailIdsEntry wraps a list of these objects.
 */
package com.garsavel.kmshopandroid.bean.http.req.row;

public class Id {
    public String Id;
}
