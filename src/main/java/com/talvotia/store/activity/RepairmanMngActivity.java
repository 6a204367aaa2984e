/*
 * Lists repairmen fetched from the server, with pull-to-refresh, an add entry in the toolbar and
 * delete with confirmation. getList is the single loader: it rebuilds the shared models list,
 * switches between the list and the empty view, then ends the refresh animation. Deleting is a
 * two-step flow: the adapter's delete button stores the row's id in repairmanId and opens a
 * dialog, and confirming calls deleteRepairman, which reloads the list on success. The list also
 * reloads on an AddRepairmanEvent from the EventBus; the activity subscribes in onCreate and
 * unsubscribes in onDestroy.
 */
package com.talvotia.store.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvotia.store.R;
import com.talvotia.store.adapter.CommonAdapter;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.event.AddRepairmanEvent;
import com.talvotia.store.model.ItemRepairman;
import com.talvotia.store.model.Visitable;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.IntentUtils;
import com.talvotia.store.util.RespToJsonUtil;
import com.talvotia.store.util.SrlUtils;
import com.talvotia.store.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class RepairmanMngActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.tvNoData)
    TextView tvNoData;

    @BindView(R.id.srl_fragment_me)
    SmartRefreshLayout srl_fragment_me;

    @BindView(R.id.tv_toolbar_right)
    TextView textToolbarRight;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private DialogInterface.OnClickListener onDeleteClickListener;

    private CommonAdapter adapter;
    /**
     * Shared by the adapter and every loader; changes must be followed by notifyDataSetChanged on
     * the main thread for the RecyclerView to stay consistent.
     */
    private List<Visitable> models = new ArrayList<Visitable>();

    private LinearLayoutManager layoutManager;
    /**
     * Carries the chosen row's id from the delete tap to the confirm button; a second tap before
     * confirming overwrites it.
     */
    private long repairmanId;

    /**
     * Reloads the whole list when a repairman is added. The list is cleared and the adapter
     * notified before the request returns, so the screen shows an empty list until the refresh lands.
     */
    @Subscribe
    public void onAddRepairmanEvent(AddRepairmanEvent event){
        models.clear();
        adapter.notifyDataSetChanged();
        getList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repairman_manage);
        ButterKnife.bind(this);
        setBar("修哥管理");

        textToolbarRight.setText("新增修哥");
        textToolbarRight.setTextColor(getResources().getColor(R.color.black_light));

        // Registration happens before the first load so an add event during startup is not missed;
        // onDestroy must unregister or EventBus keeps the activity alive.
        EventBus.getDefault().register(this);

        srl_fragment_me.setOnRefreshListener(this);

        // The adapter holds this same list instance, which is why loaders clear and refill models
        // rather than replace it.
        adapter = new CommonAdapter(models, mContext);
        layoutManager = new LinearLayoutManager(mContext);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view.getId() == R.id.delete_btn){
                    // The adapter is expected to tag each delete button with its row position as
                    // an Integer; the cast unboxes it to index models.
                    int position = (int) view.getTag();
                    // Casting to ItemRepairman holds because getList adds only ItemRepairman
                    // objects.
                    ItemRepairman item = (ItemRepairman) models.get(position);
                    repairmanId = item.getId();
                    showDeleDialog();
                }
            }
        });

        getList();
    }

    private void showDeleDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // show() comes before setting the window's content, because the dialog builds its own
        // content during show, which would replace a layout set earlier.
        dialog.show();
        Window w = dialog.getWindow();
        w.setContentView(R.layout.alert_dialog);

        RelativeLayout rlCancel = w.findViewById(R.id.rlCancel);
        RelativeLayout rlSure = w.findViewById(R.id.rlSure);
        TextView textView = (TextView) w.findViewById(R.id.tvTitle);
        textView.setText("确定删除此修哥");

        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rlSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteRepairman();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in onCreate, so events stop reaching the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_toolbar_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                // Opens the add screen. The list refreshes later through AddRepairmanEvent, not on
                // return here.
                IntentUtils.startActivity(mContext, AddRepairmanActivity.class);
                break;
        }
    }

    private void getList() {
        ApiClient.getApiService()
                .getList()
                .enqueue(new BaseCallback<CommonResponse>(mContext, null) {
                    @Override
                    public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                        JSONObject object = RespToJsonUtil.ObjectToJson(response.body(),"getList");
                        // Only a 200 code rebuilds the list; any other code leaves the current
                        // rows and view visibility unchanged.
                        if (response.body().getCode() == 200) {
                            JSONArray jsonArray = object.getJSONArray("data");
                            int size = jsonArray.size();
                            models.clear();
                            // Example: an empty data array (size 0) hides the RecyclerView and
                            // shows tvNoData; three entries show the list with three rows.
                            if(size > 0){
                                recyclerView.setVisibility(View.VISIBLE);
                                tvNoData.setVisibility(View.GONE);
                            }else {
                                recyclerView.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                            for(int i=0; i<size; i++){
                                JSONObject tem = jsonArray.getJSONObject(i);
                                ItemRepairman item = new ItemRepairman();
                                // Each JSON entry maps id, name and mobile into one ItemRepairman;
                                // the server's "mobile" key becomes the phone field.
                                item.setId(tem.getLong("id"));
                                item.setName(tem.getString("name"));
                                item.setPhone(tem.getString("mobile"));
                                models.add(item);
                            }
                            adapter.notifyDataSetChanged();
                        }

                        // Runs whatever the response code, so the pull-to-refresh spinner stops
                        // even when the list was not rebuilt.
                        SrlUtils.finishRefresh(srl_fragment_me, true);
                        SrlUtils.finishLoadMore(srl_fragment_me, true);
                    }
                });
    }

    private void deleteRepairman() {
        ApiClient.getApiService()
                .deleteRepairman(repairmanId)
                .enqueue(new BaseCallback<CommonResponse>(mContext, null) {
                    @Override
                    public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                        // The parsed result is ignored here; the call is kept only for the side
                        // effects of RespToJsonUtil.ObjectToJson.
                        RespToJsonUtil.ObjectToJson(response.body(),"deleteRepairman");
                        if (response.body().getCode() == 200) {
                            ToastUtils.showToastCentrally(mContext,"删除修哥成功");
                            // Clearing before the reload empties the screen at once, so the
                            // deleted row disappears before the new list arrives.
                            models.clear();
                            adapter.notifyDataSetChanged();
                            getList();
                        }
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull gesture just reruns getList, which ends the refresh state itself.
        getList();
    }
}
