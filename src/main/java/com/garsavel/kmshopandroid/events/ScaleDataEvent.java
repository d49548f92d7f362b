/*
 * Holds one scale reading, where weight starts as the text 0 and every other field starts at its
 * Java default.
 */
package com.garsavel.kmshopandroid.events;

public class ScaleDataEvent {
    public boolean isConnect ;//是否连接成功
    public String weight ="0";
    public String  price ;
    public String money ;
    public String  state ;
    public int operationType;//1称重二期用的
    public int pnet;
}
