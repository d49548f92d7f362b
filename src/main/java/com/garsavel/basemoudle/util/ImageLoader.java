/*
 * Loads an image URL into an ImageView through Glide, shows the default drawable while loading and
 * on error, caches the transformed result on disk and fades the image in over 300 ms.
 */
package com.garsavel.basemoudle.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvishew.xlog.XLog;
import com.garsavel.basemoudle.R;

/**
 * 加载图片
 */
public class ImageLoader {
    public static final int placeholderRes = R.drawable.img_default;// 图片加载出来前的默认图片
    public static final int errorRes = R.drawable.img_default;// 设置加载失败是的默认图片

    /**
     * 显示图片
     *
     * @param imgUrl    显示图片的地址
     */

    public static void display(Context context, ImageView imageView, String imgUrl) {
        XLog.d("imgUrl ---------- " + imgUrl);
        Glide.with(context)
                .load(imgUrl)
                .placeholder(placeholderRes)
                .error(errorRes)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade(300)
                .into(imageView);
    }


}
