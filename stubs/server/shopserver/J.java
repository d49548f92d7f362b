/*
 * Stand-in for the shop's web server (test support): small JSON helpers used by the stand-in.
 * Only the JDK and gson are used, so the stand-in compiles without the app's classes.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class J {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private J() {
    }

    /** Text of a member: strings as they are, numbers and booleans as text, anything else "". */
    static String s(JsonObject o, String key) {
        if (o == null || key == null) {
            return "";
        }
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) {
                BigDecimal d = p.getAsBigDecimal();
                return d.stripTrailingZeros().scale() <= 0 ? d.toBigInteger().toString() : d.toPlainString();
            }
            return p.getAsString();
        }
        return e.toString();
    }

    /** Number of a member; numbers, numeric text and missing or blank values (0). */
    static double d(JsonObject o, String key) {
        String v = s(o, key).trim();
        if (v.isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long l(JsonObject o, String key, long def) {
        String v = s(o, key).trim();
        if (v.isEmpty()) {
            return def;
        }
        try {
            return (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static JsonObject obj(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The objects of a member that is one object or an array of objects. */
    static List<JsonObject> list(JsonElement e) {
        List<JsonObject> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonObject()) {
            out.add(e.getAsJsonObject());
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x != null && x.isJsonObject()) {
                    out.add(x.getAsJsonObject());
                }
            }
        }
        return out;
    }

    static List<JsonObject> list(JsonObject o, String key) {
        return o == null ? Collections.emptyList() : list(o.get(key));
    }

    /** The rows of an entity wrapper as the app sends them: {"row": object-or-array}. */
    static List<JsonObject> rows(JsonObject req, String wrapper) {
        JsonObject w = obj(req, wrapper);
        if (w == null) {
            return list(req, wrapper);
        }
        return list(w, "row");
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String key, Object v) {
        if (v == null) {
            o.add(key, com.google.gson.JsonNull.INSTANCE);
        } else if (v instanceof JsonElement) {
            o.add(key, (JsonElement) v);
        } else if (v instanceof Number) {
            o.addProperty(key, (Number) v);
        } else if (v instanceof Boolean) {
            o.addProperty(key, (Boolean) v);
        } else if (v instanceof Map || v instanceof List) {
            o.add(key, GSON.toJsonTree(v));
        } else {
            o.addProperty(key, v.toString());
        }
    }

    /** A single value as JSON (text, number or boolean). */
    static JsonElement v(Object x) {
        if (x instanceof Number) {
            return new JsonPrimitive((Number) x);
        }
        if (x instanceof Boolean) {
            return new JsonPrimitive((Boolean) x);
        }
        return new JsonPrimitive(x == null ? "" : x.toString());
    }

    static JsonArray arr(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r);
        }
        return a;
    }

    static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static boolean eq(String a, String b) {
        return a != null && a.equalsIgnoreCase(b == null ? "" : b.trim()) || (a == null && (b == null || b.isEmpty()));
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Date part (yyyy-MM-dd) of a date or date-time text, "" when there is none. */
    static String day(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        String t = dateTime.trim();
        return t.length() >= 10 ? t.substring(0, 10) : t;
    }

    /**
     * True when a date-time lies in [begin, end]: a bound of only a date compares days, a bound
     * with a time compares the whole text; an empty bound is open.
     */
    static boolean inSpan(String when, String begin, String end) {
        String w = when == null ? "" : when.trim();
        if (!blank(begin)) {
            String b = begin.trim();
            if (b.length() <= 10 ? day(w).compareTo(b) < 0 : w.compareTo(b) < 0) {
                return false;
            }
        }
        if (!blank(end)) {
            String e = end.trim();
            return e.length() <= 10 ? day(w).compareTo(e) <= 0 : w.compareTo(e) <= 0;
        }
        return true;
    }

    /** True when day(value) lies in [begin, end]; an empty bound is open. */
    static boolean inDays(String value, String begin, String end) {
        String v = day(value);
        if (!blank(begin) && v.compareTo(day(begin)) < 0) {
            return false;
        }
        return blank(end) || v.compareTo(day(end)) <= 0;
    }
}
