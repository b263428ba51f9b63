/*
 * Stand-in for the vendor's chat server (the host behind the host config's chat IP): Debian's prosody
 * started on a loopback address with stubs/xmpp/prosody.cfg.lua, on free ports, its data under
 * target/xmpp/, and the vendor's own services (workgroup, tag, robot) played by VendorServices, an
 * external component. The chat SDK's REST API on port 80 of the same address is backend.ChatApis.
 */
package chat;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

public final class ChatServerStandIn {

    /** The XMPP domain: the chat IP. */
    public final String domain;
    /** The client port (the app's youle.chatPort). */
    public final int port;
    public final VendorServices services;
    private final Process prosody;
    private final File data;

    private ChatServerStandIn(String domain, int port, Process prosody, File data, VendorServices services) {
        this.domain = domain;
        this.port = port;
        this.prosody = prosody;
        this.data = data;
        this.services = services;
    }

    /** Starts prosody on that loopback address and connects the vendor services to it. */
    public static ChatServerStandIn start(String domain) throws IOException, InterruptedException {
        int port = freePort(domain);
        int componentPort = freePort(domain);
        String secret = "secret" + System.nanoTime();
        File data = new File(System.getProperty("user.dir"), "target/xmpp/" + domain + "-" + port);
        data.mkdirs();
        String config = new String(Files.readAllBytes(new File(System.getProperty("user.dir"),
                "stubs/xmpp/prosody.cfg.lua").toPath()), StandardCharsets.UTF_8)
                .replace("@DOMAIN@", domain).replace("@C2S_PORT@", String.valueOf(port))
                .replace("@COMPONENT_PORT@", String.valueOf(componentPort)).replace("@SECRET@", secret)
                .replace("@DATA@", data.getAbsolutePath())
                .replace("@PLUGINS@", new File(System.getProperty("user.dir"), "stubs/xmpp").getAbsolutePath());
        File file = new File(data, "prosody.cfg.lua");
        Files.write(file.toPath(), config.getBytes(StandardCharsets.UTF_8));
        Process prosody = new ProcessBuilder("prosody", "--config", file.getAbsolutePath(), "-F")
                .redirectErrorStream(true).redirectOutput(new File(data, "prosody.out")).start();
        try {
            waitForPort(prosody, domain, port);
            waitForPort(prosody, domain, componentPort);
            VendorServices services = VendorServices.connect(domain, componentPort, secret);
            return new ChatServerStandIn(domain, port, prosody, data, services);
        } catch (IOException | RuntimeException e) {
            prosody.destroyForcibly();
            throw e;
        }
    }

    public void stop() {
        services.close();
        prosody.destroy();
        try {
            if (!prosody.waitFor(10, TimeUnit.SECONDS)) {
                prosody.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
            }
        } catch (InterruptedException e) {
            prosody.destroyForcibly();
        }
    }

    private static int freePort(String host) throws IOException {
        try (ServerSocket socket = new ServerSocket()) {
            socket.bind(new InetSocketAddress(host, 0));
            return socket.getLocalPort();
        }
    }

    private static void waitForPort(Process prosody, String host, int port) throws IOException, InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, port), 1000);
                return;
            } catch (IOException e) {
                if (!prosody.isAlive() || System.currentTimeMillis() > end) {
                    throw new IOException("prosody did not open " + host + ":" + port + " (is the prosody package installed?)", e);
                }
                Thread.sleep(50);
            }
        }
    }
}
