import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for every outside server the app calls (ip-api, the config, games, token and id
 * services, the TV API, the serv2 catalogue, YouTube, channel pages and stream hosts). A single-file
 * program run as its own process on 127.0.0.1 only, HTTP on 80 and HTTPS on 443:
 *
 *   java stubs/server/StubServer.java KEYSTORE.p12 stubs/server/data
 *
 * The app's fixed host names reach it through the JVM hosts file stubs/hosts. It answers from the
 * data folder by host, path and parameters, and prints one line a request: method, host, path and
 * the headers the app set.
 * - a file DATA/HOST/PATH is answered as it is; a missing one is 404;
 * - any .m3u8 path gets a small live HLS playlist made for it (its segments are missing), except
 *   under /offline/, which is refused (503);
 * - streamhost.example/tv/index.php?case=TAG (form POST) answers the TV API from DATA/tv-channels.json;
 * - streamhost.example/serv2/api.php answers the catalogue DATA/serv2/catalogue[-DEVICE_ID].json, and
 *   with cat_id the channels DATA/serv2/channels-CID.json when wmsAuthSign is the catalogue's token;
 * - streamhost.example/app/bein.php?id=ID answers DATA/bein/ID;
 * - a YouTube link (www.youtube.com/watch?v=ID or youtu.be/ID) answers DATA/youtube/ID, the
 *   video's streams a line each: itag, ext, height, audio bitrate, url.
 * For the tests: /_log lists the request lines so far; /_fail?path=P&times=N refuses the next N
 * requests for path P.
 */
public class StubServer {

    static Path data;
    static final List<String> log = new ArrayList<>();
    static final Map<String, Integer> failing = new TreeMap<>();

    public static void main(String[] args) throws Exception {
        data = Paths.get(args[1]);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", StubServer::handle);
        http.start();

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(keyStore, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", StubServer::handle);
        https.start();
        System.out.println("stub server listening on 127.0.0.1:80 and :443");
    }

    static void handle(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        String path = ex.getRequestURI().getRawPath();
        Map<String, String> params = form(ex.getRequestURI().getRawQuery());
        if (ex.getRequestMethod().equals("POST")) {
            params.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        try {
            if (path.equals("/_log")) {
                synchronized (log) {
                    send(ex, 200, String.join("\n", log));
                }
                return;
            }
            if (path.equals("/_fail")) {
                synchronized (failing) {
                    failing.put(params.get("path"), Integer.parseInt(params.get("times")));
                }
                send(ex, 200, "ok");
                return;
            }
            StringBuilder line = new StringBuilder(ex.getRequestMethod() + " " + host + " " + ex.getRequestURI());
            ex.getRequestHeaders().forEach((name, values) -> {
                if (!name.matches("(?i)host|connection|accept-encoding|content-length")) {
                    line.append(" | ").append(name).append(": ").append(String.join(",", values));
                }
            });
            System.out.println(line);
            synchronized (log) {
                log.add(line.toString());
            }
            synchronized (failing) {
                Integer times = failing.get(path);
                if (times != null && times > 0) {
                    failing.put(path, times - 1);
                    send(ex, 503, "refused");
                    return;
                }
            }
            answer(ex, host, path, params);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e));
        }
    }

    static void answer(HttpExchange ex, String host, String path, Map<String, String> params) throws Exception {
        if (path.endsWith(".m3u8")) {
            if (path.contains("/offline/")) {
                send(ex, 503, "stream offline");
                return;
            }
            String name = path.substring(path.lastIndexOf('/') + 1).replace(".m3u8", "");
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < 3; i++) {
                playlist.append("#EXTINF:6.0,\n").append(name).append('_').append(i).append(".ts\n");
            }
            send(ex, 200, playlist.toString());
        } else if (path.equals("/tv/index.php")) {
            send(ex, 200, tvApi(params));
        } else if (path.equals("/serv2/api.php")) {
            serv2(ex, params);
        } else if (host.matches("(www\\.)?youtube\\.com|youtu\\.be")) {
            file(ex, data.resolve("youtube").resolve(params.getOrDefault("v", path.substring(1))));
        } else if (path.equals("/app/bein.php")) {
            file(ex, data.resolve("bein").resolve(params.getOrDefault("id", "none")));
        } else {
            file(ex, data.resolve(host + path));
        }
    }

    /** get_channel_by_catid: the channels of cat_id; get_valid_link_revision: channel_id with its streams in Base64. */
    static String tvApi(Map<String, String> params) throws IOException {
        String json = Files.readString(data.resolve("tv-channels.json"));
        List<String> found = new ArrayList<>();
        Matcher channel = Pattern.compile("\\{[^{}]*\\}").matcher(json);
        String tag = params.getOrDefault("case", "");
        while (channel.find()) {
            String c = channel.group();
            if (tag.equals("get_channel_by_catid") && params.getOrDefault("cat_id", "").equals(field(c, "cat_id"))) {
                found.add(c);
            } else if (tag.equals("get_valid_link_revision") && params.getOrDefault("channel_id", "").equals(field(c, "pk_id"))) {
                for (String stream : new String[]{"http_stream", "http_stream2", "http_stream3", "rtmp_stream1"}) {
                    String link = field(c, stream);
                    c = c.replace("\"" + link + "\"", "\"" + Base64.getEncoder().encodeToString(link.getBytes(StandardCharsets.UTF_8)) + "\"");
                }
                found.add(c);
            }
        }
        if (found.isEmpty()) {
            return "{\"success\":0}";
        }
        String list = tag.equals("get_channel_by_catid") ? "channels" : "channel";
        return "{\"success\":1,\"msg\":{\"" + list + "\":[" + String.join(",", found) + "]}}";
    }

    static void serv2(HttpExchange ex, Map<String, String> params) throws IOException {
        Path catalogue = data.resolve("serv2/catalogue-" + params.get("device_id") + ".json");
        if (!Files.exists(catalogue)) {
            catalogue = data.resolve("serv2/catalogue.json");
        }
        if (!params.containsKey("cat_id")) {
            file(ex, catalogue);
        } else if (Files.readString(catalogue).contains("\"wmsAuthSign\":\"" + params.get("wmsAuthSign") + "\"")) {
            file(ex, data.resolve("serv2/channels-" + params.get("cat_id") + ".json"));
        } else {
            send(ex, 403, "{\"LIVETV\":[]}");
        }
    }

    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    static Map<String, String> form(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return map;
    }

    static void file(HttpExchange ex, Path file) throws IOException {
        if (Files.isRegularFile(file)) {
            send(ex, 200, Files.readAllBytes(file));
        } else {
            send(ex, 404, "not found");
        }
    }

    static void send(HttpExchange ex, int status, String body) throws IOException {
        send(ex, status, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
