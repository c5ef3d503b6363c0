// Replacement for the update server behind https://api.example, reached in plain HTTP as the proxy: answers the check
// for one release and serves its files. Run: java stubs/example/api/UpdateServer.java PORT APK VERSION NOTES FORCED [PATCH]
package example.api;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

/**
 * Serves one fixed release on 127.0.0.1. A PUT to /upgrade/detection returns JSON built once at
 * start. File requests reread the file each time, and any other path gets a 404 with no body.
 */
public class UpdateServer {
    public static HttpServer start(int port, File apk, String version, String notes, boolean forced, File patch)
            throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(apk.toPath()));
        String json = "{\"data\":{\"version\":\"" + version + "\",\"releaseInfo\":\""
                + notes.replace("\\", "\\\\").replace("\"", "\\\"") + "\",\"forcedUpdate\":" + forced
                + ",\"packageType\":\"" + (patch == null ? "full" : "increment")
                + "\",\"fullLink\":\"https://api.example/files/" + apk.getName()
                + "\",\"fullMd5\":\"" + String.format("%032x", new BigInteger(1, md5))
                + (patch == null ? "" : "\",\"incrementLink\":\"https://api.example/files/" + patch.getName()) + "\"}}";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = null;
            if (path.equals("/upgrade/detection") && exchange.getRequestMethod().equals("PUT")) {
                body = json.getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/files/" + apk.getName())) {
                body = Files.readAllBytes(apk.toPath());
            } else if (patch != null && path.equals("/files/" + patch.getName())) {
                body = Files.readAllBytes(patch.toPath());
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), new File(args[1]), args[2], args[3], Boolean.parseBoolean(args[4]),
                args.length > 5 ? new File(args[5]) : null);
        System.out.println("Serving " + args[2] + " on 127.0.0.1:" + args[0]);
    }
}
