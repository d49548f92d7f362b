/*
 * Horizontal tab bar that tracks one checked TabButton child at a time and draws a 1dp grey line
 * along its bottom edge. Children are wired up as they are added: the hierarchy listener gives
 * each TabButton an id and the shared CheckedWidgetListener, while addView records a button that
 * arrives already checked. When a button reports a check, the previously checked one is unchecked
 * under suppressCheckEvents so that call's own callback is ignored. The new id is then stored and
 * passed to the public OnCheckedChangeListener, and checkedId holds -1 while nothing is checked.
 */
package com.garsavel.kmshopandroid.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class TabLayout extends LinearLayout {

    Paint linePaint; // 线paint

    Rect lineRect;//线rect

    private OnCheckedChangeListener checkedChangeListener;

    private HierarchyChangeListener hierarchyListener;

    private TabButton.OnCheckedChangeListener checkedWidgetListener;

    /**
     * -1 means no tab is checked; otherwise it is the id of the child last recorded as checked,
     * which setChildChecked looks up with findViewById.
     */
    private int checkedId = -1;

    /**
     * Raised only around programmatic setChildChecked calls, so that if a TabButton reports that
     * change back, CheckedWidgetListener returns early instead of treating it as a user selection.
     */
    private boolean suppressCheckEvents = false;
    private Context context;

    public TabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init();
    }

    private void init() {
        setBackgroundColor(Color.WHITE);
        // LinearLayout, as a ViewGroup, skips onDraw by default; clearing this flag lets the
        // bottom line in onDraw be painted.
        setWillNotDraw(false);
        lineRect = new Rect();

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#d7d7d7"));

        // 创建一个默认监听器
        checkedWidgetListener = new CheckedWidgetListener();

        // 将监听器与TabButton绑定
        hierarchyListener = new HierarchyChangeListener();
        // Calls super directly so the internal listener is installed on this ViewGroup; it
        // attaches checkedWidgetListener to each TabButton added later.
        super.setOnHierarchyChangeListener(hierarchyListener);

    }

    /**
     * Does nothing when the id is not found in this view's subtree or belongs to a view that is
     * not a TabButton.
     */
    private void setChildChecked(int id, boolean checked) {
        View child = findViewById(id);
        if (child != null && child instanceof TabButton) {
            ((TabButton) child).setChecked(checked);
        }
    }

    //设置选中Id
    private void setCheckedId(@IdRes int id) {
        // The listener is called on every call, even when id equals the previous checkedId, as
        // when onFinishInflate reports the same id again.
        this.checkedId = id;
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(this, checkedId);
        }
    }


    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Runs before super.addView, so the hierarchy listener has not yet attached
        // checkedWidgetListener to this child, and a button that is already checked is recorded
        // here instead. Example: with tab A checked, adding a checked tab B silently unchecks A
        // and sets checkedId to B's id.
        if (child instanceof TabButton) {
            final TabButton button = (TabButton) child;
            if (button.isChecked()) {
                suppressCheckEvents = true;
                if (checkedId != -1) {
                    setChildChecked(checkedId, false);
                }
                suppressCheckEvents = false;
                // A button with no id gets one generated here, before super.addView, so the
                // selection recorded below is a real id.
                if (button.getId() == View.NO_ID) {
                    button.setId(View.generateViewId());
                }
                setCheckedId(button.getId());
            }
        }
        super.addView(child, index, params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One density-independent pixel converted to screen pixels, e.g. 3 px at a density of 3.0;
        // the line is drawn before super.onDraw and so before the children, which are painted
        // later in dispatchDraw.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics());
        lineRect.set(getLeft(), getHeight() - height, getRight(), getHeight());
        canvas.drawRect(lineRect, linePaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // During inflation addView may have recorded a checked child; this re-applies the checked
        // state to it with events suppressed and then reports the id to the listener once more.
        if (checkedId != -1) {
            suppressCheckEvents = true;
            setChildChecked(checkedId, true);
            suppressCheckEvents = false;
            setCheckedId(checkedId);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }


    /**
     * Shared by every TabButton child; the reporting button's id becomes checkedId whatever
     * isChecked value is passed in.
     */
    private class CheckedWidgetListener implements TabButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged2(TabButton buttonView, boolean isChecked) {
            if (suppressCheckEvents)
                return;  // 不需要处理event
            suppressCheckEvents = true;
            if (checkedId != -1) {
                setChildChecked(checkedId, false);  //取消之前的选中
            }
            suppressCheckEvents = false;
            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(TabLayout group, @IdRes int checkedId);
    }


    /**
     * Intercepts child additions and removals for this layout and passes both on to delegate when
     * one is set.
     */
    private class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
        private OnHierarchyChangeListener delegate;

        /**
         * Needed because View.generateViewId exists only from API level 17.
         */
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void onChildViewAdded(View parent, View child) {
            if (parent == TabLayout.this && child instanceof TabButton) {
                int id = child.getId();

                // a TabButton which didn't have ID?
                if (id == View.NO_ID) {
                    id = View.generateViewId();//那就生成一个ID呬
                    child.setId(id);
                }

                ((TabButton) child).setOnCheckedChangeWidgetListener(checkedWidgetListener);
            }

            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Detaching the listener stops a removed TabButton from reporting checks to this
            // layout.
            if (parent == TabLayout.this && child instanceof TabButton) {
                ((TabButton) child).setOnCheckedChangeWidgetListener(null);
            }

            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }
}
