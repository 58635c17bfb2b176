package app.store;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import app.data.GuardedAccessors;
import app.data.Lookup;
import unnamed.FieldGate;
import unnamed.GameUtils;
import unnamed.GuardedAccessor;

/**
 * The world, which enter (GameScreen 1000) shows as Settings.gameScreen: the map the server sends
 * for the chosen character, drawn relative to the camera (Settings.cameraX/cameraY, the top left
 * of the view), and the player (Settings.player) on it. The arrow keys walk the player a tile on the
 * map and the camera follows, stopping at the map's edges.
 * <p>
 * The world's parts run here each frame from the server's data (see answer): the map's title in
 * the banner (HudOverlay), the notices in the ticker (SceneController), the weather (NoteTrack),
 * the NPCs (Tile, in Actor.list after the player) with their markers, the effects
 * (Settings.effects), the status row (ObjectLayer), the skills with their cooldowns (Note,
 * TileCache) and an NPC's option strip (ImageLoader.playfield). Fire next to an NPC talks to it;
 * the keys 1, 3, 7 and 9 use the skills in the server's order.
 */
public final class WorldScreen extends BaseScreen {
    static final int TILE = 16;
    /**
     * A tile kind picks its colour modulo 4.
     */
    private static final int[] TILE_COLORS = {0x3F7A4C, 0x2E5E3A, 0x1A3A5A, 0x806040};

    private int columns;
    private int rows;
    private byte[] tiles;

    /** Frames the banner stays up after it shows a title or an answer. */
    private static final int BANNER_FRAMES = 75;
    private static final int[] SKILL_KEYS = {1, 3, 7, 9};
    private int bannerFrames;
    private NoteTrack weather;
    private final ObjectLayer statusRow = new ObjectLayer();
    private final NamedVector markers = new NamedVector();
    private final NamedVector skills = new NamedVector();
    private final Sheet icons = new Sheet();
    /**
     * The world menu's commands (8885, the right soft key): the seven-field form, the two settings
     * forms, the list editor, clear all data and the SMS top-up.
     */
    static final int[] MENU = {8891, 8892, 8893, 8894, 8895, 8896};
    /** The options of the NPC talked to last, which the strip's up item (12006) shows again. */
    private NamedVector options;

    /**
     * The map message: columns and rows (shorts), then one tile kind a byte, row after row, then
     * the player's column and row (shorts).
     */
    public static void load(DataStream message) throws IOException {
        // Settings.gameScreen must already be the world screen.
        WorldScreen world = (WorldScreen) Settings.gameScreen;
        DataInputStream in = message.openInput();
        world.columns = in.readShort();
        world.rows = in.readShort();
        // One byte a tile, row after row: tile (column, row) is at row * columns + column.
        world.tiles = new byte[world.columns * world.rows];
        in.readFully(world.tiles);
        Actor player = new Actor();
        // The player stands at a tile's centre: column 3 gives x = 3 * 16 + 8 = 56.
        player.posX = in.readShort() * TILE + TILE / 2;
        player.posY = in.readShort() * TILE + TILE / 2;
        // An 8 by 16 box, the same rectangle render draws for the player.
        player.halfWidth = TILE / 4;
        player.halfHeight = TILE / 2;
        player.session = Session.getInstance();
        Settings.player = player;
        // The player must be at index 0; the NPC loops start at 1.
        Actor.list.removeAllElements();
        Actor.list.addElement(player);
        world.markers.removeAllElements();
        world.skills.removeAllElements();
        Settings.effects.removeAllElements();
        // the option strip, made anew on every way in (continue logs in without showing the account form, which makes one)
        ImageLoader.playfield = new Playfield();
        GameUtils.startHud();
        world.rightCommand = new Callback(unnamed.Gate.getTitle(), GuardedAccessors.getScreen(), ScreenManager.OPEN_MENU, null);
        world.bannerFrames = BANNER_FRAMES;
        // Runs last because the camera's limits need the columns and rows just read.
        world.follow();
    }

    /**
     * The world's messages, on the frame loop (Session.answer): the title (the map's name, its
     * level, a weather type and its count), a notice (a text and its duration), the NPCs (a count,
     * then each: an id, a name, a column and row, its look: a code, three part ids, an icon image id
     * and a facing level, then its animation: a count and an image id and offset a frame), the
     * skills (a count, then an id, a cooldown in milliseconds and an icon image id each; the icons
     * come from the image cache in the skills' order, and a skill draws the one at its id, so the
     * server numbers its skills from 0), an NPC's options (its id, a count, then one text each) and
     * the answer to a chosen option (a text). Any other message is not the world's (false).
     */
    static boolean answer(DataStream message) {
        byte type = message.type;
        // The option answer's type is taken only when isSheet says the message is not a sheet, so
        // SpriteCache's sheets go on to their own reader.
        if (type != Session.TITLE && type != Session.NOTICE && type != Session.NPCS && type != Session.SKILLS
                && type != Session.TALK && (type != (byte) Playfield.getConstants()[2] || WorldData.isSheet(message)))
            return false;
        WorldScreen world = (WorldScreen) Settings.gameScreen;
        DataInputStream in = message.openInput();
        try {
            if (type == Session.TITLE) {
                Config.title = in.readUTF();
                FieldGate.invokeSetMessage(Config.title, null, in.readByte());
                world.bannerFrames = BANNER_FRAMES;
                world.weather = new NoteTrack(in.readByte(), false, in.readByte());
            } else if (type == Session.NOTICE) {
                SceneController.show(in.readUTF(), in.readShort(), GameUtils.getFont());
            } else if (type == Session.NPCS) {
                int count = in.readByte();
                // The NPC list is rebuilt, with the player put back at index 0.
                Actor.list.removeAllElements();
                Actor.list.addElement(Settings.player);
                world.markers.removeAllElements();
                // The block table and palette are indexed by the NPC's order in the message, the
                // same i given to Tile and slot.id.
                Tile.blockTable = new Block[count];
                ImageLoader.palette = new SpriteSheet();
                ImageLoader.palette.images = new Image[count];
                for (int i = 0; i < count; i++) {
                    Block block = new Block();
                    block.id = in.readInt();
                    block.label = in.readUTF();
                    block.size = TILE;
                    Tile.blockTable[i] = block;
                    // Column then row, read in argument order, each placed at a tile's centre.
                    Tile npc = new Tile(i, in.readShort() * TILE + TILE / 2, in.readShort() * TILE + TILE / 2, TILE, i);
                    npc.slot = new Cell3();
                    npc.slot.code = in.readByte();
                    npc.slot.index = in.readShort();
                    npc.slot.row = in.readShort();
                    npc.slot.size = in.readShort();
                    npc.slot.id = (short) i;
                    ImageLoader.palette.images[i] = ImageCache.getEntry(in.readShort()).value;
                    npc.level = in.readByte();
                    block.frames = new Frame2[in.readByte()];
                    for (int f = 0; f < block.frames.length; f++) {
                        block.frames[f] = new Frame2();
                        block.frames[f].index = in.readShort();
                        block.frames[f].offset = in.readShort();
                    }
                    npc.state = new Integer(0);
                    npc.width = TILE / 2;
                    npc.height = TILE;
                    Actor.list.addElement(npc);
                    // The marker floats one tile above the NPC's centre.
                    world.markers.addElement(new Marker(npc.posX, npc.posY - TILE));
                }
            } else if (type == Session.SKILLS) {
                int count = in.readByte();
                world.icons.sprite = new SpriteSheet();
                world.icons.sprite.images = new Image[count];
                for (int i = 0; i < count; i++) {
                    Note skill = new Note();
                    skill.kind = in.readShort();
                    skill.duration = in.readInt();
                    skill.sheet = world.icons;
                    world.icons.sprite.images[i] = ImageCache.getEntry(in.readShort()).value;
                    TileCache.putTile(skill);
                    world.skills.addElement(skill);
                }
            } else if (type == Session.TALK) {
                // The NPC's id is read and not kept.
                in.readInt();
                world.options = new NamedVector();
                for (int i = 0, count = in.readByte(); i < count; i++)
                    world.options.addElement(new Callback(in.readUTF(), Lookup.getMainListener(), Playfield.getConstants()[25], new Integer(i)));
                GameUtils.getLoaderPlayfield().load(world.options);
            } else {
                FieldGate.invokeSetMessage(in.readUTF(), null, 0);
                world.bannerFrames = BANNER_FRAMES;
            }
        } catch (IOException e) {
            // A short message is still taken, but the status row is not updated.
            return true;
        }
        // Updates the status row after each world message, with the current skill count.
        world.statusRow.updateCells(type, world.skills.size());
        return true;
    }

    /** The strip's items: an option chosen (12001, its index) is sent, up (12006) shows the NPC's options again, close (12008). */
    public void handleEvent(int id, Object data) {
        Playfield strip = GameUtils.getLoaderPlayfield();
        if (id == Playfield.getConstants()[25]) {
            strip.finished = false;
            GuardedAccessor.releaseKeys();
            // Sends the chosen option's index, taken from its callback's data.
            app.data.ValueGate.start(Lookup.getEngine(), (byte) Playfield.getConstants()[2],
                    Lookup.getTarget(GameUtils.getSession(Settings.player)), ((Integer) data).intValue(), 0);
        } else if (id == Playfield.getConstants()[26] && options != null) {
            // Works only once an NPC's options have been received.
            strip.load(options);
        } else if (id == Playfield.getConstants()[27]) {
            strip.visible = false;
        } else if (id == MENU[0]) {
            GameUtils.launch(new ListView());
        } else if (id == MENU[1]) {
            GuardedAccessors.showSettingsScreen(SettingsScreen.getInstance());
        } else if (id == MENU[2]) {
            FieldGate.invokeBuildForm(FieldGate.getSettingsScreen());
        } else if (id == MENU[3]) {
            SettingsMenu menu = SettingsMenu.getInstance();
            int ids = SettingsMenu.getConstants()[2];
            menu.configure(menu.createRecord(GameStrings.list, ids), GameStrings.list, ids, true);
        } else if (id == MENU[4]) {
            RecordStoreHelper.deleteAllStores();
        } else if (id == MENU[5]) {
            Session.getInstance().submit(new DataStream(Session.TOP_UP));
        }
    }

    /** The NPC next to the player (a tile away at most), or null. */
    private static Tile npcNear(Actor player) {
        // Starts at 1 to skip the player. The first NPC within one tile on both axes wins,
        // diagonals included: player (56, 56) and NPC (72, 72) are next to each other.
        for (int i = 1; i < Actor.list.size(); i++) {
            Tile npc = (Tile) Actor.list.elementAt(i);
            if (Math.abs(npc.posX - player.posX) <= TILE && Math.abs(npc.posY - player.posY) <= TILE)
                return npc;
        }
        return null;
    }

    /** Fire next to an NPC asks the server for its options (TALK, the NPC's id). */
    private static void talk(Tile npc) {
        DataStream message = new DataStream(Session.TALK);
        try {
            DataOutputStream out = message.openOutput();
            out.writeInt(npc.block.id);
        } catch (IOException e) {
            // If writing the id fails, nothing is sent.
            return;
        }
        Session.getInstance().submit(message);
    }

    /** A skill's key uses it: its cooldown starts, and its effect (by its id) joins Settings.effects. */
    private void use(Note skill) {
        // A skill still cooling down does nothing.
        if (skill.isActive())
            return;
        GuardedAccessors.playNote(new Settings(), TileCache.getTile(skill.kind), true, true);
        Actor player = Settings.player;
        Tile npc = npcNear(player);
        // The id modulo 4 picks the effect: id 5 gives case 1, and a negative id goes to the
        // default.
        switch (skill.kind % 4) {
        case 0:
            Settings.effects.addElement(new Snowfall(player.posX, player.posY));
            break;
        case 1:
            Settings.effects.addElement(new Snowfall(player.posX, player.posY - TILE * 3, player));
            break;
        case 2:
            Settings.effects.addElement(new Actor3());
            break;
        default:
            NamedVector cells = new NamedVector();
            for (int i = 0; i < Actor.list.size(); i++) {
                Cell2 cell = new Cell2();
                cell.posX = ((Actor) Actor.list.elementAt(i)).posX;
                cell.posY = ((Actor) Actor.list.elementAt(i)).posY;
                cells.addElement(cell);
            }
            // The cells follow Actor.list's order, so the NPC's list index is its cell; with no
            // NPC nearby, the player's cell at 0 is used.
            SceneLayer.createAndStore(cells, (Cell2) cells.elementAt(npc != null ? Actor.list.indexOf(npc) : 0), true, 0xFFFFFF);
        }
    }

    /** Centres the camera on the player, kept inside the map. */
    private void follow() {
        // A 240-pixel screen on a 20-column map (320 pixels) lets cameraX run from 0 to 80; a
        // player at x 56 gives -64, which becomes 0.
        Settings.cameraX = clamp(Settings.player.posX - Config.screenWidth / 2, columns * TILE - Config.screenWidth);
        Settings.cameraY = clamp(Settings.player.posY - Config.screenHeight / 2, rows * TILE - Config.screenHeight);
    }

    private static int clamp(int value, int max) {
        // When the map is smaller than the screen, max is negative and the camera stays at 0.
        return value > max ? (max > 0 ? max : 0) : (value < 0 ? 0 : value);
    }

    public void update() {
        WorldData.update();
        Actor player = Settings.player;
        // There is no player until the first map loads.
        if (player == null)
            return;
        boolean[] keys = ScreenManager.keyStates;
        Playfield strip = GameUtils.getLoaderPlayfield();
        // While the strip is up it takes all input, and the player neither moves nor acts.
        if (strip != null && strip.visible) {
            FieldGate.invokeUpdate(strip);
            return;
        }
        // Keys 1, 3, 7 and 9 use skills 0 to 3; skills past the fourth have no key.
        for (int i = 0; i < SKILL_KEYS.length && i < skills.size(); i++)
            if (keys[SKILL_KEYS[i]])
                use((Note) skills.elementAt(i));
        if (keys[5] && npcNear(player) != null)
            talk(npcNear(player));
        // Keys 6 and 4 step right and left, 8 and 2 down and up; two held at once step diagonally.
        // One tile a frame while held.
        int column = player.posX / TILE + (keys[6] ? 1 : 0) - (keys[4] ? 1 : 0);
        int row = player.posY / TILE + (keys[8] ? 1 : 0) - (keys[2] ? 1 : 0);
        // A step that leaves the map on either axis is refused entirely.
        if (column >= 0 && column < columns && row >= 0 && row < rows) {
            player.posX = column * TILE + TILE / 2;
            player.posY = row * TILE + TILE / 2;
        }
        follow();
    }

    /** Every frame: the strip, the ticker, the banner's time, the effects (newest first, they leave when done), the weather and the NPCs. */
    public void tick() {
        Playfield strip = GameUtils.getLoaderPlayfield();
        if (strip != null)
            FieldGate.invokeApplyGravity(strip);
        GuardedAccessors.updateScene();
        // The banner resets once, on the frame the count reaches zero.
        if (bannerFrames > 0 && --bannerFrames == 0)
            HudOverlay.reset();
        // Going from the end keeps the loop correct if an update removes its own effect.
        for (int i = Settings.effects.size() - 1; i >= 0; i--) {
            Object effect = Settings.effects.elementAt(i);
            if (effect instanceof Snowfall)
                ((Snowfall) effect).update();
            else if (effect instanceof Actor3)
                ((Actor3) effect).update();
            else
                ((Actor2) effect).update();
        }
        if (weather != null)
            weather.update();
        // Starts at 1; the player does not update here.
        for (int i = 1; i < Actor.list.size(); i++)
            ((Actor) Actor.list.elementAt(i)).update();
    }

    public void render(ScaledGraphics g) {
        g.setColor2(0);
        g.fillRect2(0, 0, Config.screenWidth, Config.screenHeight);
        // Before the first map only the black fill shows.
        if (tiles == null)
            return;
        // Only the tiles in view are drawn, from the camera's tile (camera 80 starts at row 5) to
        // the screen's or the map's end.
        for (int row = Settings.cameraY / TILE; row < rows && row * TILE < Settings.cameraY + Config.screenHeight; row++) {
            for (int column = Settings.cameraX / TILE; column < columns && column * TILE < Settings.cameraX + Config.screenWidth; column++) {
                // The mask makes the byte unsigned: -1 becomes 255, and 255 modulo 4 gives colour
                // 3.
                g.setColor2(TILE_COLORS[(tiles[row * columns + column] & 0xFF) % TILE_COLORS.length]);
                g.fillRect2(column * TILE - Settings.cameraX, row * TILE - Settings.cameraY, TILE, TILE);
            }
        }
        g.setColor2(0xF0C040);
        // The player is drawn in screen coordinates, before the translate.
        g.fillRect2(Settings.player.posX - Settings.cameraX - TILE / 4, Settings.player.posY - Settings.cameraY - TILE / 2, TILE / 2, TILE);
        // NPCs, markers and effects draw in map coordinates until the translate back.
        g.translate2(-Settings.cameraX, -Settings.cameraY);
        for (int i = 1; i < Actor.list.size(); i++)
            ((Actor) Actor.list.elementAt(i)).draw(g);
        g.setColor2(0xF0F000);
        for (int i = 0; i < markers.size(); i++) {
            Marker marker = (Marker) markers.elementAt(i);
            if (marker.isVisible())
                g.fillRect2(marker.originX - 2, marker.originY - 4, 4, 4);
        }
        for (int i = Settings.effects.size() - 1; i >= 0; i--) {
            Object effect = Settings.effects.elementAt(i);
            if (effect instanceof Snowfall)
                ((Snowfall) effect).draw(g);
            else if (effect instanceof Actor2)
                ((Actor2) effect).paint(g);
        }
        g.translate2(Settings.cameraX, Settings.cameraY);
        if (weather != null)
            weather.draw(g);
        // Each of the ticker and the banner starts with the full-screen clip.
        g.setClip2(0, 0, Config.screenWidth, Config.screenHeight);
        SceneController.draw(g);
        g.setClip2(0, 0, Config.screenWidth, Config.screenHeight);
        HudOverlay.draw(g);
        for (int i = 0; i < skills.size(); i++)
            FieldGate.invokeDraw(skills.elementAt(i), TILE * i + TILE, Config.screenHeight - TILE, g);
        statusRow.drawCells(g, 0, Config.screenHeight - TILE * 3, TILE);
        Playfield strip = GameUtils.getLoaderPlayfield();
        if (strip != null && strip.visible)
            strip.paint(g);
        // Sprites, map objects and chat draw last, over everything else.
        WorldData.paint(g);
    }
}
