package app.store;

import java.util.Vector;

/** A list of entries. */
public class EntryList extends Vector {
}
