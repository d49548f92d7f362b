/*
 * Carries a list of EventGoodBean items that starts as an empty ArrayList, never null.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.EventGoodBean;

import java.util.ArrayList;
import java.util.List;

public class RectionReturnEvent {

    public List<EventGoodBean> datas = new ArrayList<>();
}
