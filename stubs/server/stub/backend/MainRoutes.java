/*
 * Part of the backend stand-in (see BackendServer): the main screen. Orders for the goods of
 * stubs/server/data/goods.json are made by unified-order and stay UNPAID: no payment service stands
 * behind them, so only a test's own call (markPaid) marks one paid. Study records are kept as sent.
 * The city list is answered from the app's own area files, and the update's apk is served from
 * stubs/server/data/files.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class MainRoutes {

    /** The area files that the app ships; the city list answers from them. */
    static final File AREA_DIR = new File("src/main/assets");

    public static final class Order {
        public final String tradeNo;
        public volatile String status = "UNPAID";

        Order(String tradeNo) {
            this.tradeNo = tradeNo;
        }
    }

    private final Map<String, JsonObject> goods = new ConcurrentHashMap<>();

    /** The latest order for each goods id. */
    public final Map<String, Order> orders = new ConcurrentHashMap<>();

    /** The study records saved, each as its form fields. */
    public final List<Map<String, String>> records = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    MainRoutes(BackendServer server) throws IOException {
        for (JsonElement item : BackendServer.data("goods.json").getAsJsonObject().getAsJsonArray("goods")) {
            goods.put(item.getAsJsonObject().get("id").getAsString(), item.getAsJsonObject());
        }
        server.route("POST", "/ios/ebookserver/order/unified-order", this::unifiedOrder);
        server.route("POST", "/ios/ebookserver/order/sync-order-status", request -> {
            Order order = orders.get(String.valueOf(request.param("id")));
            return order == null ? Reply.body(1, "订单不存在", null) : Reply.ok(order.status);
        });
        server.route("POST", "/android/ebookserver/user-book-study-record/save", request -> {
            Map<String, String> record = new ConcurrentHashMap<>();
            for (String field : new String[]{"passport_id", "book_id", "goods_id", "json"}) {
                String value = request.param(field);
                if (value == null || value.isEmpty()) {
                    return Reply.body(1, field + " is required", null);
                }
                record.put(field, value);
            }
            try {
                new JsonParser().parse(record.get("json")).getAsJsonObject();
            } catch (JsonSyntaxException | IllegalStateException e) {
                return Reply.body(1, "json is not an object", null);
            }
            records.add(record);
            return Reply.ok(null);
        });
        server.route("GET", "/city/get-city-list", this::cityList);
        server.route("GET", "/download/bsszjc_1.15.apk", request -> new Reply(200, "application/vnd.android.package-archive",
                Files.readAllBytes(new File(BackendServer.FILES, "bsszjc_1.15.apk").toPath())));
    }

    /** As the payment service would on a completed payment: the goods' latest order is paid. */
    public void markPaid(String goodsId) {
        orders.get(goodsId).status = "PAY_SUCCESS";
    }

    private Reply unifiedOrder(Request request) {
        String goodsId = String.valueOf(request.param("id"));
        String payType = request.param("pay_type");
        JsonObject item = goods.get(goodsId);
        if (item == null) {
            return Reply.body(1, "商品不存在", null);
        }
        String tradeNo = UUID.randomUUID().toString().replace("-", "");
        if ("ALIPAY".equals(payType)) {
            orders.put(goodsId, new Order(tradeNo));
            return Reply.ok("out_trade_no=" + tradeNo + "&subject=" + item.get("name").getAsString()
                    + "&total_amount=" + item.get("price").getAsString());
        }
        if ("WEIXIN_PAY".equals(payType)) {
            orders.put(goodsId, new Order(tradeNo));
            JsonObject data = new JsonObject();
            data.addProperty("partnerid", "1900000109");
            data.addProperty("prepayid", "wx" + tradeNo);
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("sign", tradeNo.toUpperCase());
            return Reply.ok(data);
        }
        return Reply.body(1, "不支持的支付方式", null);
    }

    private static JsonArray area(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(AREA_DIR, name).toPath()), StandardCharsets.UTF_8);
        return new JsonParser().parse(text).getAsJsonObject().getAsJsonArray("items");
    }

    /** The places under a code: "1" gives the provinces, a province its cities, a city its districts. */
    private Reply cityList(Request request) throws IOException {
        String code = request.param("cityCode");
        JsonArray provinces = area("province_list.txt");
        if ("1".equals(code)) {
            return Reply.ok(provinces);
        }
        JsonArray cityLevels = area("city_level.txt");
        JsonArray cityLists = area("city_list.txt");
        for (int p = 0; p < provinces.size(); p++) {
            if (provinces.get(p).getAsJsonObject().get("cityCode").getAsString().equals(code)) {
                return Reply.ok(cityLevels.get(p));
            }
            JsonArray cities = cityLevels.get(p).getAsJsonArray();
            for (int c = 0; c < cities.size(); c++) {
                if (cities.get(c).getAsJsonObject().get("cityCode").getAsString().equals(code)) {
                    return Reply.ok(cityLists.get(p).getAsJsonArray().get(c));
                }
            }
        }
        return Reply.body(1, "没有这个地区", null);
    }
}
