/*
 * Stand-in for the shop's web server (test support): the GetAPPJson dispatcher. The app posts
 * ReqJsonBean {RequestJson = {"Request": {..., "Func": name}}, CustomerId, key} with header
 * CustId; every answer is {"status": 0 | error code, "msg": text, "data"?, "MaxFlowId"?,
 * "table": {"row": [...]}, "table_1": ...}, the shape BaseResp2 / RespListBean and their
 * siblings parse. An error is a non-zero status with a message (the app checks status != 0
 * and shows msg); an unknown Func or an unreadable request gets status -1.
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Funcs {

    interface Func {
        JsonObject call(JsonObject req, Call call);
    }

    /** What a handler knows about the call besides the request itself. */
    static final class Call {
        final Shop shop;
        final String custId;

        Call(Shop shop, String custId) {
            this.shop = shop;
            this.custId = custId;
        }
    }

    final Shop shop;
    private final Map<String, Func> funcs = new LinkedHashMap<>();

    Funcs(Shop shop) {
        this.shop = shop;
        SetupFuncs.register(this);
        SyncFuncs.register(this);
        SaleFuncs.register(this);
        MemberFuncs.register(this);
        SheetFuncs.register(this);
        OrderFuncs.register(this);
    }

    void add(String name, Func f) {
        funcs.put(name, f);
    }

    Collection<String> names() {
        return funcs.keySet();
    }

    /** Handles one GetAPPJson body (the ReqJsonBean JSON) with the CustId header value. */
    JsonObject handle(String body, String custIdHeader) {
        JsonObject request;
        try {
            JsonObject bean = JsonParser.parseString(body).getAsJsonObject();
            String requestJson = J.s(bean, "RequestJson");
            if (J.blank(requestJson)) {
                return fail(-1, "请求内容为空");
            }
            request = J.obj(JsonParser.parseString(requestJson).getAsJsonObject(), "Request");
        } catch (RuntimeException e) {
            return fail(-1, "请求格式错误");
        }
        if (request == null) {
            return fail(-1, "请求格式错误");
        }
        return handleRequest(request, custIdHeader);
    }

    JsonObject handleRequest(JsonObject request, String custIdHeader) {
        String name = J.s(request, "Func");
        Func f = funcs.get(name);
        if (f == null) {
            return fail(-1, "未知的接口：" + name);
        }
        String known = shop.setting("custId");
        if (!J.blank(custIdHeader) && !J.blank(known) && !custIdHeader.trim().equals(known)) {
            return fail(-1, "客户编码不存在：" + custIdHeader);
        }
        synchronized (shop) {
            try {
                return f.call(request, new Call(shop, custIdHeader));
            } catch (RuntimeException e) {
                return fail(-1, name + "处理失败：" + e);
            }
        }
    }

    // ---------------------------------------------------------------- answers

    static JsonObject ok() {
        return ok("");
    }

    static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject fail(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    /** status 0 with one result table. */
    static JsonObject table(List<JsonObject> rows) {
        return tables(rows);
    }

    /** status 0 with result tables named table, table_1, table_2, ... in order. */
    @SafeVarargs
    static JsonObject tables(List<JsonObject>... sets) {
        return tables(java.util.Arrays.asList(sets));
    }

    static JsonObject tables(List<List<JsonObject>> sets) {
        JsonObject o = ok();
        for (int i = 0; i < sets.size(); i++) {
            JsonObject t = new JsonObject();
            t.add("row", J.arr(sets.get(i)));
            o.add(i == 0 ? "table" : "table_" + i, t);
        }
        return o;
    }

    static List<JsonObject> out(Collection<Shop.Row> rows) {
        List<JsonObject> list = new ArrayList<>();
        for (Shop.Row r : rows) {
            list.add(r.out());
        }
        return list;
    }

    static List<JsonObject> one(JsonObject row) {
        List<JsonObject> l = new ArrayList<>();
        l.add(row);
        return l;
    }

    /** Copies the request members into a new object (the stored form of an uploaded row). */
    static JsonObject copy(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            c.add(e.getKey(), e.getValue().deepCopy());
        }
        return c;
    }
}
