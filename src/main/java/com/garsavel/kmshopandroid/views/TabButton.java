/*
 * Checkable TextView used as a tab: the checked flag picks the text color and the bottom compound
 * drawable, and a click can only turn it on, so unchecking is left to callers of
 * setChecked(false). updateIndicator applies color and drawable, onMeasure sizes the indicator,
 * and setChecked notifies a public listener and then a package-level one. Initial state and
 * checked color come from the tabTutton styleable; the unchecked color is the text color the view
 * had after its attributes were applied.
 */
package com.garsavel.kmshopandroid.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SoundEffectConstants;
import android.widget.Checkable;
import android.widget.TextView;

import com.garsavel.kmshopandroid.R;

/**
 * TabButton 实现RadioButton以及文字样式切换的效果。
 */

@SuppressLint("AppCompatCustomView")
public class TabButton extends TextView implements Checkable {


    private boolean checked;

    /**
     * Shared by both indicators, so the checked and unchecked bottom drawables always get the same
     * size.
     */
    Rect bounds = new Rect();

    ColorStateList checkedTextColor;
    ColorStateList uncheckedTextColor;

    Drawable checkedIndicator;
    /**
     * An empty GradientDrawable given the same bounds keeps the bottom drawable slot the same
     * height when unchecked, so the text does not shift between states.
     */
    Drawable uncheckedIndicator = new GradientDrawable();

    private Context context;

    /**
     * 2 dp converted to pixels at construction, e.g. 6 px at a density of 3.
     */
    int indicatorHeight;
    int rightInset;


    private boolean notifying; // 是否正在通知监听器
    private OnCheckedChangeListener onCheckedChangeListener; // 选中状态改变监听器
    private OnCheckedChangeListener onCheckedChangeWidgetListener; // 选中状态改变小部件监听器


    public TabButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setGravity(Gravity.CENTER);
        setClickable(true);
        setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.DIMEN_10PX));

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.tabTutton);

        // tab_checked gives the starting checked state, tab_checked_text_color the text color.
        checked = ta.getBoolean(R.styleable.tabTutton_tab_checked, false);

        checkedTextColor = ta.getColorStateList(R.styleable.tabTutton_tab_checked_text_color);
        // A missing tab_checked_text_color falls back to a fixed opaque color.
        if (checkedTextColor == null) checkedTextColor = ColorStateList.valueOf(0xff4aa4fa);

        ta.recycle();

        // Read after the super constructor applied the XML attributes, so it holds the view's own
        // text color.
        uncheckedTextColor = getTextColors();

        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());

        rightInset = getResources().getDimensionPixelOffset(R.dimen.DIMEN_20PX);

        checkedIndicator = context.getResources().getDrawable(R.drawable.shape_tab_indicator);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width is getWidth() minus rightInset; e.g. a 200 px tab with a 30 px inset gets a 170 x
        // 6 px indicator.
        bounds.set(0, 0, getWidth() - rightInset, indicatorHeight);
        updateIndicator();
    }


    /**
     * 更新指示器。
     */
    private void updateIndicator() {
        Drawable d;
        if (checked) {
            setTextColor(checkedTextColor);

            checkedIndicator.setBounds(bounds);
            d = checkedIndicator;
        } else {
            setTextColor(uncheckedTextColor);
            uncheckedIndicator.setBounds(bounds);
            d = uncheckedIndicator;
        }

        // setCompoundDrawables uses each drawable's own bounds, which is why the bounds are set
        // first.
        setCompoundDrawables(null, null, null, d);
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }


    @Override
    public void setChecked(boolean b) {
        if (this.checked != b) {
            this.checked = b;
            updateIndicator();
            refreshDrawableState();
            // A listener that calls setChecked on this button still changes the state and
            // indicator, but the flag stops a second round of callbacks.
            if (notifying) {
                return;
            }
            notifying = true;
            if (null != onCheckedChangeListener) {
                onCheckedChangeListener.onCheckedChanged2(this, this.checked);
            }
            if (null != onCheckedChangeWidgetListener) {
                onCheckedChangeWidgetListener.onCheckedChanged2(this, this.checked);
            }
            notifying = false;
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Toggling only ever checks, so clicking a checked tab leaves it checked.
        if (isChecked()) return;
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        // toggle runs before super.performClick, so click listeners already see the new state;
        // super returns false when no OnClickListener is set, and the click sound is then played
        // here.
        toggle();
        final boolean result = super.performClick();
        if (!result) {
            playSoundEffect(SoundEffectConstants.CLICK);
        }
        return result;
    }


    public void setOnCheckedChangeListener(
            OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Package-private; it is notified after the public listener.
     */
    void setOnCheckedChangeWidgetListener(
            OnCheckedChangeListener onCheckedChangeWidgetListener) {
        this.onCheckedChangeWidgetListener = onCheckedChangeWidgetListener;
    }

    /**
     * 选中状态改变监听器。
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged2(TabButton buttonView, boolean isChecked);
    }
}
