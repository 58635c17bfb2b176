/*
 * Holds a cursor position with a copy of the starting y, an active flag and a state value, whose
 * starting values come from a two-entry static table built once when the class loads. The static
 * block fills the table first, and the constructor then reads entry 0 as the state and entry 1 as
 * the active flag.
 */
package app.store;

import app.data.ValueGate;

import unnamed.CompareUtil;
import unnamed.Gate;

public final class Cursor {

   private static final short[] shortTable = {1639, 1639, 1639};
   private static int[] tables;

   static {
       initStatics();
   }
   public boolean active;
   public int lastY;
   public int x;
   public int y;
   public int state;
   public int index;

   public static short[] getShortTable() {
       short[] result = null;
      if(CompareUtil.flagState() < 0 ) {
         result = Cursor.shortTable;
      }

      return result;
   }

   public Cursor( int x, int y ) {
      this.state = getTables()[ 0 ] ;
      this.x = x;
      this.y = y;
      this.lastY = y;
      this.active = getTables()[ 1 ]  != 0;
   }

   // fills the constant table from the encoded shorts
   private static void initTables() {
       tables = new int[ 2 ];

       getTables()[ 0 ]  = ValueGate.unwrap( CompareUtil.decode( getShortTable(), 0, 3, 1607 ) );
       // Entry 1 is zero, so every new cursor starts inactive.
       getTables()[ 1 ]  = 0;
   }

   public static void initStatics() {

       if(Gate.state() <= 0) {
           initTables();
       }

   }

   public static int[] getTables() {
       int[] result = null;

      // Returns null while Gate.state() is positive, and the constructor indexes the result
      // directly.
      if(Gate.state() <= 0) {
          result = tables;
      }

      return result;
   }

}
