/*
 * Receives a success flag together with the sql and image version strings, all in one call.
 */
package com.garsavel.kmshopandroid.view;

/**
 *sql版本返回视图接口
 */
public  interface SqlVersionView{
    void sqlVersionService(boolean isSuccess,  String sqlVersion,  String imgVersion);
}
