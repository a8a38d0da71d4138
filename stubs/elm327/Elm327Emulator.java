/*
 * Stands in for an ELM327 Wi-Fi OBD-II adapter (a device): a TCP server on 127.0.0.1 that speaks
 * ELM327's text protocol (commands end with CR, replies end with the '>' prompt) and passes OBD-II
 * and diagnostic requests to the simulated car in Engine. It answers the AT set the app sends
 * (reset, echo, linefeeds, spaces, headers, protocol, header and receive filters, voltage),
 * frames CAN answers with their 11-bit header and ISO-TP multi-frames, prints NO DATA when no
 * module answers and '?' for anything it does not understand.
 * Start: Elm327Emulator.start(port) (0 picks a free port); port(), engine(), dropLinks(), close();
 * answerOnce(command, reply) makes the adapter answer one command with reply (STOPPED, …) or not at
 * all (""), as adapters do that fall behind.
 */
package elm327;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Elm327Emulator {
    private static final String BANNER = "ELM327 v1.5";
    private final ServerSocket server;
    private final Engine engine = new Engine();
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private final Map<String, String> once = new java.util.concurrent.ConcurrentHashMap<>();

    private Elm327Emulator(ServerSocket server) {
        this.server = server;
    }

    public static Elm327Emulator start(int port) throws IOException {
        Elm327Emulator emulator = new Elm327Emulator(new ServerSocket(port, 4, InetAddress.getLoopbackAddress()));
        Thread accept = new Thread(emulator::acceptLoop, "elm327-accept");
        accept.setDaemon(true);
        accept.start();
        return emulator;
    }

    public int port() {
        return server.getLocalPort();
    }

    public Engine engine() {
        return engine;
    }

    public void close() {
        try {
            server.close();
            for (Socket client : clients) {
                client.close();
            }
        } catch (IOException e) {
            // Already closed.
        }
    }

    /** The next time command comes, the adapter prints reply instead; "" prints nothing, not even the prompt. */
    public void answerOnce(String command, String reply) {
        once.put(command, reply);
    }

    /** Closes the open links, as an adapter that restarts does; new ones are accepted at once. */
    public void dropLinks() throws IOException {
        for (Socket client : clients) {
            client.close();
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                clients.add(socket);
                Thread thread = new Thread(() -> serve(socket), "elm327-link");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One adapter link: reads commands up to CR and writes each reply with its prompt. */
    private void serve(Socket socket) {
        Adapter adapter = new Adapter();
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            StringBuilder line = new StringBuilder();
            int b;
            while ((b = in.read()) >= 0) {
                if (b == '\r') {
                    String odd = once.remove(line.toString());
                    out.write((odd == null ? adapter.reply(line.toString()) : odd.isEmpty() ? "" : odd + "\r\r>").getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    line.setLength(0);
                } else if (b != '\n' && b != 0) {
                    line.append((char) b);
                }
            }
        } catch (IOException e) {
            // The app closed the link.
        } finally {
            clients.remove(socket);
        }
    }

    /** The adapter's settings for one link; ATZ puts them back to the defaults. */
    private final class Adapter {
        boolean echo = true, linefeeds, spaces = true, headers, auto = true, searching = true;
        String header = "7DF", protocol = "6", receiveAddress;
        int filter, mask;

        String reply(String raw) {
            String command = raw.replace(" ", "").toUpperCase(Locale.ROOT);
            String eol = linefeeds ? "\r\n" : "\r";
            StringBuilder out = new StringBuilder(echo ? raw + eol : "");
            if (command.isEmpty()) {
                return out.append('>').toString();
            }
            for (String line : command.startsWith("AT") ? at(command.substring(2)) : request(command)) {
                out.append(line).append(eol);
            }
            return out.append(eol).append('>').toString();
        }

        private List<String> at(String a) {
            String hex = "[0-9A-F]";
            String reply = "OK";
            if (a.equals("Z") || a.equals("WS")) {
                echo = spaces = auto = searching = true;
                linefeeds = headers = false;
                header = "7DF";
                protocol = "6";
                clearFilters();
                reply = BANNER;
            } else if (a.equals("I")) {
                reply = BANNER;
            } else if (a.equals("@1")) {
                reply = "OBDII to RS232 Interpreter";
            } else if (a.equals("RV")) {
                reply = String.format(Locale.US, "%.1fV", engine.value("voltage"));
            } else if (a.equals("DPN")) {
                reply = (auto ? "A" : "") + protocol;
            } else if (a.equals("DP")) {
                reply = (auto ? "AUTO, " : "") + "ISO 15765-4 (CAN 11/500)";
            } else if (a.matches("[ELSH][01]")) {
                boolean on = a.charAt(1) == '1';
                switch (a.charAt(0)) {
                    case 'E': echo = on; break;
                    case 'L': linefeeds = on; break;
                    case 'S': spaces = on; break;
                    default: headers = on;
                }
            } else if (a.matches("SH(" + hex + "{3}|" + hex + "{6}|" + hex + "{8})")) {
                header = a.substring(2);
            } else if (a.matches("[ST]PA?[0-9A-C]")) {
                // Only CAN 11/500 is on this car: every protocol is accepted, the search finds 6.
                auto = a.length() == 4 || a.endsWith("0");
                searching = auto;
            } else if (a.equals("AR") || a.equals("CRA")) {
                clearFilters();
            } else if (a.matches("CRA(" + hex + "{3}|" + hex + "{8})")) {
                receiveAddress = a.substring(3);
            } else if (a.matches("C[FM]" + hex + "{3}")) {
                int value = Integer.parseInt(a.substring(2), 16);
                if (a.charAt(1) == 'F') {
                    filter = value;
                } else {
                    mask = value;
                }
            } else if (!a.matches("M[01]|AT[012]|ST" + hex + "{2}|IB(10|96)|IIA" + hex + "{2}|CAF[01]|D|PC|FCSH" + hex + "{3,8}|FCSD" + hex + "{2,10}|FCSM[012]")) {
                reply = "?";
            }
            return List.of(reply);
        }

        private void clearFilters() {
            receiveAddress = null;
            filter = mask = 0;
        }

        /** An OBD or diagnostic request: hex bytes sent with the current header to the car. */
        private List<String> request(String command) {
            if (!command.matches("([0-9A-F]{2}){1,8}")) {
                return List.of("?");
            }
            try {
                // The car's modules take their time, as they do on a real bus.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] req = new byte[command.length() / 2];
            for (int i = 0; i < req.length; i++) {
                req[i] = (byte) Integer.parseInt(command.substring(2 * i, 2 * i + 2), 16);
            }
            List<String> lines = new ArrayList<>();
            Map<Integer, byte[]> answers = header.length() == 3 ? engine.answer(Integer.parseInt(header, 16), req) : Map.of();
            for (Map.Entry<Integer, byte[]> answer : answers.entrySet()) {
                int id = answer.getKey();
                boolean passes = receiveAddress != null ? receiveAddress.equals(String.format("%03X", id)) : (id & mask) == (filter & mask);
                if (passes) {
                    frames(id, answer.getValue(), lines);
                }
            }
            if (lines.isEmpty()) {
                return List.of("NO DATA");
            }
            if (searching) {
                searching = false;
                lines.add(0, "SEARCHING...");
            }
            return lines;
        }

        /** ISO-TP frames of one answer, each padded to 8 data bytes: single, or first + consecutive. */
        private void frames(int id, byte[] payload, List<String> lines) {
            int n = payload.length;
            if (n <= 7) {
                lines.add(frame(id, new byte[]{(byte) n}, payload, 0));
                return;
            }
            lines.add(frame(id, new byte[]{(byte) (0x10 | n >> 8), (byte) n}, payload, 0));
            for (int at = 6, seq = 1; at < n; at += 7, seq++) {
                lines.add(frame(id, new byte[]{(byte) (0x20 | seq & 0x0F)}, payload, at));
            }
        }

        private String frame(int id, byte[] pci, byte[] payload, int from) {
            String sep = spaces ? " " : "";
            StringBuilder line = new StringBuilder(headers ? String.format("%03X", id) : "");
            for (int i = 0; i < 8; i++) {
                int k = i - pci.length + from;
                int b = i < pci.length ? pci[i] : k < payload.length ? payload[k] : 0;
                line.append(line.length() > 0 ? sep : "").append(String.format("%02X", b & 0xFF));
            }
            return line.toString();
        }
    }
}
