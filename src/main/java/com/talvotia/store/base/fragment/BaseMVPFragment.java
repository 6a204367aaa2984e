/*
 * Base fragment that inflates the subclass layout and binds views with ButterKnife. It loads the
 * saved login into token, user id and user fields, and answers the shared view callbacks with
 * toasts and a loading dialog. onCreateView runs first. onViewCreated then fits the status bar or
 * toolbar, creates the event subscription set, and calls the hooks onViewBinding and
 * subscribeEvent in that order. onDestroyView clears the disposables and event subscriptions
 * gathered through registerViewBinding and registerEvent, together with the view bindings. A data
 * error that arrives while the fragment is not resumed is held and shown on the next onResume.
 */
package com.talvotia.store.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.talvotia.store.R;
import com.talvotia.store.base.SmartToast;
import com.talvotia.store.base.view.BaseView;
import com.talvotia.store.entity.LoginResponse;
import com.talvotia.store.entity.User;
import com.talvotia.store.util.SpUtils;
import com.talvotia.store.util.StringUtils;
import com.talvotia.store.view.LoadingDialogC;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * @Description: 基类fragment
 */

public abstract class BaseMVPFragment extends Fragment implements BaseView, SimpleImmersionOwner {

    /**
     * Created in onViewCreated and unsubscribed in onDestroyView, so each new view gets a fresh
     * set.
     */
    protected CompositeSubscription mEventSubscription;
    /**
     * Cleared, not disposed, in onDestroyView, so the same container keeps accepting disposables
     * when the view is recreated.
     */
    public CompositeDisposable mCompositeDisposable;
    private Unbinder mUnbinder;
    protected View mRootView;
    /**
     * Set in onStop and reset in onResume, and read by isDetach.
     */
    private boolean isStopped = false;

    protected Context mContext;
    protected FragmentActivity mActivity;
    /**
     * With dateErroerMessage, holds a data error that came in while not resumed, so that onResume
     * can show it once.
     */
    private boolean isShowDateErroe = false;
    protected Toolbar toolbar;
    protected View statusBarView;
    private LoadingDialogC dialog;
    private String dateErroerMessage = "Error";

    protected abstract int childLayoutId();

    /**
     * These login fields keep their defaults when no saved login JSON is found.
     */
    public String mToken = "";
    public long mUserId = 0;
    public User mUserInfo = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(childLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mContext = getContext();
        mActivity = getActivity();
        // Must run after mActivity is set, since the preference read goes through it.
        setInformation();
        return mRootView;
    }

    /**
     * 从本地缓存读取登录信息
     */
    private void setInformation() {
        String uese_json = SpUtils.getStringValue(mActivity, "uese_json", "uese_json", "");
        // An empty string means no login was saved, so the fields keep their defaults.
        if (!StringUtils.isEmptys(uese_json)) {

            Gson mGson = new Gson();
            // The token and the sysUser id and object are copied into plain fields that subclasses
            // read directly.
            LoginResponse responseInfo = mGson.fromJson(uese_json, LoginResponse.class);
            mToken = responseInfo.token;
            mUserId = responseInfo.sysUser.id;
            mUserInfo = responseInfo.sysUser;
        }


    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Reset so that an error held from an earlier view does not show on the first resume of
        // the new one.
        isShowDateErroe = false;
        statusBarView = view.findViewById(R.id.status_bar_view);
        // 设置Toolbar属性、以适应沉浸式导航
        toolbar = view.findViewById(R.id.app_toolbar);
        // Must follow both lookups. A layout with status_bar_view has that view sized to the
        // status bar; otherwise the toolbar is adjusted as the title bar.
        fitsLayoutOverlap();

        // Created before subscribeEvent runs, so registerEvent has a set to add to.
        initCompositeSubscription();

        onViewBinding();
        subscribeEvent();
    }

    /**
     * 解决顶部留白 问题
     */
    private void fitsLayoutOverlap() {
        if (statusBarView != null) {
            ImmersionBar.setStatusBarView(BaseMVPFragment.this, statusBarView);
        } else {
            ImmersionBar.setTitleBar(BaseMVPFragment.this, toolbar);
        }
    }

    /**
     * 类似View属性值绑定
     */
    protected void onViewBinding() {
    }

    protected void subscribeEvent() {
    }

    /**
     * 仅在未添加到Activity时设置参数
     */
    @Override
    public void setArguments(Bundle args) {
        // Once the fragment is added, new arguments are ignored rather than set.
        if (!isAdded()) {
            super.setArguments(args);
        }
    }

    /**
     * Creates the container if needed, so it works even before onCreateView; everything added is
     * cleared in onDestroyView.
     */
    public final void registerViewBinding(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Relies on the set created in onViewCreated, so call it from subscribeEvent or later in the
     * view's life.
     */
    public final void registerEvent(Subscription subscription) {
        mEventSubscription.add(subscription);
    }

    /**
     * 管理rxBus订阅creator
     */
    private void initCompositeSubscription() {
        // A set unsubscribed in onDestroyView cannot hold new subscriptions, so it is replaced.
        if (mEventSubscription == null || mEventSubscription.isUnsubscribed()) {
            mEventSubscription = new CompositeSubscription();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }

        // Unbinds only when onCreateView ran and bound the views.
        if (mRootView != null && mUnbinder != null) {
            mUnbinder.unbind();
        }

        if (mEventSubscription != null) {
            mEventSubscription.unsubscribe();
        }
    }

    @Override
    public boolean isDetach() {
        // True when there is no context or view, or the fragment is hidden or stopped; for
        // example, a hidden but resumed fragment still counts as detached.
        return getContext() == null || getView() == null || isHidden() || isStopped;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.color_FFF)
                //解决软键盘与底部输入框冲突问题
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();
        isStopped = false;
        // Shows the error that onDateError held while the fragment was not resumed, then clears
        // the flag so it appears once.
        if (isShowDateErroe) {
            SmartToast.showWarningToast(mContext, dateErroerMessage, 0);
            isShowDateErroe = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
    }

    @Override
    public void showError(String msg) {
        SmartToast.showWarningToast(getActivity(), msg, 0);
    }

    @Override
    public void showLoadingProgress() {
        showDialog();
    }

    @Override
    public void showLoadingErrorView() {

    }

    @Override
    public void hideLoadingErrorView() {

    }

    @Override
    public void hideLoadingProgress() {
        dismissDialog();
    }

    @Override
    public void onDateError(String message) {
        // Only a resumed fragment toasts at once; otherwise the message is stored, and a later
        // error overwrites an earlier one, so only the last is shown.
        if (isResumed()) {
            SmartToast.showWarningToast(mContext, message, 0);
        } else {
            isShowDateErroe = true;
            dateErroerMessage = message;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onNeedRechargeError(String result) {
        // Shows the generic network toast, and the result text is not used; showNetError does the
        // same with its message.
        SmartToast.showNetErrorToast(getActivity(), 0);
    }

    @Override
    public void showSuccess(String msg) {
        SmartToast.showSuccessToast(mContext, msg, 0);
    }

    @Override
    public void showNetError(String msg) {
        SmartToast.showNetErrorToast(getActivity(), 0);
    }

    protected void showSuccessToast(String message) {
        SmartToast.showSuccessToast(mContext, message, 0);
    }

    protected void showWarningToast(String message) {
        SmartToast.showWarningToast(mContext, message, 0);
    }

    /**
     * 展示无网络提示
     */
    @Override
    public void showNoNetworkToast() {
        SmartToast.showNetErrorToast(getContext());
    }

    public void showDialog() {
        // One dialog is created on first use and reused, tied to the mContext captured in
        // onCreateView.
        if (dialog == null) {
            dialog = new LoadingDialogC(mContext);
        }

        dialog.show();
    }

    public void dismissDialog() {
        // Does nothing if showDialog never ran or the dialog is already closed.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
