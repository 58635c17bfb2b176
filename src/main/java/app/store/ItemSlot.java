/*
 * Holds one slot's references and count; getValue reads an entry from the table GameUtils returns
 * for this slot, at an index from Gate.countOf, converted to int.
 */
package app.store;

import unnamed.Gate;
import unnamed.GameUtils;
import unnamed.GuardedAccessor;

public final class ItemSlot {

    public Cell3 target;
    public int count;
    public Actor state;
    public Renderer renderer;
    public boolean visible;
    public Actor actor;
    public Object table;

    public final int lookupValue() {
        return GuardedAccessor.toInt(GuardedAccessor.asArray(GameUtils.getTable(this))[Gate.countOf(this)]);
    }

    public final int getValue() {
        return lookupValue();
    }
}
