package com.garsavel.kmshopandroid.events;

/**
 * @des 快称操作页面，用来定义对于快称功能  1新增商品，2编辑商品，3修改称的密码
 */

public class ScaleOperateEvent {
    /**
     * Only values 1 to 3 are listed in the class note, and nothing here enforces that range.
     */
    public int type;
}
