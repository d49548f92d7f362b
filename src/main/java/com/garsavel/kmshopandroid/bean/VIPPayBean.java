/*
 * Declares an empty bean class with no fields or methods.
 */
package com.garsavel.kmshopandroid.bean;

public class VIPPayBean {
}
