package com.garsavel.kmshopandroid.views.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Scroll wheel that shows a list of values and centres one of them: drag it up or down and it
 * settles on the nearest item, then tells the OnItemSelectedListener. In cyclic mode the list
 * wraps around.
 */
public class WheelPicker extends View {
    private static final int VISIBLE_ITEM_COUNT = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private List data = new ArrayList();
    private int itemHeight;
    private int scrollOffsetY;
    private int selectedItemPosition;
    private int currentItemPosition;
    private boolean cyclic;
    private float lastY;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        Paint.FontMetrics fm = paint.getFontMetrics();
        itemHeight = (int) ((fm.bottom - fm.top) * 1.8f);
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        if (selectedItemPosition >= this.data.size()) {
            selectedItemPosition = Math.max(0, this.data.size() - 1);
        }
        currentItemPosition = selectedItemPosition;
        scrollOffsetY = 0;
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    public void setSelectedItemPosition(int position) {
        position = Math.min(Math.max(position, 0), Math.max(data.size() - 1, 0));
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        selectedItemPosition = position;
        currentItemPosition = position;
        scrollOffsetY = 0;
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (Object o : data) {
            maxWidth = Math.max(maxWidth, paint.measureText(String.valueOf(o)));
        }
        int width = resolveSize((int) maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(itemHeight * VISIBLE_ITEM_COUNT + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = data.size();
        if (size == 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = -(fm.top + fm.bottom) / 2f;
        // The item under the centre line and the ones around it, shifted by the drag offset.
        int first = selectedItemPosition - scrollOffsetY / itemHeight - VISIBLE_ITEM_COUNT / 2 - 1;
        for (int i = 0; i < VISIBLE_ITEM_COUNT + 2; i++) {
            int position = first + i;
            int index = cyclic ? ((position % size) + size) % size : position;
            if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + (position - selectedItemPosition) * itemHeight + scrollOffsetY;
            paint.setColor(index == currentItemPosition ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(data.get(index)), centerX, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffsetY += (int) (event.getY() - lastY);
                lastY = event.getY();
                limitOffset();
                currentItemPosition = positionAt(scrollOffsetY);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Settles on the nearest item.
                int target = Math.round(scrollOffsetY / (float) itemHeight) * itemHeight;
                scroller.startScroll(0, scrollOffsetY, 0, target - scrollOffsetY, 200);
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffsetY = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) {
                settle();
            }
        }
    }

    private void limitOffset() {
        if (!cyclic) {
            int max = selectedItemPosition * itemHeight;
            int min = -(data.size() - 1 - selectedItemPosition) * itemHeight;
            scrollOffsetY = Math.min(Math.max(scrollOffsetY, min), max);
        }
    }

    private int positionAt(int offset) {
        int size = data.size();
        int position = selectedItemPosition - Math.round(offset / (float) itemHeight);
        return ((position % size) + size) % size;
    }

    private void settle() {
        selectedItemPosition = positionAt(scrollOffsetY);
        currentItemPosition = selectedItemPosition;
        scrollOffsetY = 0;
        invalidate();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, data.get(selectedItemPosition), selectedItemPosition);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
