/*
 * Full-screen image viewer. initView reads a list of image URLs and a start index from the
 * launching intent's extras, then a ViewPager shows one zoomable PhotoView per URL, loaded through
 * GlideUtil. A counter text shows the page as position+1 over the total, and tapping a photo
 * closes the screen.
 */
package com.talvotia.store.base.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lxj.xpopup.widget.HackyViewPager;
import com.talvotia.store.R;
import com.talvotia.store.util.GlideUtil;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewActivity extends BaseMVPActivity{
    public static final String POSITION = "Position";
    @BindView(R.id.ViewPager)
    HackyViewPager mViewPager;
    @BindView(R.id.hint)
    TextView mHint;
    /**
     * Extras key for the ArrayList<String> of image URLs; POSITION holds the int index of the
     * first page to show.
     */
    public static final String IMAGEVENTBEAN = "ImagEventBean";
    private ArrayList<String> mImagEventBean;
    private ArrayList<String> mImag = new ArrayList<>();

    private int mPosition;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The intent must carry extras, since getExtras is dereferenced directly; a missing
        // POSITION reads as 0.
        mImagEventBean = getIntent().getExtras().getStringArrayList(IMAGEVENTBEAN);
        mPosition = getIntent().getExtras().getInt(POSITION);

        initPhotoView();
    }

    private void initPhotoView() {
        // With no URL list the pager gets no adapter and the hint keeps its layout text.
        if (mImagEventBean != null) {
            mHint.setText(1 + "/" + mImagEventBean.size());
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Example: selecting index 2 of 5 images shows 3/5.
                    mHint.setText((position+1) + "/" + mImagEventBean.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            PhotoPagerAdapter photoPage = new PhotoPagerAdapter();
            mViewPager.setAdapter(photoPage);
            // Applied after setAdapter, so the index refers to the loaded list.
            mViewPager.setCurrentItem(mPosition);//显示图片位置

        }
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_photoview;
    }

    public class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImagEventBean != null ? mImagEventBean.size() : 0;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            mImag.addAll(mImagEventBean);
            photoView.setAdjustViewBounds(true);
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // Any tap on the image closes the viewer.
                    finish();
                }

                @Override
                public void onOutsidePhotoTap() {

                }
            });

            // mImag gains a copy of the list on each call, so its first N entries match the extras
            // list and position indexes them directly.
            GlideUtil.setImageUrl(mImag.get(position), photoView);
            // The adapter must add the view to the container itself; the returned view is the key
            // that isViewFromObject and destroyItem work with.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
