/*
 * Builds, once at class load, a 17-row integer transition table and a 17-entry per-state value
 * array, both from a 36-entry work buffer. The static initializer first calls checkInit, which
 * fills the buffer from literals, masked constants and gate reads over the nine-entry short table.
 * Every later step reads entries through getWorkBuffer rather than the field. Row indexes, column
 * indexes, row width and target states all come from buffer entries, so the table's shape changes
 * only through initWorkBuffer. The scalar fields such as stateCount and startState are copied from
 * buffer entries 0 to 7.
 */
package app.store;

import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.FieldGate;
import unnamed.CompareUtil;
import unnamed.GuardedAccessor;
import unnamed.GameUtils;

public final class ConstantTables {

  public static int tableSize;
  public static int bitWidth;
  /**
   * Has stateCount rows (buffer entry 0, which is 17), and each row assigned below has buffer
   * entry 9 columns, which is four.
   */
  public static final int[][] transitionTable;
  public static int rowCount;
  public static int stateCount;
  public static int maskValue;
  public static int cycleLength;
  /**
   * One value per state, the same length as transitionTable; any state not assigned in the static
   * block keeps the default 0.
   */
  public static final int[] finalStates;
  public static int startState;
  public static int seedValue;
  private static int[] workBuffer;
  /**
   * Read only in initWorkBuffer, through getShortTable. In the six gate reads, each call's second
   * argument equals the previous call's second plus third argument (0+1=1, 1+3=4, 4+1=5, 5+1=6,
   * 6+2=8), so together they cover all nine entries once.
   */
  private static final short[] shortTable = new short[] { (short)2062, (short)2565, (short)2565, (short)2565, (short)2911, (short)2663, (short)657, (short)657, (short)1974 };

  static {
    // Must come first, because every following line reads the buffer that checkInit fills.
    checkInit();
    ConstantTables.stateCount = getWorkBuffer()[0];
    ConstantTables.startState = getWorkBuffer()[1];
    ConstantTables.rowCount = getWorkBuffer()[2];
    ConstantTables.bitWidth = getWorkBuffer()[3];
    ConstantTables.cycleLength = getWorkBuffer()[4];
    ConstantTables.tableSize = getWorkBuffer()[5];
    ConstantTables.seedValue = getWorkBuffer()[6];
    ConstantTables.maskValue = getWorkBuffer()[7];
    // Its length comes from buffer entry 0, the same entry that sizes finalStates, so both arrays
    // are indexed by the same states.
    transitionTable = new int[getWorkBuffer()[0]][];
    // The rows at buffer entries 8 and 11 are stored as fresh four-element arrays, so every column
    // in them holds 0.
    transitionTable[getWorkBuffer()[8]] = new int[getWorkBuffer()[9]];
    int row1Index = getWorkBuffer()[10];
    int[] row1 = new int[getWorkBuffer()[9]];
    row1[getWorkBuffer()[8]] = getWorkBuffer()[10];
    row1[getWorkBuffer()[10]] = getWorkBuffer()[10];
    row1[getWorkBuffer()[11]] = getWorkBuffer()[10];
    row1[getWorkBuffer()[6]] = getWorkBuffer()[10];
    // Every column of this row points to one target, buffer entry 10. The rows stored at entries 6
    // and 4 follow the same single-target pattern with their own entries.
    transitionTable[row1Index] = row1;
    transitionTable[getWorkBuffer()[11]] = new int[getWorkBuffer()[9]];
    int row2Index = getWorkBuffer()[6];
    int[] row2 = new int[getWorkBuffer()[9]];
    row2[getWorkBuffer()[8]] = getWorkBuffer()[11];
    row2[getWorkBuffer()[10]] = getWorkBuffer()[11];
    row2[getWorkBuffer()[11]] = getWorkBuffer()[11];
    row2[getWorkBuffer()[6]] = getWorkBuffer()[11];
    transitionTable[row2Index] = row2;
    // From here on, row indexes are literal buffer entries: entry 9 is 4, entry 12 is 5, and so on
    // up to entry 23, which is 16.
    int row3Index = getWorkBuffer()[9];
    int[] row3 = new int[getWorkBuffer()[9]];
    row3[getWorkBuffer()[8]] = getWorkBuffer()[6];
    row3[getWorkBuffer()[10]] = getWorkBuffer()[6];
    row3[getWorkBuffer()[11]] = getWorkBuffer()[6];
    row3[getWorkBuffer()[6]] = getWorkBuffer()[6];
    transitionTable[row3Index] = row3;
    // Buffer entry 13 is the negation of a gate read, and many later columns send their state
    // there.
    int row4Index = getWorkBuffer()[12];
    int[] row4 = new int[getWorkBuffer()[9]];
    row4[getWorkBuffer()[8]] = getWorkBuffer()[9];
    row4[getWorkBuffer()[10]] = getWorkBuffer()[13];
    row4[getWorkBuffer()[11]] = getWorkBuffer()[13];
    row4[getWorkBuffer()[6]] = getWorkBuffer()[9];
    transitionTable[row4Index] = row4;
    int row5Index = getWorkBuffer()[7];
    int[] row5 = new int[getWorkBuffer()[9]];
    row5[getWorkBuffer()[8]] = getWorkBuffer()[12];
    row5[getWorkBuffer()[10]] = getWorkBuffer()[12];
    row5[getWorkBuffer()[11]] = getWorkBuffer()[12];
    row5[getWorkBuffer()[6]] = getWorkBuffer()[13];
    transitionTable[row5Index] = row5;
    int row6Index = getWorkBuffer()[14];
    int[] row6 = new int[getWorkBuffer()[9]];
    row6[getWorkBuffer()[8]] = getWorkBuffer()[7];
    row6[getWorkBuffer()[10]] = getWorkBuffer()[7];
    row6[getWorkBuffer()[11]] = getWorkBuffer()[7];
    row6[getWorkBuffer()[6]] = getWorkBuffer()[12];
    transitionTable[row6Index] = row6;
    int row7Index = getWorkBuffer()[15];
    int[] row7 = new int[getWorkBuffer()[9]];
    row7[getWorkBuffer()[8]] = getWorkBuffer()[14];
    row7[getWorkBuffer()[10]] = getWorkBuffer()[14];
    row7[getWorkBuffer()[11]] = getWorkBuffer()[13];
    row7[getWorkBuffer()[6]] = getWorkBuffer()[13];
    transitionTable[row7Index] = row7;
    int row8Index = getWorkBuffer()[16];
    int[] row8 = new int[getWorkBuffer()[9]];
    row8[getWorkBuffer()[8]] = getWorkBuffer()[15];
    row8[getWorkBuffer()[10]] = getWorkBuffer()[15];
    row8[getWorkBuffer()[11]] = getWorkBuffer()[15];
    row8[getWorkBuffer()[6]] = getWorkBuffer()[14];
    transitionTable[row8Index] = row8;
    int row9Index = getWorkBuffer()[17];
    int[] row9 = new int[getWorkBuffer()[9]];
    row9[getWorkBuffer()[8]] = getWorkBuffer()[16];
    row9[getWorkBuffer()[10]] = getWorkBuffer()[13];
    row9[getWorkBuffer()[11]] = getWorkBuffer()[13];
    row9[getWorkBuffer()[6]] = getWorkBuffer()[15];
    transitionTable[row9Index] = row9;
    int row10Index = getWorkBuffer()[18];
    int[] row10 = new int[getWorkBuffer()[9]];
    row10[getWorkBuffer()[8]] = getWorkBuffer()[17];
    row10[getWorkBuffer()[10]] = getWorkBuffer()[13];
    row10[getWorkBuffer()[11]] = getWorkBuffer()[13];
    row10[getWorkBuffer()[6]] = getWorkBuffer()[16];
    transitionTable[row10Index] = row10;
    int row11Index = getWorkBuffer()[19];
    int[] row11 = new int[getWorkBuffer()[9]];
    // In the first column, rows chain downward one state at a time: row 12 leads to 11, 11 to 10,
    // 10 to 9, and so on down to row 5, which leads to 4.
    row11[getWorkBuffer()[8]] = getWorkBuffer()[18];
    row11[getWorkBuffer()[10]] = getWorkBuffer()[13];
    row11[getWorkBuffer()[11]] = getWorkBuffer()[13];
    row11[getWorkBuffer()[6]] = getWorkBuffer()[13];
    transitionTable[row11Index] = row11;
    int row12Index = getWorkBuffer()[20];
    int[] row12 = new int[getWorkBuffer()[9]];
    // Rows 13 to 16 send some columns back to themselves. For example, row 13 (buffer entry 20)
    // keeps its first two columns at 13, so repeated input in those columns stays in that state.
    row12[getWorkBuffer()[8]] = getWorkBuffer()[20];
    row12[getWorkBuffer()[10]] = getWorkBuffer()[20];
    row12[getWorkBuffer()[11]] = getWorkBuffer()[13];
    row12[getWorkBuffer()[6]] = getWorkBuffer()[13];
    transitionTable[row12Index] = row12;
    int row13Index = getWorkBuffer()[21];
    int[] row13 = new int[getWorkBuffer()[9]];
    row13[getWorkBuffer()[8]] = getWorkBuffer()[21];
    row13[getWorkBuffer()[10]] = getWorkBuffer()[21];
    row13[getWorkBuffer()[11]] = getWorkBuffer()[21];
    row13[getWorkBuffer()[6]] = getWorkBuffer()[13];
    transitionTable[row13Index] = row13;
    int row14Index = getWorkBuffer()[22];
    int[] row14 = new int[getWorkBuffer()[9]];
    row14[getWorkBuffer()[8]] = getWorkBuffer()[22];
    row14[getWorkBuffer()[10]] = getWorkBuffer()[22];
    row14[getWorkBuffer()[11]] = getWorkBuffer()[13];
    row14[getWorkBuffer()[6]] = getWorkBuffer()[13];
    transitionTable[row14Index] = row14;
    int row15Index = getWorkBuffer()[23];
    int[] row15 = new int[getWorkBuffer()[9]];
    row15[getWorkBuffer()[8]] = getWorkBuffer()[23];
    row15[getWorkBuffer()[10]] = getWorkBuffer()[23];
    row15[getWorkBuffer()[11]] = getWorkBuffer()[23];
    row15[getWorkBuffer()[6]] = getWorkBuffer()[13];
    transitionTable[row15Index] = row15;
    finalStates = new int[getWorkBuffer()[0]];
    // Fourteen assignments follow. State 4 and the state at buffer entry 6 share entry 27, and
    // states 11 and 12 share entry 32.
    finalStates[getWorkBuffer()[8]] = getWorkBuffer()[24];
    finalStates[getWorkBuffer()[10]] = getWorkBuffer()[25];
    finalStates[getWorkBuffer()[11]] = getWorkBuffer()[26];
    finalStates[getWorkBuffer()[6]] = getWorkBuffer()[27];
    finalStates[getWorkBuffer()[9]] = getWorkBuffer()[27];
    finalStates[getWorkBuffer()[7]] = getWorkBuffer()[28];
    finalStates[getWorkBuffer()[14]] = getWorkBuffer()[29];
    finalStates[getWorkBuffer()[15]] = getWorkBuffer()[30];
    finalStates[getWorkBuffer()[16]] = getWorkBuffer()[31];
    finalStates[getWorkBuffer()[18]] = getWorkBuffer()[32];
    finalStates[getWorkBuffer()[19]] = getWorkBuffer()[32];
    finalStates[getWorkBuffer()[21]] = getWorkBuffer()[33];
    finalStates[getWorkBuffer()[22]] = getWorkBuffer()[34];
    finalStates[getWorkBuffer()[23]] = getWorkBuffer()[35];
  }

  // Fills the buffer of values the static tables are built from.
  private static void initWorkBuffer() {
    // Has 36 slots, indexes 0 to 35, and each is written exactly once below.
    ConstantTables.workBuffer = new int[36];
    getWorkBuffer()[0] = 17;
    getWorkBuffer()[1] = 20;
    getWorkBuffer()[2] = 24;
    // Entries 3, 6, 8, 10, 11 and 13 take their values from gate reads over getShortTable. The
    // other entries up to 23 are small literals.
    getWorkBuffer()[3] = ValueGate.unwrap(Gate.extract(getShortTable(), 0, 1, 2094)) ^ 0x20;
    getWorkBuffer()[4] = 36;
    getWorkBuffer()[5] = 40;
    getWorkBuffer()[6] = ValueGate.unwrap(GameUtils.read(getShortTable(), 1, 3, 2597));
    getWorkBuffer()[7] = 6;
    getWorkBuffer()[8] = (-ValueGate.unwrap(GuardedAccessors.read(getShortTable(), 4, 1, 2943)) ^ 0x25) & 0x25;
    getWorkBuffer()[9] = 4;
    getWorkBuffer()[10] = ValueGate.unwrap(GuardedAccessor.read(getShortTable(), 5, 1, 2631));
    getWorkBuffer()[11] = ValueGate.unwrap(CompareUtil.read(getShortTable(), 6, 2, 689));
    getWorkBuffer()[12] = 5;
    getWorkBuffer()[13] = -ValueGate.unwrap(Lookup.read(getShortTable(), 8, 1, 1942));
    getWorkBuffer()[14] = 7;
    getWorkBuffer()[15] = 8;
    getWorkBuffer()[16] = 9;
    getWorkBuffer()[17] = 10;
    getWorkBuffer()[18] = 11;
    getWorkBuffer()[19] = 12;
    getWorkBuffer()[20] = 13;
    getWorkBuffer()[21] = 14;
    getWorkBuffer()[22] = 15;
    getWorkBuffer()[23] = 16;
    // Entries 24 to 35 are the per-state values copied into finalStates; each is a negative
    // constant masked with a positive one, or a large literal.
    getWorkBuffer()[24] = (-1297 & 0x55affe);
    getWorkBuffer()[25] = 4751608;
    getWorkBuffer()[26] = (-17827 & 0x1055b2);
    getWorkBuffer()[27] = (-13321 & 0x1ff7fd);
    getWorkBuffer()[28] = 10541304;
    getWorkBuffer()[29] = (-20522 & 0x26ddef);
    getWorkBuffer()[30] = (-26391 & 0x177f1e);
    getWorkBuffer()[31] = 16760764;
    getWorkBuffer()[32] = (-342 & 0x139dff);
    getWorkBuffer()[33] = 4882101;
    getWorkBuffer()[34] = (-27905 & 0x2e7d0a);
    getWorkBuffer()[35] = 4352644;
  }

  public static void checkInit() {
    // Fills the buffer only when level() is at most 0; otherwise this method leaves the field
    // unassigned, and the static block then reads whatever it holds.
    if (GuardedAccessors.level() <= 0) {
      initWorkBuffer();
    }
  }

  // Hands out the buffer only while the gate reports a non-negative state.
  public static int[] getWorkBuffer() {
    return FieldGate.state() >= 0 ? ConstantTables.workBuffer : null;
  }

  public static short[] getShortTable() {
    // Uses the same gate test as getWorkBuffer, so for one state value both return their arrays or
    // both return null.
    return FieldGate.state() >= 0 ? ConstantTables.shortTable : null;
  }
}
