/*
 * Banner image loader that passes each path to Glide, which loads it into the given ImageView and
 * shows the default_img drawable if the load fails; path is an Object, so any model Glide accepts
 * works.
 */
package com.talvotia.store.config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.talvotia.store.R;
import com.youth.banner.loader.ImageLoader;

//banner 图片加载
public class MyBannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(path)
                .error(R.drawable.default_img);
        requestBuilder.into(imageView);
    }
}
