/*
 * Wires each @Bind field of DoubleScreen.LauncherSecondScreen to its view in the inflated
 * second-screen layout, and clears those fields again. ButterKnife calls bind after the
 * presentation has set its content view. Each id is looked up in the given source and cast to the
 * field's declared type, and unbind nulls the same nineteen fields. The two methods must stay in
 * step with the field list in LauncherSecondScreen, because a field bound here but not cleared in
 * unbind keeps its view referenced after the presentation is dismissed.
 */
package org.evlanex.serial.doublescreen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.views.TopDotPager;

public class DoubleScreen$LauncherSecondScreen$$ViewBinder<T extends DoubleScreen.LauncherSecondScreen> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. If an id is missing from the layout the finder fails, and its
     * error message reports the quoted field name. The whole bind stops at the first missing view,
     * and the fields after it stay unset. The view variable is reused for each lookup and carries
     * nothing from one pair to the next.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_double_screen_left, "field 'llDoubleScreenLeft'");
        target.llDoubleScreenLeft = (LinearLayout) finder.castView(view, R.id.ll_double_screen_left, "field 'llDoubleScreenLeft'");
        view = finder.findRequiredView(source, R.id.lin_double_screen_title, "field 'linDoubleScreenTitle'");
        target.linDoubleScreenTitle = (LinearLayout) finder.castView(view, R.id.lin_double_screen_title, "field 'linDoubleScreenTitle'");
        view = finder.findRequiredView(source, R.id.info_recle, "field 'infoRecle'");
        target.infoRecle = (RecyclerView) finder.castView(view, R.id.info_recle, "field 'infoRecle'");
        view = finder.findRequiredView(source, R.id.tv_num_text, "field 'tvNumText'");
        target.tvNumText = (TextView) finder.castView(view, R.id.tv_num_text, "field 'tvNumText'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = (TextView) finder.castView(view, R.id.tv_num, "field 'tvNum'");
        view = finder.findRequiredView(source, R.id.tv_count_text, "field 'tvCountText'");
        target.tvCountText = (TextView) finder.castView(view, R.id.tv_count_text, "field 'tvCountText'");
        view = finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'");
        target.tvSum = (TextView) finder.castView(view, R.id.tv_sum, "field 'tvSum'");
        view = finder.findRequiredView(source, R.id.lin_double_screen_end, "field 'linDoubleScreenEnd'");
        target.linDoubleScreenEnd = (RelativeLayout) finder.castView(view, R.id.lin_double_screen_end, "field 'linDoubleScreenEnd'");
        view = finder.findRequiredView(source, R.id.rbtn_small_pic_img, "field 'rbtnSmallPicImg'");
        // Both TopDotPager fields use the app's own view class, so the cast fails if the layout
        // declares a different view type under these ids.
        target.rbtnSmallPicImg = (TopDotPager) finder.castView(view, R.id.rbtn_small_pic_img, "field 'rbtnSmallPicImg'");
        view = finder.findRequiredView(source, R.id.tv_hint_info_pick_photo, "field 'tvHintInfoPickPhoto'");
        target.tvHintInfoPickPhoto = (TextView) finder.castView(view, R.id.tv_hint_info_pick_photo, "field 'tvHintInfoPickPhoto'");
        view = finder.findRequiredView(source, R.id.lin_double_screen_info, "field 'linDoubleScreenInfo'");
        target.linDoubleScreenInfo = (LinearLayout) finder.castView(view, R.id.lin_double_screen_info, "field 'linDoubleScreenInfo'");
        view = finder.findRequiredView(source, R.id.rbtn_big_pic_img, "field 'rbtnBigPicImg'");
        target.rbtnBigPicImg = (TopDotPager) finder.castView(view, R.id.rbtn_big_pic_img, "field 'rbtnBigPicImg'");
        view = finder.findRequiredView(source, R.id.tv_hint_whole_pick_photo, "field 'tvHintWholePickPhoto'");
        target.tvHintWholePickPhoto = (TextView) finder.castView(view, R.id.tv_hint_whole_pick_photo, "field 'tvHintWholePickPhoto'");
        view = finder.findRequiredView(source, R.id.rl_double_screen_whole, "field 'rlDoubleScreenWhole'");
        target.rlDoubleScreenWhole = (RelativeLayout) finder.castView(view, R.id.rl_double_screen_whole, "field 'rlDoubleScreenWhole'");
        // The field name is used as it stands in both the message and the assignment, so renaming
        // it in LauncherSecondScreen means changing both here.
        view = finder.findRequiredView(source, R.id.rl_smaill, "field 'rl_smaill'");
        target.rl_smaill = (RelativeLayout) finder.castView(view, R.id.rl_smaill, "field 'rl_smaill'");
        view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange'");
        target.tvChange = (TextView) finder.castView(view, R.id.tv_change, "field 'tvChange'");
        view = finder.findRequiredView(source, R.id.img_logo, "field 'imgLogo'");
        target.imgLogo = (ImageView) finder.castView(view, R.id.img_logo, "field 'imgLogo'");
        // The id is webview while the field is webView, and the message string names the field,
        // not the id.
        view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
        target.webView = (WebView) finder.castView(view, R.id.webview, "field 'webView'");
        view = finder.findRequiredView(source, R.id.smallwebview, "field 'smallwebview'");
        target.smallwebview = (WebView) finder.castView(view, R.id.smallwebview, "field 'smallwebview'");
    }

    /**
     * Nulling the fields lets LauncherSecondScreen's delayed ad loader detect a dismissed screen,
     * because its runnable returns early once webView or smallwebview is null.
     */
    public void unbind(T target) {
        target.llDoubleScreenLeft = null;
        target.linDoubleScreenTitle = null;
        target.infoRecle = null;
        target.tvNumText = null;
        target.tvNum = null;
        target.tvCountText = null;
        target.tvSum = null;
        target.linDoubleScreenEnd = null;
        target.rbtnSmallPicImg = null;
        target.tvHintInfoPickPhoto = null;
        target.linDoubleScreenInfo = null;
        target.rbtnBigPicImg = null;
        target.tvHintWholePickPhoto = null;
        target.rlDoubleScreenWhole = null;
        target.rl_smaill = null;
        target.tvChange = null;
        target.imgLogo = null;
        target.webView = null;
        target.smallwebview = null;
    }
}
