/*
 * Shows the help centre with a white-on-app-colour toolbar and an entry for the store sales price
 * table. onCreate binds views, styles the toolbar, then requests the price image address. The
 * response's data.result string is stored in imgUrl. Tapping the price entry opens PriceActivity
 * with a fixed title and whatever imgUrl holds at that moment.
 */
package com.talvotia.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.talvotia.store.R;
import com.talvotia.store.base.BaseActivity;
import com.talvotia.store.entity.CommonResponse;
import com.talvotia.store.network.ApiClient;
import com.talvotia.store.network.BaseCallback;
import com.talvotia.store.util.RespToJsonUtil;

import retrofit2.Call;
import retrofit2.Response;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;

    @BindView(R.id.rl_common_toolbar)
    RelativeLayout rlCommonToolbar;

    private Intent intent;
    /**
     * Starts empty, so a tap on the price entry before the request succeeds passes an empty URL to
     * PriceActivity.
     */
    String imgUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        setBar();
        getData();
    }

    private void setBar() {
        tvToolbarTitle.setText("帮助中心");
        tvToolbarTitle.setTextColor(getResources().getColor(R.color.white));
        ivToolbarLeft.setImageResource(R.mipmap.tool_bar_left);
        rlCommonToolbar.setBackgroundColor(getResources().getColor(R.color.appcolor));
    }

    /**
     * ButterKnife routes clicks on both listed ids here: the back arrow just finishes, and the
     * price entry opens the price screen.
     */
    @OnClick({R.id.iv_toolbar_left, R.id.price_view})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;
            case R.id.price_view:
                intent = new Intent(mContext, PriceActivity.class);
                intent.putExtra("title", "门店端销售定价表");
                intent.putExtra("imgUrl", imgUrl);
                startActivity(intent);
                break;

        }
    }


    private void getData() {

        // The BaseCallback gets this activity and null. onSuccess converts the body to a fastjson
        // object, reads the nested data object and keeps its result string.
        ApiClient.getApiService().getUserPriceImg().enqueue(new BaseCallback<CommonResponse>(HelpActivity.this, null) {
            @Override
            public void onSuccess(Call<CommonResponse> call, Response<CommonResponse> response) {
                com.alibaba.fastjson.JSONObject jsonData = RespToJsonUtil.ObjectToJson(response.body(), "getUserPriceImg");
                com.alibaba.fastjson.JSONObject data = jsonData.getJSONObject("data");
                imgUrl = data.getString("result");

            }
        });
    }
}
