// Stand-in for the app's update server: serves the files of one folder over HTTP on this machine,
// such as the version JSON that UpdateChecker asks for and the package that DownloadService fetches.
// Run: java stubs/updateserver/UpdateServer.java <folder> <port>
package updateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class UpdateServer {

    /** Serves folder on 127.0.0.1:port (0 picks a free port: see getAddress().getPort()). */
    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            String type = file.getName().endsWith(".json") ? "application/json; charset=utf-8"
                    : "application/vnd.android.package-archive";
            exchange.getResponseHeaders().set("Content-Type", type);
            // Content-Length is the file size: DownloadTask works out the progress from it
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream body = exchange.getResponseBody()) {
                Files.copy(file.toPath(), body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
