// The stand-in for the game's servers, run on this machine: it serves the server list over HTTP on
// 127.0.0.1, naming itself (127.0.0.1 and the game port) as the game server, and starts that game
// server (GameServer). Not part of the MIDlet.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public final class StandIn {
    public static final int LIST_PORT = 18080;
    public static final int GAME_PORT = 14444;

    /** Serves the list on 127.0.0.1:port until the JVM ends; returns the listening socket. */
    public static ServerSocket startList(int port, final int gamePort) throws IOException {
        final ServerSocket server = new ServerSocket(port, 8, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(new Runnable() {
            public void run() {
                while (!server.isClosed()) {
                    try (Socket s = server.accept()) {
                        answer(s, gamePort);
                    } catch (IOException e) {
                        // a failed request or a closed socket: the next one is served
                    }
                }
            }
        });
        t.setDaemon(true);
        t.start();
        return server;
    }

    /** Reads the request line and headers, then sends the list: one entry "name:host:port:code", entries joined by commas. */
    private static void answer(Socket s, int gamePort) throws IOException {
        InputStream in = s.getInputStream();
        StringBuilder head = new StringBuilder();
        int c;
        while (head.indexOf("\r\n\r\n") < 0 && (c = in.read()) >= 0)
            head.append((char) c);
        String host = s.getLocalAddress().getHostAddress();
        String body = "StandIn 1:" + host + ":" + gamePort + ":0,StandIn 2:" + host + ":" + gamePort + ":1";
        OutputStream out = s.getOutputStream();
        out.write(("HTTP/1.0 200 OK\r\nContent-Type: text/plain\r\nContent-Length: " + body.length()
                + "\r\nConnection: close\r\n\r\n" + body).getBytes("ISO-8859-1"));
        out.flush();
    }

    /** java -cp target/test-classes:target/classes standin.StandIn [list port [game port]]: serves until stopped (Ctrl-C). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : LIST_PORT;
        int gamePort = args.length > 1 ? Integer.parseInt(args[1]) : GAME_PORT;
        startList(port, gamePort);
        GameServer.start(gamePort);
        System.out.println("stand-in: server list on http://127.0.0.1:" + port + "/, game server 127.0.0.1:" + gamePort);
        Thread.currentThread().join();
    }
}
