// Stand-in for the game server, for tests and local runs only: listens on 127.0.0.1, keeps its
// accounts and their characters in memory, speaks the client's framing (a type byte, a length, the
// payload; the answer to the first frame carries a fresh key, after which every byte both ways is
// XORed with it under separate send and read counters) and answers log in, register, forgot
// password, character creation and entering the world from what it receives, using the client's own
// message-type constants. It prints each message it receives on stdout.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.store.MessageQueue;
import app.store.Session;

public final class GameServer {
    /** One character, its fields in the order character select reads them per slot. */
    public static final class Character {
        public String name;
        public short firstPart, secondPart, thirdPart, fourthPart;
        public byte partSource;
        public int value;
        public String caption;
    }

    static final class Account {
        String password;
        String extra;
        final List<Character> characters = new ArrayList<>();
    }

    /** The client's shortest account name when registering; a shorter unknown one logs in as a guest. */
    private static final int SHORTEST_NAME = 5;
    private static final Map<String, Account> accounts = new HashMap<>();
    private static ServerSocket server;
    private static final List<Socket> links = new ArrayList<>();

    public static synchronized void start(int port) throws IOException {
        if (server != null)
            return;
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        final ServerSocket listening = server;
        Thread accept = new Thread(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket socket = listening.accept();
                    synchronized (GameServer.class) {
                        links.add(socket);
                    }
                    new Thread(() -> serve(socket)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "game server");
        accept.setDaemon(true);
        accept.start();
        System.out.println("game server: listening on 127.0.0.1:" + port);
    }

    /** Stops listening and drops every open link, as a stopped server would. */
    public static synchronized void stop() throws IOException {
        if (server != null)
            server.close();
        server = null;
        for (Socket link : links)
            link.close();
        links.clear();
    }

    /** The characters of an account, for the character select and creation jobs. */
    public static synchronized List<Character> characters(String name) {
        Account account = accounts.get(name);
        return account == null ? null : account.characters;
    }

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            Link link = new Link(s.getInputStream(), s.getOutputStream());
            while (true) {
                byte type = link.readType();
                DataInputStream in = link.readPayload(type);
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(answer);
                if (type == MessageQueue.FIRST) {
                    System.out.println("game server: got " + type + " (first frame), answering with a key");
                    byte[] key = new byte[8];
                    new SecureRandom().nextBytes(key);
                    link.write(type, key);
                    link.key = key;
                    continue;
                }
                if (!answer(link, type, in, out)) {
                    System.out.println("game server: got " + type + ", " + in.available() + " bytes, not answered");
                    continue;
                }
                link.write(type, answer.toByteArray());
                World.after(link, type);
                Effects.after(link, type, in);
            }
        } catch (IOException e) {
            System.out.println("game server: link closed (" + e + ")");
        }
    }

    /** Computes the answer to one request: a status byte (0 good), then the list or the text. */
    private static boolean answer(Link link, byte type, DataInputStream in, DataOutputStream out) throws IOException {
        if (Assets.answer(link, type, in, out))
            return true;
        if (World.answer(link, type, in, out))
            return true;
        if (type == Session.LOGIN || type == Session.REGISTER) {
            String name = in.readUTF();
            String password = in.readUTF();
            String extra = in.readUTF();
            System.out.println("game server: got " + (type == Session.LOGIN ? "log in" : "register")
                    + " of account '" + name + "', password of " + password.length() + " characters, extra field of "
                    + extra.length());
            synchronized (GameServer.class) {
                Account account = accounts.get(name);
                if (type == Session.REGISTER) {
                    out.writeByte(account == null ? 0 : 1);
                    out.writeUTF(account == null ? "Account " + name + " registered; log in with it."
                            : "Account " + name + " is taken; pick another name.");
                    if (account == null)
                        accounts.put(name, account(password, extra));
                } else if (account == null && name.length() >= SHORTEST_NAME) {
                    out.writeByte(1);
                    out.writeUTF("No account " + name + " here; register it first.");
                } else if (account != null && !account.password.equals(password)) {
                    out.writeByte(1);
                    out.writeUTF("Wrong password for account " + name + ".");
                } else {
                    if (account == null)
                        accounts.put(name, account = account(password, extra));
                    link.account = account;
                    writeList(account, out);
                }
            }
            return true;
        }
        if (type == Session.CREATE) {
            String name = in.readUTF();
            byte page = in.readByte();
            short head = in.readShort();
            System.out.println("game server: got create of '" + name + "', page " + page + ", head " + head);
            synchronized (GameServer.class) {
                if (link.account == null || find(name) != null) {
                    out.writeByte(1);
                    out.writeUTF(link.account == null ? "Log in first." : "The name " + name + " is taken.");
                    return true;
                }
                Character c = new Character();
                c.name = name;
                c.firstPart = head;
                // the body parts that creation draws for each page
                c.secondPart = (short) (page == 0 ? 9 : 0);
                c.thirdPart = (short) (page == 0 ? 10 : 1);
                c.partSource = (byte) head;
                c.value = 1;
                c.caption = "";
                link.account.characters.add(c);
                writeList(link.account, out);
            }
            return true;
        }
        if (type == Session.ENTER) {
            String name = in.readUTF();
            System.out.println("game server: got enter with '" + name + "'");
            // the map: its size and tiles follow from the character's name, the player in its middle
            int columns = columns(name), rows = rows(name), seed = name.hashCode();
            out.writeShort(columns);
            out.writeShort(rows);
            for (int row = 0; row < rows; row++)
                for (int column = 0; column < columns; column++)
                    out.writeByte(row == 0 || column == 0 || row == rows - 1 || column == columns - 1 ? 2
                            : ((seed >> ((row * columns + column) % 29)) & 1));
            out.writeShort(columns / 2);
            out.writeShort(rows / 2);
            return true;
        }
        if (type == Session.FORGOT) {
            String name = in.readUTF();
            System.out.println("game server: got forgot password of '" + name + "'");
            Account account;
            synchronized (GameServer.class) {
                account = accounts.get(name);
            }
            out.writeByte(account == null ? 1 : 0);
            out.writeUTF(account == null ? "No account " + name + " here."
                    : "The password of " + name + " is on its way to " + (account.extra.isEmpty() ? "its owner" : account.extra) + ".");
            return true;
        }
        return false;
    }

    /** A good answer with the account's characters, in the order character select reads them. */
    private static void writeList(Account account, DataOutputStream out) throws IOException {
        out.writeByte(0);
        out.writeByte(account.characters.size());
        for (Character c : account.characters) {
            out.writeUTF(c.name);
            out.writeShort(c.firstPart);
            out.writeShort(c.secondPart);
            out.writeShort(c.thirdPart);
            out.writeShort(c.fourthPart);
            out.writeByte(c.partSource);
            out.writeInt(c.value);
            out.writeUTF(c.caption);
        }
    }

    /** The character of that name in any account, or null. */
    private static Character find(String name) {
        for (Account account : accounts.values())
            for (Character c : account.characters)
                if (c.name.equals(name))
                    return c;
        return null;
    }

    private static Account account(String password, String extra) {
        Account account = new Account();
        account.password = password;
        account.extra = extra;
        return account;
    }

    /** One connection's framing: raw until the key is sent, then XORed under two counters. */
    static final class Link {
        private final DataInputStream in;
        private final OutputStream out;
        byte[] key;
        Account account;
        private int readIndex;
        private int sendIndex;

        Link(InputStream in, OutputStream out) {
            this.in = new DataInputStream(in);
            this.out = out;
        }

        private byte read() throws IOException {
            byte b = in.readByte();
            if (key == null)
                return b;
            b ^= key[readIndex];
            readIndex = (readIndex + 1) % key.length;
            return b;
        }

        private byte mask(byte b) {
            if (key == null)
                return b;
            b ^= key[sendIndex];
            sendIndex = (sendIndex + 1) % key.length;
            return b;
        }

        byte readType() throws IOException {
            return read();
        }

        DataInputStream readPayload(byte type) throws IOException {
            int length;
            if (key != null && type != MessageQueue.LONG)
                length = (read() & 0xFF) << 8 | read() & 0xFF;
            else
                length = in.readInt();
            byte[] payload = new byte[length];
            for (int i = 0; i < length; i++)
                payload[i] = read();
            return new DataInputStream(new java.io.ByteArrayInputStream(payload));
        }

        void write(byte type, byte[] payload) throws IOException {
            DataOutputStream frame = new DataOutputStream(out);
            frame.writeByte(mask(type));
            if (key != null && type != MessageQueue.LONG) {
                frame.writeByte(mask((byte) (payload.length >> 8)));
                frame.writeByte(mask((byte) payload.length));
            } else {
                frame.writeInt(payload.length);
            }
            for (byte b : payload)
                frame.writeByte(mask(b));
            frame.flush();
        }
    }

    /** The map's width in tiles for the character that enters: its size follows from the name. */
    static int columns(String name) {
        return 16 + name.length() % 8;
    }

    /** The map's height in tiles for the character that enters. */
    static int rows(String name) {
        return 12 + name.length() % 6;
    }
}
