/*
 * Base activity for screens that report network results through NetAccessView. onCreate fixes
 * portrait orientation, inflates the subclass layout and binds views with ButterKnife. It then
 * calls subclass hooks in a fixed order that register RxJava 2 disposables and RxJava 1 event
 * subscriptions. onDestroy tears down both subscription sets, the view binding, the loading dialog
 * and the ActivityManageUtils registration. The NetAccessView callbacks map to throttled
 * SmartToast toasts and a lazily created loading dialog.
 */
package com.talvotia.store.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.store.R;
import com.talvotia.store.base.ScreenEvents;
import com.talvotia.store.base.SmartToast;
import com.talvotia.store.base.rxbus.RxBus;
import com.talvotia.store.base.view.NetAccessView;
import com.talvotia.store.util.ActivityManageUtils;
import com.talvotia.store.view.LoadingDialogC;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseMVPActivity extends AppCompatActivity implements NetAccessView {
    protected final String TAG = getClass().getSimpleName();

    private Unbinder mUnbinder;

    @Nullable
    @BindView(R.id.app_toolbar)
    public Toolbar mToolbar;

    protected Activity mActivity;
    protected abstract int getChildContentViewId();

    private LoadingDialogC dialog;
    /**
     * 初始化子Layout.
     */
    protected abstract void initView(Bundle savedInstanceState);
    public CompositeDisposable mCompositeDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity=this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it.
        setContentView(getChildContentViewId());
        mUnbinder = ButterKnife.bind(this);
        setInformation();

        // forbidden calling initView function when handleWebIntent() return false
        if (handleWebIntent(getIntent())) {
            initView(savedInstanceState);
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
        // This is created after initView unless initView already created it. onViewBinding runs
        // next, so disposables it registers are cleared in onDestroy.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        onViewBinding();
        // Must run before subscribeEvent, since registerEvent adds to mEventSubscription without a
        // null check.
        initCompositeSubscription();
        subscribeEvent();
        initImmersionBar() ;
        ActivityManageUtils.addActivity(this);
        getLifecycle().addObserver(new ScreenEvents(this));
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            //如果支持状态栏深色字体，则设置深色字体
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
    }

    private void setInformation() {
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the shared RxBus instance, not only ones this activity
        // posted.
        RxBus.getDefault().removeAllStickyEvents();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mCompositeDisposable != null) {
            // clear disposes every registered disposable but leaves the container reusable.
            mCompositeDisposable.clear();
        }
        if (mEventSubscription != null) {
            mEventSubscription.unsubscribe();
        }
        dismissDialog();
        ActivityManageUtils.removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void onViewBinding() {
        //Observer Events
    }

    /**
     * Can be called from initView because it creates the container on demand; onCreate then keeps
     * that instance.
     */
    public final void registerViewBinding(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    protected void subscribeEvent() {
    }

    private void initCompositeSubscription() {
        // An unsubscribed RxJava 1 CompositeSubscription unsubscribes anything added to it at
        // once, so a fresh one is made in that case.
        if (mEventSubscription == null || mEventSubscription.isUnsubscribed())
            mEventSubscription = new CompositeSubscription();
    }
    protected CompositeSubscription mEventSubscription;
    /**
     * Only valid from subscribeEvent onward; during initView mEventSubscription is still null.
     */
    public final void registerEvent(Subscription subscription) {
        mEventSubscription.add(subscription);
    }
    @Override
    public boolean isDetach() {
        // The view counts as detached as soon as the activity is finishing, before onDestroy.
        return isFinishing();
    }

    /**
     * avoid some page data not init when invoking initView function
     *
     * @param intent
     * @return true: success false: fail,you have to complete operation
     */
    protected boolean handleWebIntent(Intent intent) {
        return true;
    }

    @Override
    public void onDateError(String message) {

    }

    @Override
    public void success(int code) {
    }

    @Override
    public void showSuccess(String msg) {
        // These go through SmartToast, so a message within 2500 ms of the previous toast is
        // dropped.
        SmartToast.showSuccessToast(this, msg,Toast.LENGTH_SHORT);
    }

    @Override
    public void showError(String msg) {
        SmartToast.showWarningToast(this, msg,Toast.LENGTH_SHORT);
    }

    @Override
    public void showNetError(String msg) {
        // Network errors reuse the warning toast, while showNoNetworkToast shows the fixed
        // no-connection layout.
        SmartToast.showWarningToast(this, msg,Toast.LENGTH_SHORT);
    }

    @Override
    public void onNeedRechargeError (String msg) {

    }
    @Override
    public void showNoNetworkToast() {
        //没有网络
        SmartToast.showNetErrorToast(this);
    }

    @Override
    public void showLoadingProgress() {
        showDialog();
    }

    @Override
    public void hideLoadingProgress() {
        dismissDialog();
    }

    @Override
    public void showLoadingErrorView() {

    }

    @Override
    public void hideLoadingErrorView() {

    }
    /**
     * 显示dialog
     */
    public void showDialog(){
        // One dialog instance is created on first use and reused by later calls.
        if (null == dialog) {
            dialog = new LoadingDialogC(BaseMVPActivity.this);
        }
        dialog.show();

    }

    /**
     * 关闭提示
     */
    public void dismissDialog(){

        // Does nothing when the dialog was never created or is already hidden.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
