package com.garlevel.standin.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the game's servers, one program on 127.0.0.1: the REST API (RestApi, also the
 * house-ad files, answered with none), the local account's picture (PICTURE_PATH, a small
 * placeholder PNG that both sign-in stand-ins hand out), the WebSocket relay (RelayServer) and an
 * NTP responder (NtpResponder). Ports come from the settings standin.httpPort, standin.wsPort and
 * standin.ntpPort (0 = any free port). clientSettings() gives the -D settings that point the
 * game at it; pointClientHere() sets them in this JVM.
 *
 * Run: java -cp CLASSPATH com.garlevel.standin.server.GameServers
 */
public class GameServers {

    public static final String HOST = "127.0.0.1";
    public static final String PICTURE_PATH = "/account/picture.png";

    private final HttpServer http;
    private final RelayServer relay;
    private final NtpResponder ntp;

    private GameServers(HttpServer http, RelayServer relay, NtpResponder ntp) {
        this.http = http;
        this.relay = relay;
        this.ntp = ntp;
    }

    public static GameServers start(int httpPort, int wsPort, int ntpPort) throws IOException {
        InetAddress host = InetAddress.getByName(HOST);
        NtpResponder ntp = new NtpResponder(new InetSocketAddress(host, ntpPort));
        RelayServer relay = new RelayServer(new InetSocketAddress(host, wsPort));
        HttpServer http = HttpServer.create(new InetSocketAddress(host, httpPort), 0);
        http.createContext("/", new RestApi(relay));
        http.createContext(PICTURE_PATH, GameServers::sendPicture);
        http.start();
        relay.start();
        ntp.start();
        GameServers servers = new GameServers(http, relay, ntp);
        try {
            // the relay binds on its own thread
            if (!relay.awaitStart()) {
                servers.stop();
                throw new IOException("WebSocket relay could not listen on port " + wsPort);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return servers;
    }

    public void stop() {
        http.stop(0);
        ntp.stop();
        try {
            relay.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getWsPort() {
        return relay.getPort();
    }

    public int getNtpPort() {
        return ntp.getPort();
    }

    /** The settings that point the game at these servers, as -Dname=value words. */
    public String[] clientSettings() {
        String base = "http://" + HOST + ":" + getHttpPort();
        return new String[] { "-Dmancala.serverUrl=" + base, "-Dmancala.realTimeServerUrl=" + base,
                "-Dmancala.webSocketUrl=ws://" + HOST + ":" + getWsPort(), "-Dmancala.timeServer=" + HOST,
                "-Dmancala.timeServerPort=" + getNtpPort(), "-Dmancala.houseAdsUrl=" + base + "/HouseAdsNew/",
                "-Dmancala.account.picture=" + base + PICTURE_PATH };
    }

    /** Answers the account picture, picture.png next to this class. */
    private static void sendPicture(HttpExchange ex) throws IOException {
        byte[] png;
        try (InputStream in = GameServers.class.getResourceAsStream("picture.png")) {
            png = in.readAllBytes();
        }
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.length);
        OutputStream out = ex.getResponseBody();
        out.write(png);
        out.close();
    }

    /** Sets clientSettings() as system properties of this JVM (read when the game's classes load). */
    public void pointClientHere() {
        for (String s : clientSettings()) {
            int eq = s.indexOf('=');
            System.setProperty(s.substring(2, eq), s.substring(eq + 1));
        }
    }

    /**
     * Starts on the ports the mancala.* settings already name, so game classes that read them
     * earlier still reach these servers, and on free ports where none is set; then sets the
     * settings to these servers.
     */
    public static GameServers startFromSettings() throws IOException {
        GameServers servers = start(portOf("mancala.serverUrl"), portOf("mancala.webSocketUrl"),
                Integer.getInteger("mancala.timeServerPort", 0));
        servers.pointClientHere();
        return servers;
    }

    private static int portOf(String setting) {
        String url = System.getProperty(setting);
        int port = url == null ? -1 : URI.create(url).getPort();
        return port < 0 ? 0 : port;
    }

    public static void main(String[] args) throws IOException {
        GameServers servers = start(Integer.getInteger("standin.httpPort", 18080), Integer.getInteger("standin.wsPort", 18000),
                Integer.getInteger("standin.ntpPort", 18123));
        System.out.println("Stand-in game servers on " + HOST + "; start the game with:");
        System.out.println("  " + String.join(" ", servers.clientSettings()));
    }
}
