/*
 * Attaches MeFragment's six display fields to views found in the given root and routes taps on six
 * clickable views to onViewClicked, then undoes all of it in unbind. Every lookup uses a
 * required-view helper, so a layout that lacks any of these ids fails at bind time, with the
 * quoted field or method name in the message. The clickable views are kept in fields only so that
 * unbind can detach their listeners. Bind once and unbind once, since a second unbind throws.
 */
package com.talvotia.store.moderv2.me.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvotia.store.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {

    private MeFragment target;
    /**
     * Stored clickable views, one per onViewClicked id, in binding order: ll_available_balance,
     * ll_imprest, tv_report_form, tv_kefu, scan_code, tv_setting.
     */
    private View view7f0901d0;
    private View view7f0901d6;
    private View view7f0903b0;
    private View view7f090382;
    private View view7f0902a9;
    private View view7f0903b6;

    public MeFragment_ViewBinding(MeFragment target, View source) {
        this.target = target;

        // One scratch variable is reused for each clickable lookup before the view is stored in
        // its own field.
        View view;
        target.mIvProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile,
                "field 'mIvProfile'", CircleImageView.class);
        target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name,
                "field 'mTvStoreName'", TextView.class);
        target.mTvStoreScore = Utils.findRequiredViewAsType(source, R.id.tv_store_score,
                "field 'mTvStoreScore'", TextView.class);
        target.mTvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tv_available_balance,
                "field 'mTvAvailableBalance'", TextView.class);
        target.mTvImprest = Utils.findRequiredViewAsType(source, R.id.tv_imprest,
                "field 'mTvImprest'", TextView.class);
        target.mTvImprestUpperLimit = Utils.findRequiredViewAsType(source, R.id.tv_imprest_upper_limit,
                "field 'mTvImprestUpperLimit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_available_balance,
                "method 'onViewClicked'");
        view7f0901d0 = view;
        // DebouncingOnClickListener drops further taps until it has posted its reset on the main
        // thread, so a quick double tap runs onViewClicked only once; onViewClicked then chooses
        // its action from the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_imprest,
                "method 'onViewClicked'");
        view7f0901d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_report_form,
                "method 'onViewClicked'");
        view7f0903b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_kefu,
                "method 'onViewClicked'");
        view7f090382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_code,
                "method 'onViewClicked'");
        view7f0902a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting,
                "method 'onViewClicked'");
        view7f0903b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind throw, which marks the bindings as spent.
        this.target = null;

        // Nulling the view fields lets the fragment outlive its view hierarchy without holding on
        // to it.
        target.mIvProfile = null;
        target.mTvStoreName = null;
        target.mTvStoreScore = null;
        target.mTvAvailableBalance = null;
        target.mTvImprest = null;
        target.mTvImprestUpperLimit = null;

        // Removing each listener drops the reference from the view back to target, and then the
        // stored field itself is cleared.
        view7f0901d0.setOnClickListener(null);
        view7f0901d0 = null;
        view7f0901d6.setOnClickListener(null);
        view7f0901d6 = null;
        view7f0903b0.setOnClickListener(null);
        view7f0903b0 = null;
        view7f090382.setOnClickListener(null);
        view7f090382 = null;
        view7f0902a9.setOnClickListener(null);
        view7f0902a9 = null;
        view7f0903b6.setOnClickListener(null);
        view7f0903b6 = null;
    }
}
