// Stand-in for the app's server (JDK only, no part of the app): users and friendships come from its start
// arguments, friend and location requests are kept in memory.
package friendserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FriendServer {
    public final Set<String> users = ConcurrentHashMap.newKeySet();
    public final Set<String> friends = ConcurrentHashMap.newKeySet();
    public final Set<String> friendRequests = ConcurrentHashMap.newKeySet();
    // "from>to" -> "" while waiting, then "0" agreed or "1" refused
    public final Map<String, String> locationRequests = new ConcurrentHashMap<>();
    private final HttpServer http;

    // java stubs/server/friendserver/FriendServer.java PORT USER,USER,... [USER:USER,...]
    public static void main(String[] args) throws IOException {
        new FriendServer(Integer.parseInt(args[0]), args[1].split(","), args.length > 2 ? args[2].split(",") : new String[0]);
        System.out.println("FriendServer listening on localhost:" + args[0]);
    }

    public FriendServer(int port, String[] users, String[] friendships) throws IOException {
        this.users.addAll(Arrays.asList(users));
        for (String pair : friendships) {
            String[] p = pair.split(":");
            friends.add(p[0] + ">" + p[1]);
            friends.add(p[1] + ">" + p[0]);
        }
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = field.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String user = form.get("username");
        String friend = form.get("friend");
        String json = answer(0, "ok", null);
        switch (exchange.getRequestURI().getPath()) {
            case "/friend/check":
                String phone = form.get("phone");
                int check = !users.contains(phone) ? 0 : friends.contains(user + ">" + phone) ? 1 : 2;
                json = answer(0, "ok", "{\"check\":" + check + "}");
                break;
            case "/friend/add":
                friendRequests.add(user + ">" + form.get("phone"));
                break;
            case "/location/request":
                if (friends.contains(user + ">" + friend)) {
                    locationRequests.put(user + ">" + friend, "");
                } else {
                    json = answer(1, "对方还不是您的好友", null);
                }
                break;
            case "/location/deal":
                if (locationRequests.containsKey(friend + ">" + user)) {
                    locationRequests.put(friend + ">" + user, form.get("status"));
                } else {
                    json = answer(1, "没有这位好友的位置查看申请", null);
                }
                break;
            default:
                json = answer(404, "未知的请求", null);
        }
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String answer(int code, String message, String data) {
        return "{\"code\":" + code + ",\"message\":\"" + message + "\",\"data\":" + data + "}";
    }
}
