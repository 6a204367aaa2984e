/*
 * Image view that takes its width from the parent's measure spec and sets its height to keep the
 * drawable's aspect ratio. It falls back to normal measuring when it has no drawable.
 */
package com.talvotia.store.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 该ImageView宽度取测量宽度，高度按图片的宽高比计算（保持宽高比）。
 */
public class ResizableImageView extends AppCompatImageView
{
    public ResizableImageView(Context context)
    {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        Drawable drawable = getDrawable();

        if (drawable != null)
        {
            //同比设置本控件的高度
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Rounds up: a width of 1080 with a 400×300 drawable gives ceil(1080 × 300 / 400) =
            // 810.
            int height = (int) Math.ceil((float) width * (float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
