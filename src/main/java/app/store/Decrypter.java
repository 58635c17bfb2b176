package app.store;

/** Undoes a repeating-key XOR over bytes; the key defaults to the stored secret. */
public final class Decrypter {
    public static String secret;

    public static String decrypt(byte[] data, String key) {
        if (data == null)
            return null;
        if (key == null || key.length() == 0)
            key = secret;
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++)
            out[i] = key == null || key.length() == 0 ? data[i] : (byte) (data[i] ^ key.charAt(i % key.length()));
        return Settings.readText(out, "UTF-8");
    }
}
