/*
 * Shows one picked photo per row through Glide, or a placeholder image when the entry is empty.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;

import java.util.List;

public class PhotoPickAdp extends SimpleRecyclerAdapter<String> {

    public PhotoPickAdp(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_photo_pick;
    }

    @Override
    public void bindData(CommonViewHolder holder, int position, String item) {
        // Both branches build a Glide request that is center-cropped and differ only in source. A
        // null or empty item loads the boxed placeholder resource with animation off. Any other
        // item is loaded as a path or URL with a crossfade.
        ImageView iv = holder.getImageView(R.id.img_photo);

        (TextUtils.isEmpty(item)
                ? Glide.with(mContext).load(Integer.valueOf(R.mipmap.ic_photo_pic_unchose)).centerCrop().crossFade().dontAnimate()
                : Glide.with(mContext).load(item).centerCrop().crossFade())
                .into(iv);
    }
}
