/*
 * Empty class with no fields or methods.
 */
package com.garsavel.kmshopandroid.bean;

public class BaseBranch {
}
