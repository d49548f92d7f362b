/*
 * Base class giving subclasses the Func operation flag and its two constants.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * 基本的 bean
 */
@SuppressWarnings("unchecked")
public class BaseBean implements Cloneable{
    public static final String FUNC_A = "A";
    public static final String FUNC_D = "D";
    public String Func;  // 操作标识位，A表示录单，D表示删除

}
