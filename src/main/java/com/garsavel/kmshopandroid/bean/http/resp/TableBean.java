/*
 * Generic Simple XML mapping for a table element whose repeated row children are gathered into one
 * list. Setting strict=false lets unknown elements be skipped instead of failing the parse.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 提示： 如果转换对象为空 ， 则确认该对象的字段名称是否一致
 */
@Root(name = "table", strict = false)
public class TableBean<T> {

    /**
     * With inline=true the row elements sit directly under table, with no wrapping list element.
     */
    @ElementList(entry = "row", inline = true)
    public ArrayList<T> row;


    @Override
    public String toString() {
        return "TableBean{" +
                "row=" + row +
                '}';
    }
}
