/*
 * Keeps a vector of cells, walks it to pass flipped cells to ValueGate.addCell, clears it on two
 * code/value combinations, and draws each cell with flipped ones moved down. Every comparison goes
 * through a check wrapper that returns false unless its gate value allows the plain test. The loop
 * start, the drop offset and the reset triggers come from a four-entry static table built at class
 * load. The table has to be built before any method runs, since each method indexes it.
 */
package app.store;

import app.data.GuardedAccessors;
import app.data.Lookup;
import app.data.ValueGate;

import unnamed.CompareUtil;
import unnamed.Gate;
import unnamed.GameUtils;
import unnamed.GuardedAccessor;

public class ObjectLayer {

   private static final short[] shortTable = {2116, 2691, 1572, 1572, 1572, 2437, 2437, 2437};
   private static int[] tables;

   static {
       initStatics();
   }
   /**
    * Created empty by the constructor; the update and draw methods walk it by index.
    */
   public NamedVector cells;

   public static short[] getShortTable() {
       short[] result = null;
      if(GuardedAccessor.gateHigh() <= 0) {
         result = ObjectLayer.shortTable;
      }

      return result;
   }

   public ObjectLayer() {
      this.cells = new NamedVector();
   }

   /**
    * Walks every cell and hands each flipped one to addCell; the list size is read once before
    * the walk, so cells added during the walk are not visited.
    */
   public final void updateCells( byte code, int value ) {
      // The walk starts at tables[0] rather than a literal zero, so any cells before that index
      // are not visited.
      int index = getTables()[ 0 ] ;
      int size = GuardedAccessors.sizeOf( GameUtils.cellsOf( this ) );
      ValueGate.unwrap( Lookup.text() );
       while(true) {
           if( !checkGreaterOrEqual( index, size ) ) {
               Game1 cell = ( Game1) GuardedAccessor.elementAt( GameUtils.cellsOf( this ), index );
               // Null entries are skipped but still advance the index.
               if(checkNotNull(cell)) {
                   Gate.touch(cell);
                   // Only flipped cells are handed to ValueGate.addCell together with the list;
                   // other cells are left untouched.
                   if (checkNonZero(GuardedAccessor.isFlipped(cell) ? 1 : 0)) {
                       ValueGate.addCell(GameUtils.cellsOf(this), cell);
                       ValueGate.unwrap(Lookup.text());
                   }
               }
           }else{
               break;
           }
           
          ++index;
      }

      // First reset trigger, checked after the walk: code 0 with value equal to tables[2], which
      // is 14, so updateCells(0, 14) clears the list.
      if(checkZero(code) && checkEqual(value, getTables()[ 2 ] )) {
         GameUtils.resetVector( GameUtils.cellsOf( this ) );
      }

      // Second reset trigger: code equal to the decoded tables[3] with value 0.
      if(checkEqual(code, getTables()[ 3 ] ) && checkZero(value)) {
         GameUtils.resetVector( GameUtils.cellsOf( this ) );
      }

   }

   /**
    * Draws every non-null cell at x, using y for regular cells and y + extraY + tables[1] for
    * flipped ones.
    */
   public final void drawCells( ScaledGraphics graphics, int x, int y, int extraY ) {
      int index = getTables()[ 0 ] ;
      ValueGate.unwrap( Lookup.text() );

      // Unlike updateCells, the size is read again on every pass, so cells appended while drawing
      // are drawn too.
      while(!checkGreaterOrEqual( index, GuardedAccessors.sizeOf( GameUtils.cellsOf( this ) ) )) {
         Game1 cell = ( Game1)GuardedAccessor.elementAt( GameUtils.cellsOf( this ), index );
         if(checkNotNull( cell )) {
            int drawY;
            // flipped cells are drawn below the regular row
            if(checkNonZero(Lookup.isFlipped( cell ) ? 1 : 0)) {
               // tables[1] is 4, so with y 10 and extraY 6 a flipped cell lands at 20.
               drawY = y + extraY + getTables()[ 1 ] ;
            } else {
               drawY = y;
            }

            Lookup.drawCell( cell, graphics, x, drawY );
         }

         ++index;
      }

   }

   /**
    * Uses the same placement rule as drawCells but draws through GuardedAccessors.drawCellAt, and
    * draws nothing when the two decoded values differ.
    */
   public final void drawCellsAll( ScaledGraphics graphics, int x, int y, int extraY ) {
      int index = getTables()[ 0 ] ;
      ValueGate.unwrap( Lookup.text() );
      // both decoded values must agree before anything is drawn
      int first = ValueGate.unwrap( GuardedAccessor.decode( getShortTable(), 2, 3, 1540 ) );
      int second = ValueGate.unwrap( GuardedAccessor.decode( getShortTable(), 5, 3, 2469 ) );
      boolean matches = first == second;

        if(matches) {
            while(!checkGreaterOrEqual( index, GuardedAccessors.sizeOf( GameUtils.cellsOf( this ) ) )) {
            Game1 cell = ( Game1) GuardedAccessor.elementAt( GameUtils.cellsOf( this ), index );
            int drawY;
            if(checkNotNull( cell )) {
                if(checkNonZero(Lookup.isFlipped( cell ) ? 1 : 0)) {
                    drawY = y + extraY + getTables()[ 1 ] ;
                } else {
                    drawY = y;
                }

                GuardedAccessors.drawCellAt( cell, graphics, x, drawY );
            }

            ++index;
        }

      }
   }

   private static boolean isEqual( int left, int right ) {
       boolean result = false;
      if(left == right) {
          result = true;
      }

      return result;
   }

   /**
    * Each public check wrapper returns false without testing when its gate value is out of range,
    * so a closed gate reads as not equal, not zero, not null or not greater.
    */
   public static boolean checkEqual( int left, int right ) {
       boolean result = false;
    if(ValueGate.gateLow() <= 0) {
        result = isEqual(left, right);
    }

      return result;
   }

   private static boolean isZero( int value ) {
       boolean result = false;
      if(value == 0) {
          result = true;
      }

      return result;
   }

   /**
    * Opens when CompareUtil.flagState() is zero or below.
    */
   public static boolean checkZero( int value ) {
       boolean result = false;
    if(CompareUtil.flagState() <= 0) {
        result = isZero(value);
    }

      return result;
   }

   /**
    * Opens when GuardedAccessors.gateCount() is zero or below.
    */
   public static boolean checkNotNull( Object value ) {
       boolean result = false;
    if(GuardedAccessors.gateCount() <= 0) {
        result = isNotNull(value);
    }

      return result;
   }

   private static boolean isNotNull( Object value ) {
       boolean result = false;
      if(value != null) {
          result = true;
      }

      return result;
   }

   private static boolean isGreaterOrEqual( int left, int right ) {
       boolean result = false;
      if(left >= right) {
          result = true;
      }

      return result;
   }

   public static boolean checkGreaterOrEqual( int left, int right ) {
       boolean result = false;
    if(ValueGate.gateLow() <= 0) {
        result = isGreaterOrEqual(left, right);
    }

      return result;
   }

   /**
    * This wrapper opens only when GameUtils.flagLow() is strictly negative, not at zero like most
    * of the others.
    */
   public static boolean checkNonZero( int value ) {
       boolean result = false;
      if(GameUtils.flagLow() < 0) {
          result = isNonZero(value);
      }

      return result;
   }

   private static boolean isNonZero( int value ) {
       boolean result = false;
      if(value != 0) {
          result = true;
      }

      return result;
   }

   // fills the constant table from the encoded shorts
   private static void initTables() {
       tables = new int[ 4 ];

       // Masking with 0x29 keeps only the bits of that mask, so the start index is always between
       // 0 and 41.
       getTables()[ 0 ]  = ( -ValueGate.unwrap( GuardedAccessors.decode( getShortTable(), 0, 1, 2148 ) ) ^ 0x29 ) & 0x29;
       getTables()[ 1 ]  = 4;
       getTables()[ 2 ]  = 14;
       // The code value that, paired with value 0, clears the list in updateCells.
       getTables()[ 3 ]  = ValueGate.unwrap( Lookup.decode( getShortTable(), 1, 1, 2723 ) );
   }

   public static void initStatics() {
       if (Gate.state() <= 0) {
           initTables();
       }

   }

   /**
    * Returns null while ValueGate.gateLow() is positive, and every caller indexes the result
    * directly.
    */
   public static int[] getTables() {
       int[] result = null;
       if (ValueGate.gateLow() <= 0) {
           result = tables;
       }

       return result;
   }
}
