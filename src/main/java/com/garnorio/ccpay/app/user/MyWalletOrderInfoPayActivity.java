/*
 * Shows a PayOrder taken from the launching intent, lists its pay channels, and runs a payment
 * when one is tapped. A tap creates a fresh order through CreateOrderRequest and copies its
 * transaction number into order. ChoosePayChannelRequest then fetches channel-specific payment
 * data, which startPay hands to the matching payer. Results come back through onPayResult, which
 * the activity registers with PayResultDispatcher, and through onActivityResult for the UnionPay
 * branch. onPayResult either finishes with a code reported to CCPaySdk or leaves the channel list
 * open for another try. onViewReady needs the views from initViews and the "data" extra, and
 * releaseResources undoes its registration.
 */
package com.garnorio.ccpay.app.user;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.observer.PayResultDispatcher;
import com.garnorio.ccpay.fragment.WeixinPayFragment;
import com.garnorio.ccpay.payment.PayChannel;
import com.garnorio.ccpay.payment.PayOrder;
import com.garnorio.ccpay.request.EmptyRequestListener;
import com.garnorio.ccpay.request.api.ChoosePayChannelRequest;
import com.garnorio.ccpay.request.api.CreateOrderRequest;
import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccpay.utils.ImageUtil;
import com.garnorio.ccpay.utils.PayStatusHelper;
import com.garnorio.ccpay.utils.ResourceUtil;
import com.garnorio.ccpay.utils.ToastUtil;
import com.garnorio.ccpay.utils.LayoutUtil;
import com.garnorio.ccpay.g.alipay.AlipayPayer;
import com.garnorio.ccpay.g.alipay.PayResultListener;
import com.garnorio.ccpay.utils.alipay.SignVerifier;
import com.garnorio.ccpay.g.launcher.PayActivityLauncher;
import com.garnorio.ccpay.g.qqpay.QQPayManager;
import com.garnorio.ccpay.weixin.WeixinPayManager;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletOrderInfoPayActivity extends BaseTitleFragmentActivity implements WeixinPayFragment.PayListener,PayResultListener {

    private LinearLayout channelList;
    private TextView priceView, nameView, noticeView, serviceView;
    private WeixinPayFragment channelFragment;
    private PayOrder order;
    private CreateOrderRequest createOrderRequest;
    private ChoosePayChannelRequest orderRequest;
    /**
     * Payment data per channel code for the current transaction number; createPayment clears it
     * each time a new order is created.
     */
    private Map<String, JSONObject> orderInfoCache = new HashMap<String, JSONObject>();
    /**
     * Copied from intent extras in onViewReady and passed unchanged to every CreateOrderRequest.
     */
    private String partnerTransactionNo,productId,num,money;
    private TextView numView;

    @Override
    protected String getLayoutName() {
        return "activity_user_order_info_pay";
    }

    @Override
    protected void releaseResources() {
        hideLoading();
        // Unregistering stops the dispatcher from calling onPayResult on this activity once it is
        // torn down.
        PayResultDispatcher.getInstance().unregister(this);

        priceView = null;
        nameView = null;
        if (channelList != null) {
            channelList.removeAllViews();
            channelList = null;
        }

        if (noticeView != null) {
            noticeView.setOnClickListener(null);
            noticeView = null;
        }
        if (channelFragment != null) {
            // Clearing the listener drops the fragment's reference to this activity.
            channelFragment.setPayListener(null);
            channelFragment = null;
        }
        serviceView = null;
        order = null;
        orderRequest = null;
    }

    @Override
    protected void cancelPay() {
        // Uses 203, the same code onActivityResult assigns to a "cancel" result.
        finishWithResult(203);
    }

    @Override
    public void onPayFinish() {
        // Shows the channel fragment again and stops the loading indicator.
        setChannelVisible(true);
        hideLoading();
    }

    public void setChannelVisible(boolean visible) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Commits only when the visibility actually changes. commitAllowingStateLoss lets this run
        // from callbacks that arrive after the state has been saved.
        if (visible && channelFragment.isHidden()) {
            transaction.show(channelFragment);
            transaction.commitAllowingStateLoss();
        } else if (!visible && !channelFragment.isHidden()) {
            transaction.hide(channelFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    public void finishWithResult(int resultCode) {
        // Reports the code with the current transaction number and price before closing, so order
        // must still be set when this is called.
        CCPaySdk.getInstance().onPayResult(resultCode, order.transactionNo, order.payPrice);
        finish();
    }

    @Override
    protected void initFragments() {
        channelFragment = new WeixinPayFragment();
        channelFragment.setStandalone(true);
        channelFragment.setPayListener(this);
        // The fragment is attached hidden at the content root and only appears through
        // setChannelVisible.
        mFragmentManager.beginTransaction().add(android.R.id.content, channelFragment).hide(channelFragment)
                .commit();
    }

    /**
     * Set by startPay: 0 for most channels, 1 for the payWithQQ branch, and 2 for UnionPay.
     * onActivityResult acts only when it is 2.
     */
    private int payMode;

    @Override
    protected void onActivityResult(int request, int result, Intent intent) {
        // Stays 202 unless a case below changes it. A "success" result with no result_data, a
        // failed signature check or an unknown string all end as 202, which makes onPayResult
        // finish with 202.
        int payResult = 202;
        super.onActivityResult(request, result, intent);
        // Only the UnionPay branch reports through the activity result, so other results and a
        // null intent are ignored.
        if (2 == payMode && null != intent) {
            /**
             * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
             */
            String str = intent.getExtras().getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                // 支付成功后，extra中如果存在result_data，取出校验result_data的签名进而确定是否成功
                if (intent.hasExtra("result_data")) {
                    String resultData = intent.getExtras().getString("result_data");
                    try {
                        JSONObject resultJson = new JSONObject(resultData);
                        String sign = resultJson.getString("sign");
                        String dataOrg = resultJson.getString("data");
                        // Only a passing signature check upgrades the result to 200. A JSON parse
                        // error is swallowed and leaves 202.
                        boolean ret = SignVerifier.verify(dataOrg, sign, "00");
                        if (ret) {
                            payResult = 200;
                        }
                    } catch (JSONException e) {
                    }
                }
            } else if (str.equalsIgnoreCase("fail")) {
                payResult = 201;
            } else if (str.equalsIgnoreCase("cancel")) {
                payResult = 203;
            }
            // For example, "cancel" gives 203, and onPayResult then hides the fragment and keeps
            // the activity open.
            onPayResult(payResult);
        }
    }

    /**
     *创建订单
     * @param channelCode
     */
    private void createPayment(String orderNo, final String channelCode) {
        // Builds a new order from the intent extras. The orderNo parameter is not passed along.
        createOrderRequest = new CreateOrderRequest(mContext, partnerTransactionNo, productId, num, money, new EmptyRequestListener() {

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // Each callback returns early once the activity is finishing, so it never touches
                // released views.
                if (isFinishing()) {
                    return;
                }
                // Later steps, including finishWithResult and the recharge-card launch, read the
                // transaction number from order, so it is replaced here.
                order.transactionNo = createOrderRequest.getOrder().transactionNo;
                if (orderInfoCache != null) {
                    // Cached entries belong to the previous transaction number, so they are
                    // dropped before fetching for the new one.
                    orderInfoCache.clear();
                }
                fetchOrderAndPay(order.transactionNo,channelCode);
            }

            @Override
            public void onError(int error, String message) {
                super.onError(error, message);
                if (isFinishing()) {
                    return;
                }
                ToastUtil.showToast(mContext, "");
                hideLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onSuccess reads this field, so it must still be set while onSuccess runs.
                createOrderRequest = null;
            }

        });
        createOrderRequest.request();
    }

    private void fetchOrderAndPay(String orderNo, final String channelCode) {
        // A cache hit skips the network request entirely.
        JSONObject orderInfo = orderInfoCache.get(channelCode);
        if (orderInfo == null) {
            showLoading("");
            orderRequest = new ChoosePayChannelRequest(mContext, orderNo, channelCode,null,
                    "", new EmptyRequestListener() {

                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    if (isFinishing()) {
                        return;
                    }
                 JSONObject orderInfo = orderRequest.getResults();
                    // Caches the channel's data before paying, so a later hit on the same
                    // transaction can reuse it.
                    orderInfoCache.put(channelCode, orderInfo);
                    startPay(orderInfo, channelCode);

                }

                @Override
                public void onError(int error, String message) {
                    super.onError(error, message);
                    if (isFinishing()) {
                        return;
                    }
                    ToastUtil.showToast(mContext, message);
                    hideLoading();
                }
            });
            orderRequest.request();
        } else {
            // On a cached weixinpay entry the already-configured fragment is shown instead of
            // paying again.
            if ("weixinpay".equals(channelCode)) {
                setChannelVisible(true);
            } else {
                startPay(orderInfo, channelCode);
            }
        }
    }

    private void showChannels(List<PayChannel> channels) {
        // Appends one row per channel without clearing channelList first, so calling this again
        // duplicates the rows.
        for (final PayChannel channel : channels) {
            View view = LayoutUtil.inflate(mContext, ResourceUtil.getLayoutId(mContext,
                    "activity_user_order_info_channel_item"));
            ImageView channelIcon = (ImageView) view.findViewById(ResourceUtil.getId(mContext,
                    "activity_user_order_info_channel_item_icon"));
            TextView channelName = (TextView) view.findViewById(ResourceUtil.getId(mContext,
                    "activity_user_order_info_channel_item_name"));

            ImageUtil.displayImage(channel.icon, channelIcon, ImageUtil.defaultOptions(mContext));
            channelName.setText(channel.name);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    boolean install = true;
                    // The installation check runs only for the two channels whose branches call
                    // QQPayManager and WeixinPayManager. Every other code counts as installed.
                    if ("".equals(channel.code)) {
                        install = QQPayManager.getInstance(mContext).isQQPaySupported();
                    } else if ("weixinpay".equals(channel.code)) {
                        install = WeixinPayManager.getInstance(mContext).isWeixinInstalled();
                    }
                    // Returns silently without showing the loading indicator, so the tap simply
                    // has no effect.
                    if (!install) {
                        return;
                    }
                    showLoading("");
                    // Every tap creates a new order, even on a channel tried before.
                    createPayment(order.transactionNo, channel.code);

                }
            });
            channelList.addView(view);
        }
    }

    /**
     * The order parameter shadows the field and holds the channel JSON, so the field has to be
     * reached as this.order.
     */
    private void startPay(JSONObject order, String channelCode) {
        // Resets payMode first, so an earlier UnionPay attempt cannot make onActivityResult act on
        // a later channel.
        payMode = 0;
        try {
            // Both keys are required. A missing key throws JSONException, which the catch below
            // turns into just hiding the loading indicator.
            String data = order.getString("orderInfo");
            int times = order.getInt("times");
            if ("alipay".equals(channelCode)) {
                showLoadingDialog(String.format("正在跳转到%s支付~", ""), true);
                payWithAlipay(data);
            } else if ("weixinpay".equals(channelCode)) {
                showLoadingDialog(String.format("正在跳转到%s支付~", ""), true);
                payWithWeixin(data);
            } else if ("unionpay".equals(channelCode)) {
                // Set before launching so the result arriving in onActivityResult is recognised.
                payMode = 2;
                showLoadingDialog(String.format("正在跳转到%s支付~", ""), true);
                payWithUnionpay(data);
            } else if ("".equals(channelCode)) {
                payMode = 1;
                showLoadingDialog(String.format("正在跳转到%s支付~", "QQ"), true);
                payWithQQ(data);
            }else if("rechargecard".equals(channelCode)){
                // Uses the field's transaction number because the local order is the channel JSON.
                PayActivityLauncher.startRechargeCard(mContext, this.order.transactionNo, data,times);
            }else {
                // Any other channel code only hides the loading indicator.
                hideLoading();
            }
        } catch (Exception e) {
            hideLoading();
        }
    }

    private void payWithAlipay(String data) {
        new AlipayPayer().pay(this, data);
    }

    private void payWithWeixin(String data) {
        // The order data must be set on the fragment before pay is called.
        channelFragment.setOrderInfo(data);
        channelFragment.pay(mContext);
    }



    private void payWithQQ(String data) {
        PayActivityLauncher.startQQPay(mContext, data);
    }

    @Override
    protected void initViews() {
        priceView = (TextView) findViewById(ResourceUtil.getId(mContext, "activity_user_order_info_price"));
        nameView = (TextView) findViewById(ResourceUtil.getId(mContext, "activity_user_order_info_name"));
        numView = (TextView) findViewById(ResourceUtil.getId(mContext, "activity_user_order_info_num"));
        channelList = (LinearLayout) findViewById(ResourceUtil.getId(mContext,
                "activity_user_order_info_channel_list"));
        noticeView = (TextView) findViewById(ResourceUtil.getId(mContext, "activity_user_order_info_notice"));
        serviceView = (TextView) findViewById(ResourceUtil.getId(mContext, "activity_user_order_info_service"));

        // Taps on the notice view are handled in onClick.
        noticeView.setOnClickListener(this);
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        setTitle("");
        // The "data" extra is a precondition. order is used on the next lines, so a missing extra
        // throws before anything is shown.
        order = getIntent().getParcelableExtra("data");
        partnerTransactionNo = getIntent().getStringExtra("partnerTransactionNo");
        productId = getIntent().getStringExtra("productId");
        num = getIntent().getStringExtra("num");
        money = getIntent().getStringExtra("money");

        priceView.setText(order.payPrice);
        nameView.setText(order.remark +""+ order.quantity);
        numView.setText(order.payPrice);

        showChannels(order.channels);
        // Builds a three-line service text from the order's title, mobile and email.
        StringBuffer sb = new StringBuffer();
        sb.append(order.serviceInfo.title).append("\n");
        sb.append(""+order.serviceInfo.mobile).append("\n");
        sb.append(""+order.serviceInfo.email);
        serviceView.setText(sb);

        // Registers only after the order is loaded. releaseResources undoes this.
        PayResultDispatcher.getInstance().register(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the notice view opens the payment-agreement page. Other clicks go only to the base
        // class.
        if (v.getId() == noticeView.getId()) {
            PayActivityLauncher.startWebView(mContext, "星云用户支付协议", "http://android-api.payservice.example/api/v3/help/payment/serviceterm");
        }
    }

    @Override
    public void onPayResult(final int resultCode) {
        // Runs the handling through post rather than directly on the calling thread.
        post(new Runnable() {
            @Override
            public void run() {
                String msg = "";
                hideLoading();
                switch (resultCode) {
                    case 200:
                        msg = "";
                        // Only 200 records the payment and finishes with 200.
                        PayStatusHelper.recordPaid(mContext, "");
                        finishWithResult(200);
                        break;
                    // 201 and 203 leave the activity open so another channel can be chosen.
                    case 201:
                        msg = "";
                        break;
                    case 203:
                        msg = "";
                        break;
                    // 204 and any unlisted code finish with 202.
                    case 204:
                        msg = "";
                        finishWithResult(202);
                        break;
                    default:
                        msg = "";
                        finishWithResult(202);
                        break;
                }
                // Runs for every code, including those that have just called finish, hiding the
                // fragment and showing the message.
                setChannelVisible(false);
                ToastUtil.showToast(mContext,msg);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the loading indicator whenever the activity comes back to the foreground, such as
        // after an external payment screen returns.
        hideLoading();
    }

    @Override
    public void onBackPressed() {
        // With the fragment showing, back hides it and reports 203, which keeps the activity open.
        // Otherwise cancelPay closes it with 203.
        if (channelFragment != null && !channelFragment.isHidden()) {
            setChannelVisible(false);
            onPayResult(203);
        } else {
            cancelPay();
        }
    }

    public void payWithUnionpay(String info) {
        // Starts UnionPay with this activity as the caller. The outcome returns in
        // onActivityResult, which is why startPay sets payMode to 2 first.
        UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, info, "00");
    }
}
