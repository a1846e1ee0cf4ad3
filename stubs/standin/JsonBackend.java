// Stand-in for the app's own JSON server (Utils.URLLIVE and Utils.URLLIVEGET), which can't be had
// here: an HTTP server on 127.0.0.1 that keeps users, instructions, camps and candidates in memory,
// so that what one call stores the next call reads, and serves the districts, tehsils and blocks
// of places.tsv beside it.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonBackend {

    static final String SAVED = "Data saved successfully";

    final HttpServer server;
    final List<Map<String, String>> users = new ArrayList<>();
    final List<Map<String, String>> instructions = new ArrayList<>();
    final List<Map<String, String>> camps = new ArrayList<>();
    final List<Map<String, String>> candidates = new ArrayList<>();
    final Map<String, Map<String, String>> reports = new HashMap<>();
    final List<String[]> places;

    public JsonBackend() throws IOException {
        places = readRows("places.tsv");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JsonBackend.this.handle(exchange);
            }
        });
        server.start();
    }

    /** The tab-separated rows of a data file beside the stand-ins, comment lines left out. */
    static List<String[]> readRows(String resource) throws IOException {
        List<String[]> rows = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                JsonBackend.class.getResourceAsStream(resource), "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            if (!line.startsWith("#")) {
                rows.add(line.split("\t"));
            }
        }
        reader.close();
        return rows;
    }

    /** The base that Utils.URLLIVE points at. */
    public String apiUrl() {
        return baseUrl() + "api/";
    }

    /** The base that Utils.URLLIVEGET points at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        int b;
        while ((b = in.read()) >= 0) {
            body.write(b);
        }
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String form : new String[]{query, body.toString("UTF-8")}) {
            if (form == null || form.isEmpty()) {
                continue;
            }
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String path = exchange.getRequestURI().getPath();
        byte[] answer;
        int code = 200;
        try {
            answer = answer(path, params).toString().getBytes("UTF-8");
        } catch (IllegalArgumentException | JSONException e) {
            code = 404;
            answer = e.getMessage().getBytes("UTF-8");
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    Object answer(String path, Map<String, String> p) throws JSONException {
        switch (path) {
            case "/api/login":
                for (Map<String, String> user : users) {
                    if (user.get("username").equals(p.get("username")) && user.get("password").equals(p.get("password"))
                            && user.get("district_id").equals(p.get("district_id")) && user.get("role").equals(p.get("role"))) {
                        return new JSONObject().put("status", "1").put("id", user.get("id"))
                                .put("name", user.get("name")).put("role", user.get("role"));
                    }
                }
                return new JSONObject().put("status", "0").put("name", "");
            case "/api/addUser":
                if (empty(p.get("username")) || empty(p.get("password"))) {
                    return status("Username and password are required");
                }
                if (find(users, "username", p.get("username")) != null) {
                    return status("Username already exists");
                }
                return store(users, p);
            case "/api/adminInstruction":
                p.put("instruction_date", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
                return store(instructions, p);
            case "/api/listadminInstruction":
                return result(instructions);
            case "/api/inaugrationData":
                p.put("is_authorizedby_chief_trainer", "0");
                return store(camps, p);
            case "/api/listshivir":
                return result(campsOf(p.get("userid")));
            case "/api/api/forauthorized":
                Map<String, String> camp = find(camps, "id", p.get("sivirid"));
                if (camp == null) {
                    return status("Camp not found");
                }
                camp.put("is_authorizedby_chief_trainer", "1");
                return status("Forwarded");
            case "/api/forwordedlist":
                List<Map<String, String>> forwarded = new ArrayList<>();
                for (Map<String, String> c : camps) {
                    if ("1".equals(c.get("is_authorizedby_chief_trainer"))) {
                        forwarded.add(c);
                    }
                }
                return result(forwarded);
            case "/api/trainingFinalDeatil":
                if (find(camps, "id", p.get("sivir_id")) == null) {
                    return status("Camp not found");
                }
                reports.put(p.get("sivir_id"), p);
                return status(SAVED);
            case "/api/registration":
                return store(candidates, p);
            case "/api/listcandidate":
                List<Map<String, String>> mine = new ArrayList<>();
                for (Map<String, String> c : candidates) {
                    if (c.get("user_id").equals(p.get("userid"))) {
                        mine.add(c);
                    }
                }
                return result(mine);
            case "/ssup_apiget/getdistrict.php":
                return places("district", null, "districtId", "districtName");
            case "/ssup_apiget/gettehsil.php":
                return places("tehsil", p.get("tehsil"), "TehsilId", "TehsilName");
            case "/ssup_apiget/getblock.php":
                return places("block", p.get("block"), "blockId", "blockName");
            default:
                throw new IllegalArgumentException("No such call: " + path);
        }
    }

    /** A user's own camps; for a head trainer (role 3), the camps of the users of his district. */
    List<Map<String, String>> campsOf(String userId) {
        Map<String, String> user = find(users, "id", userId);
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> camp : camps) {
            Map<String, String> maker = find(users, "id", camp.get("user_id"));
            boolean headOfDistrict = user != null && maker != null && "3".equals(user.get("role"))
                    && user.get("district_id").equals(maker.get("district_id"));
            if (camp.get("user_id").equals(userId) || headOfDistrict) {
                list.add(camp);
            }
        }
        return list;
    }

    JSONArray places(String kind, String parent, String idName, String nameName) throws JSONException {
        JSONArray list = new JSONArray();
        for (String[] place : places) {
            if (place[0].equals(kind) && (parent == null || place[2].equals(parent))) {
                list.put(new JSONObject().put(idName, place[1]).put(nameName, place[place.length - 1]));
            }
        }
        return list;
    }

    static JSONObject store(List<Map<String, String>> rows, Map<String, String> row) throws JSONException {
        row.put("id", String.valueOf(rows.size() + 1));
        rows.add(row);
        return status(SAVED);
    }

    static Map<String, String> find(List<Map<String, String>> rows, String key, String value) {
        for (Map<String, String> row : rows) {
            if (row.get(key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    static JSONObject result(List<Map<String, String>> rows) throws JSONException {
        JSONArray list = new JSONArray();
        for (Map<String, String> row : rows) {
            list.put(new JSONObject(row));
        }
        return new JSONObject().put("result", list);
    }

    static JSONObject status(String status) throws JSONException {
        return new JSONObject().put("status", status);
    }

    static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
