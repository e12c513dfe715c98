package com.rallador.sportslive;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Starts the stand-in server (stubs/server) once for the test run, unless one is already
 * listening, and lets tests wait on the app and read what the server was asked.
 */
public final class StubServerSupport {

    private static Process server;
    private static int seen;

    /**
     * Starts the server if none is listening, and forgets the requests it has had so far. The
     * device's networks (Robolectric's: mobile connected) name their types, as real ones do.
     */
    public static synchronized void start() throws Exception {
        if (server == null && !listening()) {
            launch();
        }
        seen = log().length;
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            ReflectionHelpers.setField(network, "mTypeName", network.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    private static void launch() throws Exception {
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/StubServer.java",
                System.getProperty("test.tls.keystore"), "stubs/server/data").redirectErrorStream(true).start();
        new Thread(() -> new java.io.BufferedReader(new java.io.InputStreamReader(server.getInputStream()))
                .lines().forEach(System.out::println)).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 300 && !listening(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean listening() {
        try (Socket socket = new Socket("127.0.0.1", 443)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds; fails after a minute. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** The server's request lines since start(): method, host, path and query, headers. */
    public static List<String> requests() throws IOException {
        String[] lines = log();
        return Arrays.asList(lines).subList(Math.min(seen, lines.length), lines.length);
    }

    /** Waits until the server has received, since start(), a request whose line contains every part. */
    public static String waitForRequest(String... parts) throws Exception {
        final String[] found = new String[1];
        waitFor(() -> {
            for (String line : requests()) {
                boolean all = true;
                for (String part : parts) {
                    all &= line.contains(part);
                }
                if (all) {
                    found[0] = line;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static String[] log() throws IOException {
        String log = control("/_log");
        return log.isEmpty() ? new String[0] : log.split("\n");
    }

    /** Makes the server refuse the next requests for path. */
    public static void refuse(String path, int times) throws IOException {
        control("/_fail?path=" + path + "&times=" + times);
    }

    private static String control(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1" + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
