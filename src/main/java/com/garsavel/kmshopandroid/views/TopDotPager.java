/*
 * Home-screen header banner that inflates a layout holding a ViewPager, a ConvenientBanner and a
 * row of dot views. Images given to setImages are shown by the ConvenientBanner, which builds a
 * BannerHolder per page and turns pages every two seconds. Separately, ViewPager page changes
 * select the matching dot. Its touch listener clears autoScrollEnabled while a finger is down, and
 * the handler checks that flag before moving the pager to the page number in a message's what
 * field.
 */
package com.garsavel.kmshopandroid.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.garsavel.kmshopandroid.R;

import java.util.List;

/**
 * 首页头部广告条带点得viewpager
 */

public class TopDotPager extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private Context context;

    private ViewPager viewPager;
    private LinearLayout dotsContainer;
    private ConvenientBanner banner;

    public TopDotPager(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public TopDotPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);

    }

    public TopDotPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);

    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_top_gallery_home, this, true);
        viewPager = (ViewPager) findViewById(R.id.id_viewpager);

        // Keeps one page on each side of the current one alive, so adjacent pages are not
        // recreated on every swipe.
        viewPager.setOffscreenPageLimit(1);
        banner = (ConvenientBanner) findViewById(R.id.convenientBanner);
        dotsContainer = (LinearLayout) findViewById(R.id.layout_bottom);
        // Replaces the ViewPager's inflated layout params so it fills this RelativeLayout in both
        // directions.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(params);
        viewPager.setOnPageChangeListener(this);
        // Returning false leaves the touch unconsumed, so the ViewPager still scrolls; the
        // listener only pauses handler-driven paging between ACTION_DOWN and ACTION_UP or
        // ACTION_CANCEL.
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()//根据动作来执行代码
                ) {
                    case MotionEvent.ACTION_DOWN://按下时候

                        autoScrollEnabled = false;
                        break;


                    case MotionEvent.ACTION_CANCEL://滑动事件取消
                    case MotionEvent.ACTION_UP://弹起时
                        autoScrollEnabled = true;
                        break;
                }

                return false;
            }
        });
    }

    private OnItemClickListener itemClickListener;

    /**
     * Marks only the dot at position as selected and clears the rest; a position outside 0 to
     * childCount-1 leaves every dot cleared.
     */
    public void selectDot(int position) {
        int childCount = dotsContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i == position) {
                dotsContainer.getChildAt(i).setSelected(true);
            } else {
                dotsContainer.getChildAt(i).setSelected(false);
            }
        }
    }


    private boolean autoScrollEnabled = true;//true为开启自动播放，false为关闭。
    /**
     * Moves the ViewPager, with animation, to the page index carried in msg.what, but drops the
     * message while a touch is in progress.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (autoScrollEnabled) {
                viewPager.setCurrentItem(msg.what, true);
            }
        }
    };


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setImages(List<String> images) {
        // A null or empty list returns before the banner is touched, so any pages already shown
        // stay.
        if (images == null || images.size() < 1) return;
        // Each page gets a fresh BannerHolder; the banner's own dots are hidden, and it advances
        // every 2000 ms while still allowing manual swipes.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerHolder();
            }
        }, images)
                .setPointViewVisible(false)
                .setPageIndicator(new int[]{R.mipmap.add, R.mipmap.add})//设置指示器圆点
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)//指示器位置
                .startTurning(2000L)
                .setManualPageable(true);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {

    }

    //广告页面holder
     class BannerHolder implements Holder<String> {
        /**
         * Set in createView and reused by UpdateUI, so UpdateUI loads into the view this holder
         * last created.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // data is the image location string from the list passed to setImages; Glide loads it
            // asynchronously into the centre-cropped ImageView.
            Glide.with(context).load(data).into(imageView);
        }
    }

}
