// Stand-in for the ad server (an outside service): a small local HTTP server for runs and tests.
// It answers a request for PATH with the data file stubs/adserver/PATH, else PATH.json (e.g. POST /sdk/init,
// the ad SDK's init request, gets stubs/adserver/sdk/init.json; POST /api/init gets
// stubs/adserver/api/init.json), or 404 when there is no such file. Data files are read from the
// file system, from the directory given to start (start() uses <user.dir>/stubs/adserver; under
// Maven user.dir is the project root), when each request comes, so a test may change them.
// In served JSON the code's server address (Constants.AD_SERVER_DEFAULT) becomes this server's.
// Every request (method, path, query, body) is recorded in `requests`, in arrival order.
// Use: AdServer server = AdServer.start(); Constants.adServer = server.url(); ... server.stop();
package adserver;

import com.quavitra.ads.core.Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdServer implements HttpHandler {

    /** One request as it arrived; query and body are "" when absent. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : "?" + query) + " " + body;
        }
    }

    public final File dataDir;
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    public AdServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on a free port of the loopback address with the project's data files. */
    public static AdServer start() throws IOException {
        return start(new File(System.getProperty("user.dir"), "stubs/adserver"));
    }

    public static AdServer start(File dataDir) throws IOException {
        AdServer adServer = new AdServer(dataDir);
        adServer.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        adServer.server.createContext("/", adServer);
        adServer.server.start();
        return adServer;
    }

    /** The address to give the SDK (Constants.adServer), e.g. http://127.0.0.1:40123 */
    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                body.write(buf, 0, n);
            }
        }
        requests.add(new Request(exchange.getRequestMethod(), path, query == null ? "" : query,
                body.toString("UTF-8")));

        File file = new File(dataDir, path);
        if (!file.isFile()) {
            file = new File(dataDir, path + ".json");
        }
        byte[] answer;
        int status;
        if (!path.contains("..") && file.isFile()) {
            answer = Files.readAllBytes(file.toPath());
            if (!file.getName().endsWith(".png")) {
                // Addresses of the ad server in the data (e.g. ad pictures) point at this stand-in.
                answer = new String(answer, StandardCharsets.UTF_8).replace(Constants.AD_SERVER_DEFAULT, url())
                        .getBytes(StandardCharsets.UTF_8);
            }
            status = 200;
        } else {
            answer = ("no data file for " + path).getBytes(StandardCharsets.UTF_8);
            status = 404;
        }
        exchange.getResponseHeaders().set("Content-Type",
                file.getName().endsWith(".png") ? "image/png" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
