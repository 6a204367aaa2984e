/*
 * Shows one image, whose URL and toolbar title come from the launching intent, in a zoomable view.
 * Glide downloads the image to a file, and that file is handed to the subsampling view by file
 * URI. The back arrow simply closes the screen.
 */
package com.talvotia.store.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;

import java.io.File;

public class PriceActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.price_img)
    SubsamplingScaleImageView priceImg;
    @BindView(R.id.rl_common_toolbar)
    RelativeLayout rlCommonToolbar;
    private Intent intent;
    private String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price);
        ButterKnife.bind(this);
        tvToolbarTitle.setText(getIntent().getStringExtra("title"));
        tvToolbarTitle.setTextColor(getResources().getColor(R.color.white));
        ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left);
        rlCommonToolbar.setBackgroundColor(getResources().getColor(R.color.appcolor));
        // Null if the caller put no imgUrl extra.
        imgUrl = getIntent().getStringExtra("imgUrl");
        // downloadOnly yields a file in Glide's disk cache rather than a decoded bitmap, because
        // SubsamplingScaleImageView loads from a URI and decodes the image tiles itself.
        Glide.with(mContext)
                .load(imgUrl)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        // Opens with a fixed state of scale 1, centre point (0, 0) in source
                        // coordinates and orientation 0, instead of the view's own default
                        // placement.
                        priceImg.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(1, new PointF(0, 0), 0));
                    }
                });
    }


    @OnClick(R.id.iv_toolbar_left)
    public void onViewClicked() {
        finish();
    }
}
