/*
 * Caches Note tiles in one shared PropertyMap keyed by boxed shorts, storing each under
 * GuardedAccessors.keyOf(tile) and fetching it by index, while getMap yields the map only when
 * FieldGate's guard is positive.
 */
package app.store;

import app.data.GuardedAccessors;
import app.data.Lookup;

import unnamed.FieldGate;

public final class TileCache {

	private static PropertyMap cache = new PropertyMap();

	public static Note getTile(short index) {
		return (Note) Lookup.lookupEntry(getMap(), new Short(index));
	}

	public static PropertyMap getMap() {
		return FieldGate.getGuard() > 0 ? TileCache.cache : null;
	}

	public static void putTile(Note tile) {
		GuardedAccessors.putEntry(getMap(), new Short(GuardedAccessors.keyOf(tile)), tile);
	}

}
