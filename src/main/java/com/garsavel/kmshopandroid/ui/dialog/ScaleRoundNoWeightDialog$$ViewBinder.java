/*
 * Assigns the fourteen view fields of ScaleRoundNoWeightDialog from its inflated layout. These are
 * a text view and a paired linear layout for each of item name, price, weight, account and sum,
 * plus the confirm button, the outer layout, and the included title icon and text. No click
 * listeners are attached in this binder. unbind nulls the same fourteen fields.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class ScaleRoundNoWeightDialog$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.dialog.ScaleRoundNoWeightDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines works the same way. findRequiredView looks the id up in source and
        // throws with the quoted field description if the id is absent. castView then casts the
        // view to the field's declared type and fails with the same description on a mismatch.
        view = finder.findRequiredView(source, R.id.tv_round_itemname, "field 'tvRoundItemname'");
        target.tvRoundItemname = finder.castView(view, R.id.tv_round_itemname, "field 'tvRoundItemname'");
        // The linear layouts are bound separately from their text views. Code that needs to hide
        // or show a whole row can then act on the layout without touching the text.
        view = finder.findRequiredView(source, R.id.lin_round_itemname, "field 'linRoundItemname'");
        target.linRoundItemname = finder.castView(view, R.id.lin_round_itemname, "field 'linRoundItemname'");
        view = finder.findRequiredView(source, R.id.tv_round_price, "field 'tvRoundPrice'");
        target.tvRoundPrice = finder.castView(view, R.id.tv_round_price, "field 'tvRoundPrice'");
        view = finder.findRequiredView(source, R.id.lin_round_price, "field 'linRoundPrice'");
        target.linRoundPrice = finder.castView(view, R.id.lin_round_price, "field 'linRoundPrice'");
        view = finder.findRequiredView(source, R.id.tv_round_weight, "field 'tvRoundWeight'");
        target.tvRoundWeight = finder.castView(view, R.id.tv_round_weight, "field 'tvRoundWeight'");
        view = finder.findRequiredView(source, R.id.lin_round_weight, "field 'linRoundWeight'");
        target.linRoundWeight = finder.castView(view, R.id.lin_round_weight, "field 'linRoundWeight'");
        view = finder.findRequiredView(source, R.id.tv_round_account, "field 'tvRoundAccount'");
        target.tvRoundAccount = finder.castView(view, R.id.tv_round_account, "field 'tvRoundAccount'");
        view = finder.findRequiredView(source, R.id.lin_round_account, "field 'linRoundAccount'");
        target.linRoundAccount = finder.castView(view, R.id.lin_round_account, "field 'linRoundAccount'");
        view = finder.findRequiredView(source, R.id.tv_round_sum, "field 'tvRoundSum'");
        target.tvRoundSum = finder.castView(view, R.id.tv_round_sum, "field 'tvRoundSum'");
        view = finder.findRequiredView(source, R.id.lin_round_sum, "field 'linRoundSum'");
        target.linRoundSum = finder.castView(view, R.id.lin_round_sum, "field 'linRoundSum'");
        // The confirm button is bound as a field only. No click listener is set here, so a tap
        // does nothing unless other code sets one on salesRoundConfirm.
        view = finder.findRequiredView(source, R.id.sales_round_confirm, "field 'salesRoundConfirm'");
        target.salesRoundConfirm = finder.castView(view, R.id.sales_round_confirm, "field 'salesRoundConfirm'");
        view = finder.findRequiredView(source, R.id.lin_scale_round, "field 'linScaleRound'");
        target.linScaleRound = finder.castView(view, R.id.lin_scale_round, "field 'linScaleRound'");
        // bind assigns these two title views directly, so the field names here must match the
        // fields declared in the dialog exactly. Renaming one side without the other breaks
        // compilation.
        view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialoIncludeTitleIv'");
        target.dialoIncludeTitleIv = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialoIncludeTitleIv'");
        view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialoIncludeTitleTv'");
        target.dialoIncludeTitleTv = finder.castView(view, R.id.dialog_include_title_tv, "field 'dialoIncludeTitleTv'");
    }

    /**
     * Clears the references only, in the same order as bind. The views themselves and any
     * listeners set by other code are left as they are.
     */
    @Override
    public void unbind(T target) {
        target.tvRoundItemname = null;
        target.linRoundItemname = null;
        target.tvRoundPrice = null;
        target.linRoundPrice = null;
        target.tvRoundWeight = null;
        target.linRoundWeight = null;
        target.tvRoundAccount = null;
        target.linRoundAccount = null;
        target.tvRoundSum = null;
        target.linRoundSum = null;
        target.salesRoundConfirm = null;
        target.linScaleRound = null;
        target.dialoIncludeTitleIv = null;
        target.dialoIncludeTitleTv = null;
    }
}
