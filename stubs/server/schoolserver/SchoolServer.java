/*
 * Stand-in for the school's server, which can't be had here: a small working replacement on the
 * JDK's HTTP server, on this machine's loopback. It serves the pages under /sms/api/ that the app
 * calls. Each page multiplexes operations on one parameter (spelt per page); a read answers the
 * operation's rows from the data files in stubs/data/, filtered by the request's parameters, and a
 * write is done by the Handler class that the operation names, on the same rows, so later reads
 * show it. The files that messages and announcements name are served from stubs/data/files/ at the
 * app's two download addresses. Not part of the app.
 */
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SchoolServer {

    /** The setting that gives the app its server address; the stand-in listens on its port. */
    public static final String SETTING = "sjis.server";
    static final String PREFIX = "/sms/api/";
    /** Where the app downloads message and announcement files. */
    static final String[] FILE_ADDRESSES = {PREFIX + "MyMessagepdf/", "/sms/Announcement/"};
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final File dataDir;
    private final HttpServer http;
    /** page -> operation (or "" for none, and "op" for the operation parameter's name) -> spec. */
    private Map<String, Map<String, Object>> pages;

    public SchoolServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/sms/", this::serve);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Loads every data file anew, dropping what earlier writes changed. */
    public synchronized void reset() throws IOException {
        Map<String, Map<String, Object>> loaded = new LinkedHashMap<>();
        File[] files = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IOException("no data folder " + dataDir);
        Arrays.sort(files);
        for (File f : files) {
            try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
                Map<String, Map<String, Object>> part =
                        GSON.fromJson(r, new TypeToken<Map<String, Map<String, Object>>>() { }.getType());
                for (Map.Entry<String, Map<String, Object>> e : part.entrySet()) {
                    loaded.computeIfAbsent(e.getKey(), k -> new LinkedHashMap<>()).putAll(e.getValue());
                }
            }
        }
        pages = loaded;
    }

    /** The stored rows of an operation, to read or change. */
    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> rows(String page, String op) {
        Map<String, Object> spec = spec(page, op);
        if (spec == null) throw new IllegalArgumentException("no operation " + page + " " + op);
        return (List<Map<String, Object>>) spec.computeIfAbsent("rows", k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> spec(String page, String op) {
        Map<String, Object> ops = pages.get(page);
        return ops == null ? null : (Map<String, Object>) ops.get(op);
    }

    /** The rows of an operation whose columns match every request parameter that names one. */
    public synchronized List<Map<String, Object>> find(String page, String op, Map<String, String> params) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows(page, op)) {
            if (matches(row, params)) found.add(row);
        }
        return found;
    }

    static boolean matches(Map<String, Object> row, Map<String, String> params) {
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (row.containsKey(p.getKey()) && !String.valueOf(row.get(p.getKey())).equals(p.getValue())) {
                return false;
            }
        }
        return true;
    }

    /** The answer shape the app reads: {table: rows}, each row with iserror/message. */
    public static Map<String, Object> answer(String table, List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> copy = new LinkedHashMap<>();
            copy.put("iserror", "false");
            copy.put("message", "Success");
            copy.putAll(row);
            out.add(copy);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("iserror", rows.isEmpty() ? "true" : "false");
        answer.put("message", rows.isEmpty() ? "No record found" : "Success");
        answer.put(table, out);
        return answer;
    }

    /** A write's answer: one row whose iserror is "false" when it was done, with its message. */
    public static Map<String, Object> status(boolean done, String message) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("iserror", done ? "false" : "true");
        row.put("message", message);
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(row);
        return answer("Table", rows);
    }

    private void serve(HttpExchange ex) throws IOException {
        if (sendFile(ex)) return;
        Map<String, Object> body;
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath();
            String page = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path;
            body = handle(page, query(ex.getRequestURI()));
            if (body == null) {
                status = 404;
                body = answer("Table", new ArrayList<>());
            }
        } catch (Exception e) {
            status = 500;
            body = new LinkedHashMap<>();
            body.put("iserror", "true");
            body.put("message", String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /**
     * Sends a file from the data's files/ folder when the request asks for one at a download
     * address (message PDFs and announcement documents); false when it names no such file.
     */
    private boolean sendFile(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        for (String folder : FILE_ADDRESSES) {
            String name = path.startsWith(folder) ? path.substring(folder.length()) : "";
            File file = new File(new File(dataDir, "files"), name);
            if (!name.isEmpty() && !name.contains("/") && file.isFile()) {
                String type = URLConnection.guessContentTypeFromName(name);
                ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
                ex.sendResponseHeaders(200, file.length());
                try (OutputStream os = ex.getResponseBody()) {
                    Files.copy(file.toPath(), os);
                }
                return true;
            }
        }
        return false;
    }

    /** Answers one request to a page, or null when the page or operation is unknown. */
    synchronized Map<String, Object> handle(String page, Map<String, String> params) throws Exception {
        Map<String, Object> ops = pages.get(page);
        if (ops == null) return null;
        Map<String, String> rest = new LinkedHashMap<>(params);
        String op = ops.containsKey("op") ? rest.remove(String.valueOf(ops.get("op"))) : null;
        Map<String, Object> spec = spec(page, op == null ? "" : op);
        if (spec == null) return null;
        Object handler = spec.get("handler");
        if (handler != null) {
            Handler h = (Handler) Class.forName("schoolserver." + handler).getDeclaredConstructor().newInstance();
            return h.answer(this, page, rest);
        }
        String table = spec.containsKey("table") ? String.valueOf(spec.get("table")) : "Table";
        return answer(table, find(page, op == null ? "" : op, rest));
    }

    static Map<String, String> query(URI uri) {
        Map<String, String> params = new LinkedHashMap<>();
        String raw = uri.getRawQuery();
        if (raw == null || raw.isEmpty()) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    /** The port that the setting's address names (default 8080). */
    public static int portOf(String address) {
        int port = URI.create(address).getPort();
        return port < 0 ? 8080 : port;
    }

    /** Starts the stand-in alone: java ... schoolserver.SchoolServer [data folder]. */
    public static void main(String[] args) throws IOException {
        String address = System.getProperty(SETTING, "http://127.0.0.1:8080");
        File data = new File(args.length > 0 ? args[0] : "stubs/data");
        SchoolServer server = new SchoolServer(data, portOf(address));
        System.out.println("School server stand-in on http://127.0.0.1:" + server.port() + PREFIX + " (data " + data + ")");
    }
}
