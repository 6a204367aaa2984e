/*
 * Loads an image URL into an ImageView with Glide, showing the default image while the load runs
 * and when it fails.
 */
package com.talvotia.store.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvotia.store.R;

public class GlideUtil {
    public static void setImageUrl(String url, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .into(imageView);
    }
}
