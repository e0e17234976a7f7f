package platform;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The platform stand-in (a replacement of the remote platform for running and testing here): its
 * plumbing. An HTTP proxy on a loopback port answers {@code CONNECT host:443} for the platform's
 * hosts and pipes the tunnel to an {@link HttpsServer} that speaks TLS with the build's
 * self-signed certificate; a plain absolute-form request ({@code GET http://host/...}) is piped to
 * an {@link HttpServer} with the same handler. Every port is ephemeral, every socket is on
 * 127.0.0.1 and every thread is a daemon.
 */
final class StandInServer {

    /** The keystore password the build gives keytool. */
    private static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();

    private final ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "platform-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private final HttpsServer httpsServer;
    private final HttpServer httpServer;
    private final ServerSocket proxySocket;

    StandInServer(HttpHandler handler) throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        httpsServer = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        httpsServer.createContext("/", handler);
        httpsServer.setExecutor(pool);
        httpServer = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        httpServer.createContext("/", handler);
        httpServer.setExecutor(pool);
        proxySocket = new ServerSocket(0, 50, loopback);
        // The servers' dispatcher threads take the daemon flag of the thread that starts them.
        Thread starter = new Thread(() -> {
            httpsServer.start();
            httpServer.start();
        });
        starter.setDaemon(true);
        starter.start();
        starter.join();
        pool.execute(this::acceptLoop);
    }

    int proxyPort() {
        return proxySocket.getLocalPort();
    }

    String proxyHost() {
        return proxySocket.getInetAddress().getHostAddress();
    }

    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("standin.keystore");
        if (path == null || path.isEmpty()) {
            path = "target/standin.p12";
        }
        File file = new File(path);
        if (!file.isFile()) {
            throw new IllegalStateException("The stand-in's keystore " + file.getAbsolutePath()
                    + " is missing: set -Dstandin.keystore to the PKCS12 file the build makes");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            keyStore.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, KEYSTORE_PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    private void acceptLoop() {
        while (true) {
            try {
                Socket client = proxySocket.accept();
                pool.execute(() -> serveProxyClient(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** The platform's hosts are placeholder names under .example; nothing else is reached. */
    private static boolean isPlatformHost(String host) {
        String name = host.toLowerCase(Locale.ROOT);
        return name.endsWith(".example") || name.equals("localhost") || name.equals("127.0.0.1");
    }

    private void serveProxyClient(Socket client) {
        try {
            InputStream in = client.getInputStream();
            byte[] head = readHead(in);
            if (head == null) {
                client.close();
                return;
            }
            String text = new String(head, StandardCharsets.ISO_8859_1);
            String[] requestLine = text.substring(0, text.indexOf("\r\n")).split(" ");
            if (requestLine.length < 3) {
                refuse(client, "400 Bad Request");
                return;
            }
            if (requestLine[0].equalsIgnoreCase("CONNECT")) {
                String authority = requestLine[1];
                int colon = authority.lastIndexOf(':');
                String host = colon < 0 ? authority : authority.substring(0, colon);
                if (!isPlatformHost(host)) {
                    refuse(client, "403 Forbidden");
                    return;
                }
                Socket server = new Socket(InetAddress.getLoopbackAddress(), httpsServer.getAddress().getPort());
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.getOutputStream().flush();
                pipe(client, server, new byte[0]);
            } else {
                String target = requestLine[1];
                String host = target.startsWith("http://") ? target.substring(7).split("[/:?]", 2)[0] : "";
                if (!isPlatformHost(host)) {
                    refuse(client, "403 Forbidden");
                    return;
                }
                Socket server = new Socket(InetAddress.getLoopbackAddress(), httpServer.getAddress().getPort());
                pipe(client, server, head);
            }
        } catch (IOException e) {
            closeQuietly(client);
        }
    }

    /** Reads up to and including the blank line that ends the request head; null on EOF. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            int b = in.read();
            if (b < 0 || head.size() > 65536) {
                return null;
            }
            head.write(b);
            matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return head.toByteArray();
    }

    private static void refuse(Socket client, String status) throws IOException {
        client.getOutputStream().write(("HTTP/1.1 " + status + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        client.close();
    }

    /** Copies both ways until either side ends, then closes both. */
    private void pipe(Socket client, Socket server, byte[] alreadyRead) throws IOException {
        server.getOutputStream().write(alreadyRead);
        pool.execute(() -> copy(client, server));
        copy(server, client);
    }

    private static void copy(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // the other side closed
        } finally {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
