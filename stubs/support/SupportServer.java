/*
 * Stands in for the maker's support server (an outside server that can't be had here): an HTTP
 * server on 127.0.0.1, on the JDK's own com.sun.net.httpserver, doing that server's work for the
 * app's two calls. POST /suporte/enviar (a support zip, with the X-Aparelho, X-Contato, X-Nome and
 * X-Veiculo headers) is kept in the folder it is given as CODE.zip, its headers in CODE.txt, and is
 * answered {"codigo": CODE}; POST /suporte/resumo (a connection summary, JSON) is kept there as
 * resumo-N.json and answered 204. The app reaches it when the system property minenia.suporte
 * holds its address (SupportUtils.supportAddress).
 * Start: SupportServer.start(port, folder) (0 picks a free port); port(), close().
 */
package support;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class SupportServer {
    private final HttpServer server;
    private final File folder;
    private int count;

    private SupportServer(HttpServer server, File folder) {
        this.server = server;
        this.folder = folder;
    }

    public static SupportServer start(int port, File folder) throws IOException {
        folder.mkdirs();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 4);
        SupportServer support = new SupportServer(http, folder);
        http.createContext("/suporte/enviar", support::upload);
        http.createContext("/suporte/resumo", support::summary);
        http.start();
        return support;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void close() {
        server.stop(0);
    }

    /** Files the zip under a new code (date and a running number) and answers that code. */
    private void upload(HttpExchange exchange) throws IOException {
        byte[] body = read(exchange);
        if (body == null) {
            return;
        }
        String code;
        synchronized (this) {
            code = new SimpleDateFormat("yyMMdd", Locale.ROOT).format(new Date()) + "-" + (++count);
        }
        Files.write(new File(folder, code + ".zip").toPath(), body);
        StringBuilder meta = new StringBuilder();
        for (String name : new String[]{"X-Aparelho", "X-Contato", "X-Nome", "X-Veiculo"}) {
            String value = exchange.getRequestHeaders().getFirst(name);
            if (value != null) {
                meta.append(name).append(": ").append(URLDecoder.decode(value, "UTF-8")).append('\n');
            }
        }
        Files.write(new File(folder, code + ".txt").toPath(), meta.toString().getBytes(StandardCharsets.UTF_8));
        reply(exchange, 200, ("{\"codigo\": \"" + code + "\"}").getBytes(StandardCharsets.UTF_8));
    }

    private void summary(HttpExchange exchange) throws IOException {
        byte[] body = read(exchange);
        if (body == null) {
            return;
        }
        int number;
        synchronized (this) {
            number = ++count;
        }
        Files.write(new File(folder, "resumo-" + number + ".json").toPath(), body);
        reply(exchange, 204, null);
    }

    /** The request's body, or null after answering 405 to anything but a POST. */
    private static byte[] read(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, null);
            return null;
        }
        try (InputStream in = exchange.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
