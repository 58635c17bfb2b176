/*
 * Key-value store over a public Hashtable; get, put and equals all reach the table through
 * Gate.tableOf and delegate to helper calls.
 */
package app.store;

import java.util.Hashtable;

import app.data.Lookup;
import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.GameUtils;

public final class PropertyMap {
    public Hashtable table;

    public PropertyMap() {
        table = new Hashtable();
    }

    public final Object get(Object key) {
        return GuardedAccessors.lookup(Gate.tableOf(this), key);
    }

    public final void put(Object key, Object value) {
        GuardedAccessors.store(Gate.tableOf(this), key, value);
        // Every put is followed by a ValueGate.check on a fresh Lookup seed.
        ValueGate.check(Lookup.nextSeed());
    }

    @Override
    public final boolean equals(Object obj) {
        return GameUtils.sameAs(Gate.tableOf(this), obj);
    }
}
