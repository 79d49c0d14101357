/*
 * Base for calls to the payment server. Subclasses set a path and form fields; request posts them
 * on a new thread, reads the JSON reply and hands the outcome to the listener on the main thread.
 * Status "200" passes the data through parse to onSuccess. Any other status becomes the error code
 * with the server message. Any exception, whether from the network, the JSON or a non-numeric
 * status, becomes error -1. onFinish is called after either callback.
 */
package com.garnorio.ccpay.request;

import android.os.Handler;
import android.os.Looper;

import com.garnorio.ccpay.payment.ApiStatus;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 支付服务器请求: 以表单POST到接口地址, 应答为 {"status", "message", "data"}, status为"200"时成功
 */
public abstract class BaseRequest {
    /** 接口地址, 可由系统属性 ccpay.api 指定 */
    public static final String DEFAULT_API = "http://android-api.payservice.example/api/v3/";
    /**
     * Shared main-thread handler that runs listener callbacks on the UI thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final String path;
    private final EmptyRequestListener listener;
    /**
     * Insertion order is kept, so fields are sent in the order the subclasses added them.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    protected BaseRequest(String path, EmptyRequestListener listener) {
        this.path = path;
        this.listener = listener;
    }

    /**
     * 添加表单字段, 值为null时不发送
     */
    protected void addParam(String name, String value) {
        if (value != null) {
            params.put(name, value);
        }
    }

    /**
     * 读取成功应答的data, 返回值交给onSuccess
     */
    protected Object parse(Object data) throws JSONException {
        // Runs on the worker thread. A thrown exception or a failed cast here is caught by request
        // and reported as error -1.
        return data;
    }

    public void request() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                int error = 0;
                String message = null;
                try {
                    JSONObject json = new JSONObject(post());
                    ApiStatus status = new ApiStatus(json);
                    if ("200".equals(status.status)) {
                        result = parse(json.opt("data"));
                    } else {
                        // Example: status "500" gives error 500 with the server message, while
                        // status "abc" throws here and ends as error -1.
                        error = Integer.parseInt(status.status);
                        message = status.message;
                    }
                } catch (Exception e) {
                    error = -1;
                    message = e.getMessage();
                }
                deliver(error, message, result);
            }
        }).start();
    }

    private void deliver(final int error, final String message, final Object result) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (error == 0) {
                    listener.onSuccess(result);
                } else {
                    listener.onError(error, message);
                }
                // Called after either outcome, so listeners can release UI such as loading
                // dialogs.
                listener.onFinish();
            }
        });
    }

    private String post() throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // Names and values are URL-encoded as UTF-8 and joined as name=value pairs separated
            // by &.
            form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        // The ccpay.api system property can replace the base address; the path is appended as is.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("ccpay.api", DEFAULT_API)
                + path).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // A non-success HTTP status makes getInputStream throw, and request turns that into
            // error -1.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            // Disconnects even when writing or reading fails.
            connection.disconnect();
        }
    }
}
