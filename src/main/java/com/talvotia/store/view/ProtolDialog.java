/*
 * Shows a consent dialog at the bottom of the screen whose text has two tappable ranges, each
 * opening an H5Activity page. Cancel closes the dialog and shows a centered toast; confirm closes
 * it and calls the listener set through setOnclickLisnerter. ButterKnife binds the views and both
 * click handlers in onCreate, so tvBattryNum can be used only after that.
 */
package com.talvotia.store.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotia.store.R;
import com.talvotia.store.activity.H5Activity;
import com.talvotia.store.util.ToastUtils;

public class ProtolDialog extends Dialog {

    private Context context;
    @BindView(R.id.tvBattryNum)
    TextView tvBattryNum;
    /**
     * Used by the confirm button without a null check, so it must be set before the dialog can be
     * confirmed.
     */
    private OnClickLisnerter lisnerter;

    public ProtolDialog(Context context, int theme) {
        super(context,theme);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_protol_dialog);
        // Binding looks the views up in the window, so it has to follow setContentView.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.tvCancle, R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancle:
                dismiss();
                ToastUtils.showToastCentrally(context, "提示:您未同意隐私政策,相关功能将不可用");
                break;
            case R.id.tvSure:
                dismiss();
                lisnerter.onCLick();
                break;
        }
    }

    private void initView() {
        setCanceledOnTouchOutside(false);
        Window window = getWindow(); // 得到对话框的窗口．
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // With bottom gravity, y is an offset from the bottom edge, so 0 keeps the dialog flush
        // with it.
        params.y = 0;
        window.setAttributes(params);


        //设置“用户协议”和“隐私政策”可点击
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The offsets below are character positions in this text, end exclusive: 32–39 and 39–45
        // are clickable and 32–45 is colored, so the text needs at least 45 characters or setSpan
        // throws IndexOutOfBoundsException.
        spannableStringBuilder.append(tvBattryNum.getText());
        spannableStringBuilder.setSpan(new ClickableSpan() {


            // Left empty so the default link underline and link color are not drawn; the color
            // comes from the span added later.
            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉下划线
            }

            //实现单击事件的方法
            @Override
            public void onClick(View widget) {
                H5Activity.actionStart(context, "http://agreement.example:8081/Merchantagreement.html", "用户协议");
            }
        }, 32, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {


            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉下划线
            }

            //实现单击事件的方法
            @Override
            public void onClick(View widget) {
                H5Activity.actionStart(context, "http://privacy.example/networkSide.html", "隐私政策");
            }
        }, 39, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBattryNum.setText(spannableStringBuilder); // span添加text
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.appcolor)), 32, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the ClickableSpan ranges are not delivered.
        tvBattryNum.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again so the shown text includes the color span added after the first setText.
        tvBattryNum.setText(spannableStringBuilder);
    }

    public void setOnclickLisnerter(OnClickLisnerter lisnerter) {
        this.lisnerter = lisnerter;
    }

    public interface OnClickLisnerter {
        void onCLick();
    }
}
