package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

/** The world's data as the dispatch hands it on: chat lines, the option table, sprite sheets and images. */
public class WorldDataTest extends HostTest {
    private static Object call(String className, String name, Object target, Object... args) throws Exception {
        for (Method m : runningClass(className).getDeclaredMethods())
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                m.setAccessible(true);
                return m.invoke(target, args);
            }
        throw new NoSuchMethodException(name);
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void chatLinesAreKeptInOrder() throws Exception {
        Object chat = running("app.store.Settings", "chatRecord");
        call("app.store.TextRecord", "append", chat, "first");
        call("app.store.TextRecord", "append", chat, "second");
        call("app.store.TextRecord", "appendPair", chat, "name", "third");
        Vector lines = (Vector) field(chat, "buffer");
        assertEquals(4, lines.size());
        assertEquals("first", lines.elementAt(0));
        assertEquals("second", lines.elementAt(1));
        assertTrue(((String) lines.elementAt(2)).endsWith("name") && ((String) lines.elementAt(3)).endsWith("third"));
    }

    @Test
    public void optionTextIsBuiltFromItsOpcode() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(2);
        for (int i = 0; i < 2; i++) {
            out.writeByte(i);
            out.writeByte(0);
            out.writeUTF("option" + i);
        }
        call("app.store.TextCodec", "readOpcodes", null,
                runningClass("app.store.DataStream").getConstructor(byte.class, byte[].class).newInstance((byte) 0, bytes.toByteArray()));
        Object codec = runningClass("app.store.TextCodec").getConstructor(int.class, int.class).newInstance(1, 1234);
        String text = (String) call("app.store.TextCodec", "describe", codec);
        assertTrue(text, text.startsWith("option1") && text.indexOf("1234") > 0);
    }

    @Test
    public void spriteIsStoredAndReadBackFromTheRecordStore() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream sheet = new DataOutputStream(bytes);
        sheet.writeByte(1);                       // one region: a skipped byte, x, y, width, height
        sheet.writeByte(0);
        sheet.writeShort(0); sheet.writeShort(0); sheet.writeShort(1); sheet.writeShort(1);
        sheet.writeShort(1);                      // one block of one part: x, y, region
        sheet.writeByte(1);
        sheet.writeShort(0); sheet.writeShort(0); sheet.writeByte(0);
        sheet.writeShort(1);                      // one frame code
        sheet.writeShort(0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);

        call("app.store.SpriteCache", "spawn", null, (short) 3, 10, 10, (byte) 1, (short) 0, 1);
        Object sprite = ((Vector) running("app.store.Actor2", "list")).lastElement();
        call("app.store.SpriteCache", "update", sprite);
        call("app.data.GuardedAccessors", "cacheSprite", null, (short) 3, bytes.toByteArray());
        call("app.store.SpriteCache", "update", sprite);
        assertTrue("the image was not asked for", (Long) field(field(sprite, "entry"), "startTime") > 0);
        call("unnamed.GameUtils", "storeSpriteImage", null, (short) 3, png.toByteArray());
        assertNotNull(field(field(sprite, "entry"), "image"));

        ((Hashtable) running("app.store.SpriteCache", "images")).clear();
        call("app.store.SpriteCache", "update", sprite);
        Object entry = field(sprite, "entry");
        assertNotNull("the image was not read back from the record store", field(entry, "image"));
        assertEquals("the image was asked for again", 0L, field(entry, "startTime"));
    }
}
