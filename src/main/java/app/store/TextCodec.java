/*
 * Builds display text for a record made of an opcode and an int operand, and loads opcode lists
 * from a stream. A 29-entry int table, filled once at class load, holds the divisors and the
 * opcode codes that the text methods compare against; three entries come from decoding the short
 * table. describe() picks a layout from the opcode's code and kind, puts the operand into the
 * opcode's name, and in most layouts appends a number derived from the operand. Every static
 * accessor and comparison runs only when its gate check passes, and otherwise returns null or
 * false.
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

public final class TextCodec {
  /**
   * Holds null until initTables runs, so any getIntTable()[i] before then throws
   * NullPointerException.
   */
  private static int[] intTable;

  // Encoded text, read back through the decode helpers by offset and length.
  private static final short[] shortTable = new short[] {
      1987, 1484, 1613, 2268, 2268, 2706, 2706, 2706, 2659, 2543, 2535, 2674, 2919,
      2792, 2792, 2792, 2364, 704, 1065, 2734, 2734, 2734, 2938, 889, 881, 2309,
      1839, 1366, 1366, 1366, 2249, 1768, 1760, 2122, 2898, 1973, 1428, 2693,
      2701, 3071, 1781, 621, 880
  };

  static {
    // Runs once at class load, so the tables are filled before any text method reads them; if
    // FieldGate.guard() is negative, the int table stays null.
    initOnce();
  }

  public byte type;

  /**
   * Filled by readOpcodes and replaced whole on each call; the two-argument constructor reads
   * Lookup.opcodes(), not this array.
   */
  public static Opcode[] opcodes;

  /** Reads the option table: a short count, then per option its code and kind bytes and its name text. */
  public static void readOpcodes(DataStream message) throws java.io.IOException {
    // The stream must hold a signed short count, then per option one code byte, one kind byte and
    // one modified-UTF-8 name, in that order; a negative count throws NegativeArraySizeException,
    // and a short stream throws EOFException partway through, leaving the array partly filled.
    java.io.DataInputStream in = message.openInput();
    opcodes = new Opcode[in.readShort()];
    for (int i = 0; i < opcodes.length; i++) {
      opcodes[i] = new Opcode();
      opcodes[i].code = in.readByte();
      opcodes[i].kind = in.readByte();
      opcodes[i].name = in.readUTF();
    }
  }

  public Opcode opcode;

  public int operand;

  /**
   * Leaves opcode null and operand zero, so a caller sets both fields directly.
   */
  public TextCodec() {
  }

  /**
   * Returns the shared array itself rather than a copy, and only when GuardedAccessors.guard() is
   * at most zero; otherwise it returns null.
   */
  public static int[] getIntTable() {
    int[] result = null;
    if (GuardedAccessors.guard() <= 0) {
      result = intTable;
    }
    return result;
  }

  /**
   * A false result can mean either that n is zero or that the GuardedAccessor gate refused the
   * call.
   */
  public static boolean isNonZeroGuarded(final int n) {
    boolean result = false;
    if (GuardedAccessor.guard() <= 0) {
      result = isNonZero(n);
    }
    return result;
  }

  /**
   * Returns null without formatting when the GuardedAccessors gate refuses the call.
   */
  public static String toTextGuarded(final int n) {
    String result = null;
    if (GuardedAccessors.guard() <= 0) {
      result = toText(n);
    }
    return result;
  }

  private static void initTables() {
    // Every write below goes through getIntTable(), so if its gate refuses, the first write throws
    // NullPointerException. Entries 1 and 2 (100 and 10) are the divisors toText uses, and
    // describe compares opcode codes against most of the others.
    intTable = new int[29];
    getIntTable()[0] = 9;
    getIntTable()[1] = 100;
    getIntTable()[2] = 10;
    getIntTable()[3] = 0;
    // Entries 4, 15 and 16 are decoded from the short table and converted to int, not written as
    // literals.
    getIntTable()[4] = ValueGate.toInt(Gate.decode(getShortTable(), 2, 1, 1645));
    getIntTable()[5] = 21;
    getIntTable()[6] = 22;
    getIntTable()[7] = 23;
    getIntTable()[8] = 24;
    getIntTable()[9] = 25;
    getIntTable()[10] = 26;
    getIntTable()[11] = 6;
    getIntTable()[12] = 7;
    getIntTable()[13] = 8;
    getIntTable()[14] = 19;
    getIntTable()[15] = ValueGate.toInt(GameUtils.decode(getShortTable(), 3, 2, 2300));
    getIntTable()[16] = ValueGate.toInt(CompareUtil.decode(getShortTable(), 5, 3, 2738));
    getIntTable()[17] = 4;
    getIntTable()[18] = 5;
    getIntTable()[19] = 11;
    getIntTable()[20] = 12;
    getIntTable()[21] = 13;
    getIntTable()[22] = 14;
    getIntTable()[23] = 15;
    getIntTable()[24] = 17;
    getIntTable()[25] = 18;
    getIntTable()[26] = 20;
    getIntTable()[27] = 16;
    getIntTable()[28] = 50;
  }

  private static boolean isNonZero(final int n) {
    return n != 0;
  }

  /**
   * Public and unguarded against repeats, so a second call builds a fresh array and drops the
   * earlier one.
   */
  public static void initOnce() {
    if (FieldGate.guard() >= 0) {
      initTables();
    }
  }

  /**
   * Hands out the array only when CompareUtil.guard() is negative; otherwise every decode call
   * receives null.
   */
  public static short[] getShortTable() {
    short[] result = null;
    if (CompareUtil.guard() < 0) {
      result = shortTable;
    }
    return result;
  }

  /**
   * Needs a strictly negative CompareUtil.guard(), whereas isEqualGuarded also accepts zero, so at
   * zero this returns false even for different values.
   */
  public static boolean notEqualGuarded(final int n, final int n2) {
    boolean result = false;
    if (CompareUtil.guard() < 0) {
      result = notEqual(n, n2);
    }
    return result;
  }

  private static boolean notEqual(final int n, final int n2) {
    return n != n2;
  }

  public static boolean isZeroGuarded(final int n) {
    boolean result = false;
    if (Gate.guard() <= 0) {
      result = isZero(n);
    }
    return result;
  }

  private static boolean isZero(final int n) {
    return n == 0;
  }

  private static boolean isEqual(final int n, final int n2) {
    return n == n2;
  }

  /**
   * Splits n into hundreds, tens and units by dividing by 100 and 10. For n = 300 the first test
   * passes and the result is stringOf(3). For n = 350 it is stringOf(3), a decoded separator, then
   * 5. For n = 357 it is stringOf(3), another decoded separator, then 5 and 7. Java's % keeps the
   * sign, so n = -357 gives the parts -3, -5 and -7.
   */
  private static String toText(final int n) {
    String result;
    if (isZeroGuarded(n % getIntTable()[1])) {
      result = Lookup.stringOf(n / getIntTable()[1]);
    } else {
      if (isZeroGuarded(n % getIntTable()[2])) {
        result = GuardedAccessor.asString(GuardedAccessors.appendInt(
            Gate.appendText(
                new StringBuilder(
                    Lookup.stringOf(n / getIntTable()[1])),
                GuardedAccessors.decode(getShortTable(), 0, 1, 2029)),
            n % getIntTable()[1] / getIntTable()[2]));
        ValueGate.toInt(Lookup.token());
      } else {
        result = GuardedAccessor.asString(
            GuardedAccessors.appendInt(
                GuardedAccessors.appendInt(
                    Gate.appendText(
                        new StringBuilder(
                            Lookup.stringOf(n / getIntTable()[1])),
                        Gate.decode(getShortTable(), 1, 1, 1506)),
                    n % getIntTable()[1] / getIntTable()[2]),
                n % getIntTable()[2]));
      }
    }
    return result;
  }

  /**
   * Sorts the opcode code into five groups. A code that is zero or equals entries 4 to 10 takes
   * the last branch, which subtracts entry 28 (50). Entries 11, 12, 13, 0 and 14 subtract entry 2
   * (10). Entries 15 to 26 plus entry 2 subtract entry 18 (5). Code entry 27 (16) subtracts entry
   * 16. Any other code is formatted by its kind alone. A false result from a guarded comparison
   * sends control down a different branch.
   */
  public final String describe() {
    String empty = null;
    int base = getIntTable()[3];
    String result;
    if (isNonZeroGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)))
        && notEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[4])
        && notEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[5])
        && notEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[6])
        && notEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[7])
        && notEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[8])
        && notEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[9])
        && notEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[10])) {
      if (notEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[11])
          && notEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[12])
          && notEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[13])
          && notEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[0])
          && notEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[14])) {
        if (notEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[15])
            && notEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[16])
            && notEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[17])
            && notEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[18])
            && notEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[2])
            && notEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[19])
            && notEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[20])
            && notEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[21])
            && notEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[22])
            && notEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[23])
            && notEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[24])
            && notEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[25])
            && notEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[26])) {
          // With code 16, the text is the name with the operand put in, then a decoded label, then
          // operand minus entry 16 plus entry 4, then a decoded separator, the raw operand and a
          // closing piece.
          if (isEqualGuarded(GuardedAccessor.codeOf(GuardedAccessor.opcodeOf(this)), getIntTable()[27])) {
            int n3 = Gate.operandOf(this);
            int n4 = getIntTable()[16];
            int n5 = getIntTable()[4];
            result = GuardedAccessor.asString(
                Gate.appendText(
                    GuardedAccessors.appendInt(
                        Gate.appendText(
                            GuardedAccessors.appendInt(
                                Gate.appendText(
                                    new StringBuilder(
                                        GuardedAccessor.asString(
                                            GameUtils.replace(
                                                GuardedAccessor.nameOf(GuardedAccessor.opcodeOf(this)),
                                                Lookup.decode(getShortTable(), 8, 1, 2624),
                                                Lookup.stringOf(Gate.operandOf(this))))),
                                    GameUtils.decode(getShortTable(), 9, 2, 2511)),
                                n3 - n4 + n5),
                            GameUtils.decode(getShortTable(), 11, 1, 2655)),
                        Gate.operandOf(this)),
                    GameUtils.decode(getShortTable(), 12, 1, 2894)));
            ValueGate.toInt(Lookup.token());
            // If the decoded value converts to zero, null is returned in place of the built text.
            if (ValueGate.toInt(Gate.decode(getShortTable(), 13, 3, 2760)) == 0) {
              result = empty;
            }
          } else if (isEqualGuarded(GuardedAccessor.kindOf(GuardedAccessor.opcodeOf(this)),
              getIntTable()[0])) {
            // Kind 9 shows the operand split by toText, for example 357 as hundreds, tens and
            // units, instead of as a plain decimal.
            String text = toTextGuarded(Gate.operandOf(this));
            String replaced = GameUtils.replace(GuardedAccessor.nameOf(GuardedAccessor.opcodeOf(this)),
                Gate.decode(getShortTable(), 16, 1, 2335), text);
            ValueGate.toInt(Lookup.token());
            result = empty;
            // Keeps the replaced name only when bit 64 of the negated decoded value is set;
            // otherwise the method returns null.
            if (((-ValueGate.toInt(CompareUtil.decode(getShortTable(), 17, 1, 736)) ^ 0x40)
                & 0x40) <= 0) {
              result = replaced;
            }
          } else {
            result = GameUtils.replace(GuardedAccessor.nameOf(GuardedAccessor.opcodeOf(this)),
                Lookup.decode(getShortTable(), 18, 1, 1034),
                Lookup.stringOf(Gate.operandOf(this)));
            ValueGate.toInt(Lookup.token());
            // Returns null when the decoded value is negative. Integer.MIN_VALUE negates to
            // itself, so that value keeps the text.
            if (-ValueGate.toInt(Lookup.decode(getShortTable(), 19, 3, 2702)) > 0) {
              result = empty;
            }
          }
        } else {
          // For example, operand 12 appends 12 - 5 + entry 4, then the raw 12.
          int n9 = Gate.operandOf(this);
          int n10 = getIntTable()[18];
          int n11 = getIntTable()[4];
          result = GuardedAccessor.asString(
              Gate.appendText(
                  GuardedAccessors.appendInt(
                      Gate.appendText(
                          GuardedAccessors.appendInt(
                              Gate.appendText(
                                  new StringBuilder(
                                      GuardedAccessor.asString(
                                          GameUtils.replace(
                                              GuardedAccessor.nameOf(GuardedAccessor.opcodeOf(this)),
                                              CompareUtil.decode(getShortTable(), 22, 1, 2905),
                                              Lookup.stringOf(Gate.operandOf(this))))),
                                  Lookup.decode(getShortTable(), 23, 2, 857)),
                              n9 - n10 + n11),
                          GameUtils.decode(getShortTable(), 25, 1, 2344)),
                      Gate.operandOf(this)),
                  GuardedAccessor.decode(getShortTable(), 26, 1, 1798)));
          ValueGate.toInt(Lookup.token());
          if (ValueGate.toInt(GuardedAccessor.decode(getShortTable(), 27, 3, 1398)) == 0) {
            result = empty;
          }
        }
      } else {
        // For example, operand 14 appends 14 - 10 + entry 4, then the raw 14.
        int n6 = Gate.operandOf(this);
        int n7 = getIntTable()[2];
        int n8 = getIntTable()[4];
        result = GuardedAccessor.asString(
            Gate.appendText(
                GuardedAccessors.appendInt(
                    Gate.appendText(
                        GuardedAccessors.appendInt(
                            Gate.appendText(
                                new StringBuilder(
                                    GuardedAccessor.asString(
                                        GameUtils.replace(
                                            GuardedAccessor.nameOf(GuardedAccessor.opcodeOf(this)),
                                            Gate.decode(getShortTable(), 30, 1, 2282),
                                            Lookup.stringOf(Gate.operandOf(this))))),
                                Lookup.decode(getShortTable(), 31, 2, 1736)),
                            n6 - n7 + n8),
                        Gate.decode(getShortTable(), 33, 1, 2151)),
                    Gate.operandOf(this)),
                Lookup.decode(getShortTable(), 34, 1, 2939)));
        ValueGate.toInt(Lookup.token());
        // As in the other branches, a negative decoded value turns the result into null.
        if (-ValueGate.toInt(GameUtils.decode(getShortTable(), 35, 1, 1941)) > 0) {
          result = empty;
        }
      }
    } else {
      // The only branch that never sets the result to null afterwards, so a code of zero always
      // yields built text.
      int n12 = Gate.operandOf(this);
      int n13 = getIntTable()[28];
      int n14 = getIntTable()[4];
      result = GuardedAccessor.asString(
          Gate.appendText(
              GuardedAccessors.appendInt(
                  Gate.appendText(
                      GuardedAccessors.appendInt(
                          Gate.appendText(
                              new StringBuilder(
                                  GuardedAccessor.asString(
                                      GameUtils.replace(
                                          GuardedAccessor.nameOf(GuardedAccessor.opcodeOf(this)),
                                          CompareUtil.decode(getShortTable(), 36, 1, 1463),
                                          Lookup.stringOf(Gate.operandOf(this))))),
                              Lookup.decode(getShortTable(), 37, 2, 2725)),
                          n12 - n13 + n14),
                      GuardedAccessor.decode(getShortTable(), 39, 1, 3026)),
                  Gate.operandOf(this)),
              Lookup.decode(getShortTable(), 40, 1, 1756)));
    }
    return result;
  }

  /**
   * Uses the same kind test as the fallback in describe, but skips the code groups, the appended
   * numbers and the null reset. Kind 9 gets the toText form, and any other kind gets the plain
   * decimal operand.
   */
  public final String describeShort() {
    String result;
    if (isEqualGuarded(GuardedAccessor.kindOf(GuardedAccessor.opcodeOf(this)), getIntTable()[0])) {
      String text = toTextGuarded(Gate.operandOf(this));
      result = GameUtils.replace(GuardedAccessor.nameOf(GuardedAccessor.opcodeOf(this)),
          CompareUtil.decode(getShortTable(), 41, 1, 590), text);
    } else {
      result = GameUtils.replace(GuardedAccessor.nameOf(GuardedAccessor.opcodeOf(this)),
          Gate.decode(getShortTable(), 42, 1, 851), Lookup.stringOf(Gate.operandOf(this)));
    }
    return result;
  }

  /**
   * Accepts a CompareUtil.guard() of zero or below; when the gate refuses, it returns false, so
   * describe treats the code as no match.
   */
  public static boolean isEqualGuarded(final int n, final int n2) {
    boolean result = false;
    if (CompareUtil.guard() <= 0) {
      result = isEqual(n, n2);
    }
    return result;
  }

  /**
   * n indexes the shared Lookup.opcodes() array, so a value outside it throws
   * ArrayIndexOutOfBoundsException; the operand is stored unchanged.
   */
  public TextCodec(final int n, final int operand) {
    this.operand = operand;
    this.opcode = Lookup.opcodes()[n];
  }
}
