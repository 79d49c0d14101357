/*
 * Pays an order with a prepaid card. Card types and their face values come as JSON in the
 * "card_data" extra and fill two single-choice grids, and the user enters a card number and
 * password. Choosing a type rebuilds the value grid and preselects its first value, so group and
 * value follow the checked items. Paying posts a recharge-card request: success reports 200 to the
 * result dispatcher and closes the screen. Failures are shown and counted until the allowed
 * attempts are used up, which reports 201, and cancelling reports 203.
 */
package com.garnorio.ccpay.app.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.observer.PayResultDispatcher;
import com.garnorio.ccpay.payment.Channel;
import com.garnorio.ccpay.payment.ChannelGroup;
import com.garnorio.ccpay.request.EmptyRequestListener;
import com.garnorio.ccpay.request.api.RechargeCardRequest;
import com.garnorio.ccpay.utils.ResourceUtil;
import com.garnorio.ccpay.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 充值卡支付: 选择卡类型与面值, 输入卡号与密码
 */
public class MyRechargeCardActivity extends BaseTitleFragmentActivity implements AdapterView.OnItemClickListener {
    private GridView typeGrid, valueGrid;
    private EditText cardNoView, cardPwdView;
    private View cardNoClear, cardPwdClear, payButton;
    private final List<ChannelGroup> groups = new ArrayList<ChannelGroup>();
    private ChannelGroup group;
    private Channel value;
    private String transactionNo;
    /**
     * requestTimes is the number of failed attempts allowed, read from the "request_times" extra
     * with a default of 1. refusedTimes counts the failures so far.
     */
    private int requestTimes, refusedTimes;

    @Override
    protected String getLayoutName() {
        return "activity_user_recharge_card";
    }

    @Override
    protected void initViews() {
        typeGrid = (GridView) findViewById(ResourceUtil.getId(mContext, "activity_user_recharge_card_type_gridview"));
        valueGrid = (GridView) findViewById(ResourceUtil.getId(mContext, "activity_user_recharge_card_value_gridview"));
        cardNoView = (EditText) findViewById(ResourceUtil.getId(mContext, "activity_user_recharge_card_no"));
        cardPwdView = (EditText) findViewById(ResourceUtil.getId(mContext, "activity_user_recharge_card_pwd"));
        cardNoClear = findViewById(ResourceUtil.getId(mContext, "activity_user_recharge_card_no_clear"));
        cardPwdClear = findViewById(ResourceUtil.getId(mContext, "activity_user_recharge_card_pwd_clear"));
        payButton = findViewById(ResourceUtil.getId(mContext, "activity_user_recharge_card_btn"));
        cardNoClear.setOnClickListener(this);
        cardPwdClear.setOnClickListener(this);
        payButton.setOnClickListener(this);
        typeGrid.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        valueGrid.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        typeGrid.setOnItemClickListener(this);
        valueGrid.setOnItemClickListener(this);
    }

    @Override
    protected void onViewReady() {
        transactionNo = getIntent().getStringExtra("tn");
        requestTimes = getIntent().getIntExtra("request_times", 1);
        List<String> names = new ArrayList<String>();
        try {
            JSONArray data = new JSONArray(getIntent().getStringExtra("card_data"));
            for (int i = 0; i < data.length(); i++) {
                ChannelGroup cardType = new ChannelGroup(data.getJSONObject(i));
                groups.add(cardType);
                names.add(cardType.name);
            }
        } catch (JSONException e) {
            // On a parse error, the types read before it stay listed. If none were read, the type
            // grid is empty and nothing is preselected.
            e.printStackTrace();
        }
        typeGrid.setAdapter(adapter(names));
        if (!groups.isEmpty()) {
            chooseType(0);
        }
    }

    private ArrayAdapter<String> adapter(List<String> names) {
        return new ArrayAdapter<String>(mContext, ResourceUtil.getLayoutId(mContext, "activity_user_recharge_card_item"),
                ResourceUtil.getId(mContext, "activity_user_recharge_card_item_name"), names);
    }

    /**
     * Rebuilds the value grid for the chosen type and clears value, so a type without values
     * leaves value null and the request omits the card value.
     */
    private void chooseType(int position) {
        group = groups.get(position);
        typeGrid.setItemChecked(position, true);
        List<String> values = new ArrayList<String>();
        for (Channel number : group.numbers) {
            values.add(number.name);
        }
        valueGrid.setAdapter(adapter(values));
        value = null;
        if (!group.numbers.isEmpty()) {
            value = group.numbers.get(0);
            valueGrid.setItemChecked(0, true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == typeGrid) {
            chooseType(position);
        } else {
            // The value grid's positions match the current group's numbers list, because
            // chooseType built that grid from it.
            value = group.numbers.get(position);
        }
    }

    @Override
    public void onClick(View v) {
        // Calling the base first keeps the title bar's back button wired to cancelPay.
        super.onClick(v);
        if (v == cardNoClear) {
            cardNoView.setText("");
        } else if (v == cardPwdClear) {
            cardPwdView.setText("");
        } else if (v == payButton) {
            pay();
        }
    }

    private void pay() {
        String cardNo = cardNoView.getText().toString().trim();
        String cardPwd = cardPwdView.getText().toString().trim();
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtil.showToast(mContext, String.valueOf(cardNoView.getHint()));
            return;
        }
        if (TextUtils.isEmpty(cardPwd)) {
            ToastUtil.showToast(mContext, String.valueOf(cardPwdView.getHint()));
            return;
        }
        // Group or value may be null here; the request drops null fields instead of sending them.
        showLoading("");
        new RechargeCardRequest(mContext, transactionNo, group == null ? null : group.code,
                value == null ? null : value.code, cardNo, cardPwd, new EmptyRequestListener() {
            @Override
            public void onSuccess(Object result) {
                PayResultDispatcher.getInstance().onPayResult(200);
                finish();
            }

            @Override
            public void onError(int error, String message) {
                // Skipped once the screen is closing, so a late error neither shows a toast nor
                // reports a second result.
                if (isFinishing()) {
                    return;
                }
                ToastUtil.showToast(mContext, message);
                // Example: with request_times 3, the first two errors only show a toast, and the
                // third makes refusedTimes 3 and reports 201.
                if (++refusedTimes >= requestTimes) {
                    PayResultDispatcher.getInstance().onPayResult(201);
                    finish();
                }
            }

            @Override
            public void onFinish() {
                // Runs after either outcome, so the loading dialog is closed on success and on
                // error.
                hideLoading();
            }
        }).request();
    }

    @Override
    protected void cancelPay() {
        // Reports 203 instead of just closing, for both the back key and the title bar's back
        // button.
        PayResultDispatcher.getInstance().onPayResult(203);
        finish();
    }
}
