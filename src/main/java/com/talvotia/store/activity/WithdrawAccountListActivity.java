/*
 * Shows the store's withdrawal accounts in a pull-to-refresh list loaded with
 * listStoreAliPayAccount. The user can delete an account after a confirmation dialog. When the
 * screen is started with the isInChooseMode extra, tapping an account returns it to the caller
 * instead. getData handles the first load and retries through the loading layout's text, then
 * swaps the loading layout for the list; refreshData serves pull-to-refresh and post-delete
 * reloads and reports errors as toasts. Both write into the one mAccountList the adapter renders,
 * and EventBus registration from onCreate to onDestroy lets other screens request a reload with
 * RefreshWithdrawAccountListActivityEvent.
 */
package com.talvotia.store.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvotia.store.R;
import com.talvotia.store.adapter.WithdrawAccountListAdapter;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.entity.UserWithdrawAccount;
import com.talvotia.store.event.RefreshWithdrawAccountListActivityEvent;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.IntentUtils;
import com.talvotia.store.util.RefreshUtils;
import com.talvotia.store.util.ToastUtils;
import com.talvotia.store.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawAccountListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loading_tv_result)
    TextView mLoadingTvResult;
    @BindView(R.id.loading_progress_bar)
    ProgressBar mLoadingProgressBar;
    @BindView(R.id.loading_layout)
    RelativeLayout mLoadingLayout;
    @BindView(R.id.btn)
    Button mBtn;

    /**
     * Backing list shared with mAdapter; it is only cleared and refilled, never reassigned, so the
     * adapter always renders this same instance.
     */
    private List<UserWithdrawAccount> mAccountList = new ArrayList<>();
    private WithdrawAccountListAdapter mAdapter;
    /**
     * When false, tapping a row does nothing and only the delete control reacts.
     */
    private boolean mIsInChooseMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_account_list);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        setBar("收款账户列表");
        // WithdrawActivity passes true when it starts this screen for a result; without the extra
        // the screen is in plain management mode.
        mIsInChooseMode = getIntent().getBooleanExtra("isInChooseMode", false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the same list reference, so notifyDataSetChanged after editing
        // mAccountList is enough to redraw.
        mAdapter = new WithdrawAccountListAdapter(R.layout.item_withdraw_account_list, mAccountList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                int id = view.getId();
                if (id == R.id.rl_delete) {
                    // A row with a null id gets no dialog, since there would be nothing to pass to
                    // the delete request.
                    final Long id1 = mAccountList.get(position).id;
                    if (id1 != null) {
                        AlertDialog dialog = new AlertDialog.Builder(mContext)
                                .setMessage("确定要删除此收款账号吗?")
                                .setNegativeButton("不删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                })
                                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Only the positive button deletes; the negative button's
                                        // empty handler just lets the dialog close.
                                        deleteAccount(id1);
                                    }
                                })
                                .create();
                        dialog.show();
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In choose mode the tapped account's alipayAccount and id go into a Bundle stored
                // under "bundle", which WithdrawActivity.onActivityResult reads back, and the
                // screen closes with RESULT_OK.
                if (mIsInChooseMode) {
                    UserWithdrawAccount account = mAccountList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("account", account.alipayAccount);
                    bundle.putLong("id", account.id);
                    Intent intent = new Intent();
                    intent.putExtra("bundle", bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // The whole list comes back in one response with no paging, so only pull-down refresh is
        // enabled.
        mRefreshLayout.setEnableLoadMore(false);
        ClassicsHeader header = new ClassicsHeader(mContext);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setHeaderHeight(150f);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });

        // Paired with the unregister call in onDestroy; the subscriber method below receives the
        // refresh event.
        EventBus.getDefault().register(this);

        // The first load runs while the loading layout and its progress bar are showing.
        getData();
    }

    /**
     * Any failure hides the spinner and writes an error plus a retry hint into mLoadingTvResult,
     * whose click calls this method again. Only a non-null body with code 200 and non-null data
     * reaches the list.
     */
    private void getData() {
        ApiClient.getApiService().listStoreAliPayAccount()
                .enqueue(new Callback<CommonResponse<List<UserWithdrawAccount>>>() {
                    @Override
                    public void onResponse(Call<CommonResponse<List<UserWithdrawAccount>>> call,
                                           Response<CommonResponse<List<UserWithdrawAccount>>> response) {
                        mLoadingProgressBar.setVisibility(View.GONE);
                        CommonResponse<List<UserWithdrawAccount>> commonResponse = response.body();
                        if (commonResponse == null) {
                            String string = getString(R.string.response_wrong) + getString(R.string.click_to_retry);
                            mLoadingTvResult.setText(string);
                            return;
                        }
                        if (commonResponse.getCode() != 200) {
                            String string = commonResponse.getMsg() +
                                    getString(R.string.click_to_retry);
                            mLoadingTvResult.setText(string);
                            return;
                        }
                        List<UserWithdrawAccount> list = commonResponse.getData();
                        if (list == null) {
                            String string = getString(R.string.response_wrong) + getString(R.string.click_to_retry);
                            mLoadingTvResult.setText(string);
                            return;
                        }
                        // Clear-then-add keeps the adapter's list reference and drops any rows
                        // from an earlier load.
                        mAccountList.clear();
                        mAccountList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        mLoadingLayout.setVisibility(View.GONE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        // An empty result moves the empty-list message into the loading layout and
                        // hides the list again; tapping that message runs getData once more.
                        if (list.isEmpty()) {
                            mLoadingTvResult.setText("暂无收款账户");
                            mRefreshLayout.setVisibility(View.GONE);
                            mLoadingLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse<List<UserWithdrawAccount>>> call, Throwable t) {
                        mLoadingProgressBar.setVisibility(View.GONE);
                        String string = getString(R.string.request_failure) + getString(R.string.click_to_retry);
                        mLoadingTvResult.setText(string);
                    }
                });
    }

    /**
     * One handler for both bound views, dispatched on the view id.
     */
    @OnClick({R.id.loading_tv_result, R.id.btn})
    void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.loading_tv_result:
                // Clears the old error and shows the spinner again, because every outcome of
                // getData hides the spinner.
                mLoadingTvResult.setText("");
                mLoadingProgressBar.setVisibility(View.VISIBLE);
                getData();
                break;
            case R.id.btn:
                IntentUtils.startActivity(mContext, AddWithdrawAccountActivity.class);
                break;
        }
    }

    /**
     * Reload for pull-to-refresh and after a delete. It always ends the refresh animation first,
     * shows errors as centered toasts and leaves the current rows untouched on failure. It does
     * not make the list visible again itself; a non-empty result only updates the rows in place.
     */
    private void refreshData() {
        ApiClient.getApiService().listStoreAliPayAccount()
                .enqueue(new Callback<CommonResponse<List<UserWithdrawAccount>>>() {
                    @Override
                    public void onResponse(Call<CommonResponse<List<UserWithdrawAccount>>> call,
                                           Response<CommonResponse<List<UserWithdrawAccount>>> response) {
                        RefreshUtils.finishRefresh(mRefreshLayout);
                        CommonResponse<List<UserWithdrawAccount>> commonResponse = response.body();
                        if (commonResponse == null) {
                            String string = getString(R.string.response_wrong);
                            ToastUtils.showToastCentrally(mContext, string);
                            return;
                        }
                        // Unlike getData, codes 700 and 701 pass through to the data check as well
                        // as 200; a code such as 500 shows the server message and stops.
                        if (commonResponse.getCode() != 200 && commonResponse.getCode() != 700 && commonResponse.getCode() != 701) {
                            String string = commonResponse.getMsg();
                            ToastUtils.showToastCentrally(mContext, string);
                            return;
                        }
                        List<UserWithdrawAccount> list = commonResponse.getData();
                        if (list == null) {
                            String string = getString(R.string.response_wrong);
                            ToastUtils.showToastCentrally(mContext, string);
                            return;
                        }
                        mAccountList.clear();
                        mAccountList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        // For example, deleting the last account leads here: the list is hidden
                        // and the empty-list message is shown in the loading layout.
                        if (list.isEmpty()) {
                            mLoadingTvResult.setText("暂无收款账户");
                            mRefreshLayout.setVisibility(View.GONE);
                            mLoadingLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse<List<UserWithdrawAccount>>> call, Throwable t) {
                        RefreshUtils.finishRefresh(mRefreshLayout);
                        String string = getString(R.string.request_failure);
                        ToastUtils.showToastCentrally(mContext, string);
                    }
                });
    }

    /**
     * The LoadingDialog is handed to BaseCallback along with the request. On success the user sees
     * a confirmation toast and refreshData reloads, so the deleted row goes away once the server
     * list comes back.
     */
    private void deleteAccount(Long id1) {
        LoadingDialog dialog = new LoadingDialog.Builder(mContext).create();
        dialog.show();
        ApiClient.getApiService().deleteAliPayAccount(id1)
                .enqueue(new BaseCallback<CommonResponse>(mContext, dialog) {
                    @Override
                    public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                        ToastUtils.showToastCentrally(mContext, "账户删除成功");
                        refreshData();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the default EventBus would keep a reference to the destroyed activity and
        // keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no threadMode given, EventBus calls this on the posting thread. It runs the full
     * getData reload, not refreshData.
     */
    @Subscribe
    public void onRefreshWithdrawAccountListActivityEvent(RefreshWithdrawAccountListActivityEvent event) {
        getData();
    }

}
