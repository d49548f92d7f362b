/*
 * Tests whether a raw screen coordinate falls inside a view's on-screen bounds; a null view
 * returns false.
 */
package com.garsavel.kmshopandroid.utils;

import android.view.View;

public class ViewTouchUtils {
    public static boolean isPointInView(View view, int xRaw, int yRaw) {
        if(view==null)
            return false;
        //获取view 在屏幕坐标系中的位置
        int x = 0;
        int y = 0;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        x = location[0];
        y = location[1];
        //得到 宽高
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        //判断坐标位置
       if(yRaw > y + height ||yRaw< y){
            return false;
        }else if(xRaw > x + width || xRaw < x){
            return false;
        }else{
            return true;
        }
    }

}
