/*
 * Plain data slot pairing an attachment tile with a label, count, amount and x/y position.
 */
package app.store;

import app.data.Lookup;

public final class ItemSlot2 {

   public int count;
   public Attachment tile;
   public String label = Lookup.text();
   public int x;
   public int y;
   public int amount;

}
