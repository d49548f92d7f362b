/*
 * Stand-in for the shop's web server (test support): the shop's data, loaded from shop.json and
 * kept in memory. Every master row carries a flow stamp taken from one counter; a sync request
 * sends the highest stamp it has seen (FlowId, "-1" for all) and gets the rows stamped after it.
 * A change to a master row gives it a new stamp and notes the change for GetAllPOSTrancing.
 * Uploaded sheets (retail, recharge, cash flow, logs, stock sheets ...) are kept so that later
 * queries see them.
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Shop {

    /** One row of a table: its data as the app's beans name the fields, and its flow stamp. */
    static final class Row {
        long flow;
        final JsonObject data;

        Row(long flow, JsonObject data) {
            this.flow = flow;
            this.data = data;
        }

        String s(String key) {
            return J.s(data, key);
        }

        double d(String key) {
            return J.d(data, key);
        }

        /** The row as sent to the app: members whose name starts with "_" are the server's own. */
        JsonObject out() {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                if (!e.getKey().startsWith("_")) {
                    o.add(e.getKey(), e.getValue().deepCopy());
                }
            }
            return o;
        }
    }

    final class Table {
        final String name;
        final List<Row> rows = new ArrayList<>();

        Table(String name) {
            this.name = name;
        }

        Row add(JsonObject data) {
            Row r = new Row(++stamp, data);
            rows.add(r);
            return r;
        }

        /** Adds a row that the app will see at its next sync and notes the change. */
        Row insert(JsonObject data) {
            Row r = add(data);
            noteChange(name);
            return r;
        }

        /** Gives a changed row a new stamp so that the next sync sends it again. */
        void touch(Row r) {
            r.flow = ++stamp;
            noteChange(name);
        }

        Row first(String key, String value) {
            for (Row r : rows) {
                if (J.eq(r.s(key), value)) {
                    return r;
                }
            }
            return null;
        }

        List<Row> where(String key, String value) {
            List<Row> out = new ArrayList<>();
            for (Row r : rows) {
                if (J.eq(r.s(key), value)) {
                    out.add(r);
                }
            }
            return out;
        }

        List<Row> after(long flowId) {
            List<Row> out = new ArrayList<>();
            for (Row r : rows) {
                if (r.flow > flowId) {
                    out.add(r);
                }
            }
            out.sort(Comparator.comparingLong(x -> x.flow));
            return out;
        }
    }

    /** A change of master data, as GetAllPOSTrancing reports it. */
    static final class Trace {
        final String time;
        final String tranType;

        Trace(String time, String tranType) {
            this.time = time;
            this.tranType = tranType;
        }
    }

    final JsonObject settings;
    final Map<String, Table> tables = new LinkedHashMap<>();
    final List<Trace> traces = new ArrayList<>();
    /** Uploaded log archives by file name (UpLoad/{name}.zip). */
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** QR-login confirmations: GuidStr -> OpenId. */
    final Map<String, String> scanConfirmations = new LinkedHashMap<>();
    long stamp;
    private final Map<String, Long> counters = new LinkedHashMap<>();

    private Shop(JsonObject root) {
        JsonObject s = J.obj(root, "settings");
        settings = s == null ? new JsonObject() : s;
        JsonObject t = J.obj(root, "tables");
        if (t != null) {
            for (Map.Entry<String, JsonElement> e : t.entrySet()) {
                Table table = table(e.getKey());
                for (JsonObject row : J.list(e.getValue())) {
                    relativeDates(row);
                    table.add(row);
                }
            }
        }
        deriveStoredForms();
    }

    private static final java.util.regex.Pattern TODAY = java.util.regex.Pattern.compile("TODAY(-\\d+)?( .+)?");

    /**
     * Dates written "TODAY" or "TODAY-n" (n days back), optionally followed by a time, are the day
     * the shop is loaded: data such as an open stock-taking batch stays within the app's default
     * date ranges (e.g. the last month).
     */
    private static void relativeDates(JsonObject row) {
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isString()) {
                java.util.regex.Matcher m = TODAY.matcher(e.getValue().getAsString());
                if (m.matches()) {
                    long back = m.group(1) == null ? 0 : Long.parseLong(m.group(1).substring(1));
                    e.setValue(new com.google.gson.JsonPrimitive(java.time.LocalDate.now().minusDays(back) + (m.group(2) == null ? "" : m.group(2))));
                }
            }
        }
    }

    /**
     * Operators and members keep their plain password in "_password"; the app reads "Password"
     * in the form it stores and compares. Members' EncryptBalance is their balance in that form.
     */
    private void deriveStoredForms() {
        for (String name : new String[]{"Operator", "Vip"}) {
            for (Row r : table(name).rows) {
                if (r.data.has("_password")) {
                    r.data.addProperty("Password", DesMirror.encrypt(r.s("_password")));
                }
            }
        }
        for (Row r : table("Vip").rows) {
            r.data.addProperty("EncryptBalance", DesMirror.encrypt(J.money(r.d("Balance"))));
        }
    }

    Table table(String name) {
        return tables.computeIfAbsent(name, Table::new);
    }

    /** Notes a change of master data; times carry milliseconds so that changes in one second stay apart. */
    synchronized void noteChange(String tranType) {
        traces.add(new Trace(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new java.util.Date()), tranType));
    }

    /** Next number of a named counter, starting after the value given in settings.counters. */
    long next(String counter) {
        long start = 0;
        JsonObject c = J.obj(settings, "counters");
        if (c != null && c.has(counter)) {
            start = J.l(c, counter, 0);
        }
        long v = counters.getOrDefault(counter, start) + 1;
        counters.put(counter, v);
        return v;
    }

    String setting(String key) {
        return J.s(settings, key);
    }

    Set<String> tableNames() {
        return tables.keySet();
    }

    // ---------------------------------------------------------------- loading

    static Shop load(String path) throws IOException {
        try (Reader r = open(path)) {
            return new Shop(JsonParser.parseReader(r).getAsJsonObject());
        }
    }

    /**
     * The data file: the given path, else the system property shopserver.data, else the
     * classpath resource shopserver/shop.json, else stubs/server/shopserver/shop.json found from
     * the working directory or from the compiled classes upwards.
     */
    private static Reader open(String path) throws IOException {
        if (path == null || path.isEmpty()) {
            path = System.getProperty("shopserver.data", "");
        }
        if (!path.isEmpty()) {
            return Files.newBufferedReader(new File(path).toPath(), StandardCharsets.UTF_8);
        }
        InputStream in = Shop.class.getResourceAsStream("/shopserver/shop.json");
        if (in != null) {
            return new InputStreamReader(in, StandardCharsets.UTF_8);
        }
        List<File> starts = new ArrayList<>();
        starts.add(new File("").getAbsoluteFile());
        try {
            starts.add(new File(Shop.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // no code source: only the working directory is searched
        }
        for (File dir : starts) {
            for (File d = dir; d != null; d = d.getParentFile()) {
                File f = new File(d, "stubs/server/shopserver/shop.json");
                if (f.isFile()) {
                    return Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8);
                }
            }
        }
        throw new IOException("shop.json not found (set -Dshopserver.data=FILE)");
    }
}
