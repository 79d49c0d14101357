/*
 * Stand-in for the pay and sign-in server, which can't be had here: a small HTTP server on 127.0.0.1
 * that answers the SDK's calls (POST form fields to base + path, answers {"status","message","data"})
 * from its input and its own product table. Prepaid cards are refused (unpaid) unless code among the
 * tests sets acceptCards. Run on its own: java stubs/server/payserver/PayServer.java [port]
 */
package payserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class PayServer {
    public static final String ROOT = "/api/v3/";
    /** Set only by tests: prepaid cards are accepted. */
    public static volatile boolean acceptCards;

    /** productId -> {price, name} */
    private static final Map<String, String[]> PRODUCTS = Map.of(
            "1001", new String[]{"6.00", "60钻石"},
            "1002", new String[]{"30.00", "300钻石"});
    private static final String[][] CHANNELS = {{"alipay", "支付宝"}, {"weixinpay", "微信支付"},
            {"unionpay", "银联支付"}, {"", "QQ钱包"}, {"rechargecard", "充值卡"}};
    private static final int CARD_TIMES = 3;

    private final HttpServer server;
    private final AtomicLong sequence = new AtomicLong();
    private final Map<String, String> uids = new ConcurrentHashMap<>();
    private final Map<String, String> userNames = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();

    public PayServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(ROOT, this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        PayServer server = new PayServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("ccpay.api=" + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(ROOT.length());
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                + "&" + (query == null ? "" : query));
        String type = "application/json; charset=utf-8";
        String answer;
        switch (path) {
            case "user/login":
                answer = login(form.getOrDefault("userId", ""));
                break;
            case "order/create":
                answer = createOrder(form);
                break;
            case "order/channel":
                answer = chooseChannel(form, "http://" + exchange.getRequestHeaders().getFirst("Host") + ROOT);
                break;
            case "order/rechargecard":
                answer = payByCard(form);
                break;
            case "weixin/h5":
                type = "text/html; charset=utf-8";
                answer = "<html><body><a href=\"weixin://wap/pay?prepayid=" + form.get("tn")
                        + "\">微信支付</a></body></html>";
                break;
            default:
                answer = error("404", "unknown path " + path);
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String login(String userId) {
        if (userId.isEmpty()) {
            return error("400", "userId is empty");
        }
        String uid = uids.computeIfAbsent(userId, id -> String.valueOf(100000 + sequence.incrementAndGet()));
        String token = UUID.randomUUID().toString();
        String userName = "player" + uid;
        userNames.put(token, userName);
        return ok(object("uid", uid, "token", token, "userName", userName));
    }

    private String createOrder(Map<String, String> form) {
        String[] product = PRODUCTS.get(form.getOrDefault("productId", ""));
        if (product == null) {
            return error("404", "unknown product");
        }
        String money = form.getOrDefault("money", "");
        String price = product[0];
        if (!money.isEmpty()) {
            try {
                price = String.format("%.2f", Double.parseDouble(money));
            } catch (NumberFormatException e) {
                return error("400", "bad money " + money);
            }
        }
        String transactionNo = "T" + System.currentTimeMillis() + sequence.incrementAndGet();
        Map<String, String> order = object("transactionNo", transactionNo, "payPrice", price, "remark", product[1],
                "quantity", form.getOrDefault("num", "1"),
                "displayUserName", userNames.getOrDefault(form.getOrDefault("token", ""), ""),
                "rebateCoupon", "0");
        orders.put(transactionNo, order);
        List<Object> channels = new ArrayList<>();
        for (String[] channel : CHANNELS) {
            channels.add(object("name", channel[1], "code", channel[0], "icon", ""));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("service_info", Map.of("ccplay", object("title", "客服", "email", "service@payservice.example",
                "mobile", "400-000-0000")));
        data.put("pay_channels", channels);
        data.put("order_info", order);
        data.put("has_coupon", false);
        return ok(data);
    }

    private String chooseChannel(Map<String, String> form, String base) {
        Map<String, String> order = orders.get(form.getOrDefault("transactionNo", ""));
        if (order == null) {
            return error("404", "unknown order");
        }
        String tn = order.get("transactionNo");
        String orderInfo;
        switch (form.getOrDefault("channelCode", "-")) {
            case "alipay":
                orderInfo = "out_trade_no=\"" + tn + "\"&subject=\"" + order.get("remark") + "\"&total_fee=\""
                        + order.get("payPrice") + "\"";
                break;
            case "weixinpay":
                orderInfo = base + "weixin/h5?tn=" + tn;
                break;
            case "unionpay":
                orderInfo = tn;
                break;
            case "":
                String nonce = UUID.randomUUID().toString().replace("-", "");
                long timeStamp = System.currentTimeMillis() / 1000;
                Map<String, Object> payApi = new LinkedHashMap<>(object("appId", "YOUR_QQ_APP_ID",
                        "serialNumber", tn, "pubAcc", "", "pubAccHint", "", "nonce", nonce, "tokenId", "qq" + tn,
                        "bargainorId", "YOUR_BARGAINOR_ID", "sigType", "SHA1"));
                payApi.put("timeStamp", timeStamp);
                payApi.put("sig", sha1(tn + nonce + timeStamp));
                orderInfo = json(payApi);
                break;
            case "rechargecard":
                orderInfo = json(Arrays.asList(
                        cardType("移动充值卡", "szx", "10", "30", "50", "100"),
                        cardType("联通充值卡", "unicom", "20", "50", "100")));
                break;
            default:
                return error("400", "unknown channel");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderInfo", orderInfo);
        data.put("times", CARD_TIMES);
        return ok(data);
    }

    private String payByCard(Map<String, String> form) {
        if (!orders.containsKey(form.getOrDefault("transactionNo", ""))) {
            return error("404", "unknown order");
        }
        if (form.getOrDefault("cardNo", "").isEmpty() || form.getOrDefault("cardPwd", "").isEmpty()) {
            return error("400", "card number and password are required");
        }
        return acceptCards ? ok(null) : error("402", "card refused");
    }

    private static Map<String, Object> cardType(String name, String code, String... values) {
        List<Object> numbers = new ArrayList<>();
        for (String value : values) {
            numbers.add(object("code", value, "name", value + "元"));
        }
        Map<String, Object> group = new LinkedHashMap<>(object("name", name, "code", code));
        group.put("numberList", numbers);
        return group;
    }

    private static Map<String, String> object(String... pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static String ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>(object("status", "200", "message", "OK"));
        answer.put("data", data);
        return json(answer);
    }

    private static String error(String status, String message) {
        return json(object("status", status, "message", message));
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String json(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        StringBuilder out = new StringBuilder();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.append(out.length() == 0 ? "{" : ",").append(json(entry.getKey())).append(':')
                        .append(json(entry.getValue()));
            }
            return out.length() == 0 ? "{}" : out.append('}').toString();
        }
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                out.append(out.length() == 0 ? "[" : ",").append(json(item));
            }
            return out.length() == 0 ? "[]" : out.append(']').toString();
        }
        out.append('"');
        for (char c : value.toString().toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
