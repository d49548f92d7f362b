/*
 * RelativeLayout that, on each measure pass, compares the root view's height with the height of
 * the window's visible display frame and passes a boolean to an optional listener before measuring
 * normally. The listener fires on every measure pass, even when nothing changed, so callers must
 * tolerate repeated identical values.
 */
package com.garsavel.kmshopandroid.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomRelativeLayout extends RelativeLayout {
    private OnSizeChangedListener listener;

    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Rect rect = new Rect();
        this.getWindowVisibleDisplayFrame(rect);
        int oldHeight = getRootView().getHeight();

        // The height comes from the rectangle that getWindowVisibleDisplayFrame filled in.
        int newHeight = rect.bottom - rect.top;
        // 可见区域比根视图矮四分之一以上时视为软键盘弹出
        if (listener!=null) {
            // Example: root 2000 px and visible frame 1400 px gives 600 > 500, so true; 1900 px
            // gives 100, so false.
            if(oldHeight - newHeight > oldHeight / 4){
                listener.onSizeChanged(true);
            }else{
                listener.onSizeChanged(false);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener){
        this.listener = listener;
    }
    public interface OnSizeChangedListener{
        void onSizeChanged(boolean show);
    }

}
