package com.garsavel.kmshopandroid.utils;

/**
 * 功能描述:空holder
 */

public class EmptyHolder {

}
