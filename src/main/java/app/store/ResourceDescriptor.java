/*
 * Holds one resource's level, codes and value arrays, and builds its label and alias arrays by
 * passing the given text and a shared flag value of 155 to Gate.create.
 */
package app.store;

import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.CompareUtil;
import unnamed.GameUtils;

public final class ResourceDescriptor {

  private static int[] flags;
  public short code;
  public int level;
  public String[] labels;
  public String[] aliases;
  public short[] codes;
  public String[] values;

  static {
    checkInit();
  }

  public ResourceDescriptor(short tag, byte level, String labelText, String aliasText, String[] values, short[] codes, short code) {
    super();
    this.level = level;
    // Depends on getFlags returning the array, which happens only when compareState() is at most
    // 0.
    this.labels = Gate.create(GuardedAccessors.source(), labelText, getFlags()[0]);
    this.aliases = Gate.create(GameUtils.target(), aliasText, getFlags()[0]);
    this.values = values;
    this.codes = codes;
    this.code = code;
  }

  private static void initFlags() {
    ResourceDescriptor.flags = new int[1];
    getFlags()[0] = 155;
  }

  public static int[] getFlags() {
    return CompareUtil.compareState() <= 0 ? ResourceDescriptor.flags : null;
  }

  public static void checkInit() {
    if (CompareUtil.compareState() < 0) {
      initFlags();
    }
  }
}
