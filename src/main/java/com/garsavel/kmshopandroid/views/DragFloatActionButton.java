/*
 * Floating action button the user can drag: onTouchEvent moves it by the finger's raw-coordinate
 * deltas and clamps it inside the screen below the status bar, while a touch that never moves far
 * enough still reaches the normal click handling. Screen and status bar sizes are read once in
 * init through ScreenUtils, which casts the context, so the view must be created with an Activity
 * context. The GestureDetector.OnGestureListener callbacks only return fixed values.
 */
package com.garsavel.kmshopandroid.views;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.garsavel.kmshopandroid.utils.ScreenUtils;

public class DragFloatActionButton extends FloatingActionButton implements GestureDetector.OnGestureListener {

    private GestureDetector gestureDetector;
    private int screenWidth;
    private int halfWidth;
    private int screenHeight;
    private int statusBarHeight;
    private int lastRawX;
    private int lastRawY;
    /**
     * Set once a move passes the threshold; it decides whether the gesture is consumed here
     * instead of ending as a click.
     */
    private boolean dragging;

    public DragFloatActionButton(Context context) {
        super(context);
        init();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        gestureDetector = new GestureDetector(getContext(), this);
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        halfWidth = screenWidth / 2;
        screenHeight = ScreenUtils.getScreenHeight(getContext());
        statusBarHeight = ScreenUtils.getStatusBarHeight((Activity) getContext());
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                // 让父控件及祖宗控件不要捕获触摸事件
                getParent().requestDisallowInterceptTouchEvent(true);
                // Raw positions are screen coordinates, so the deltas stay correct even though the
                // view itself moves under the finger.
                lastRawX = rawX;
                lastRawY = rawY;
                break;

            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // 松手时取消按压状态
                    setPressed(false);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                break;

            case MotionEvent.ACTION_MOVE:
                int dx = rawX - lastRawX;
                int dy = rawY - lastRawY;

                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                // Moves under 3 px are ignored without updating lastRawX/lastRawY, so small
                // jitters add up until they cross the threshold; dx=2, dy=2 gives sqrt(8)
                // truncated to 2 and is skipped.
                if (distance < 3) {
                    break;
                }
                dragging = true;
                float x = getX() + dx;
                float y = getY() + dy;

                // 检测是否到达边缘 左上右下
                x = x < 0 ? 0 : x > screenWidth - getWidth() ? screenWidth - getWidth() : x;
                // y is kept between statusBarHeight and screenHeight - getHeight(); e.g. with a
                // 1920 px screen and a 168 px button, a y of 1800 becomes 1752.
                y = y < statusBarHeight ? statusBarHeight : y + getHeight() > screenHeight ? screenHeight - getHeight() : y;
                setX(x);
                setY(y);

                lastRawX = rawX;
                lastRawY = rawY;
                break;
        }

        // While dragging, super never sees the move or up events, so no click fires; DOWN always
        // reaches super because dragging is false then, which is why UP has to clear the pressed
        // state it set.
        return dragging || super.onTouchEvent(event);

    }
}
