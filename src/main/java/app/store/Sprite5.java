/*
 * Sprite state with current and origin positions, offsets from the origin reduced by a right
 * shift, a frame looked up by id, and a mode byte. The shift, the mode, the fixed y offset and the
 * initial visible flag come from a four-entry static table built on class load. setPosition
 * recomputes both offsets from the stored origin, so the origin must be set by a constructor
 * first.
 */
package app.store;

import app.data.GuardedAccessors;
import app.data.ValueGate;

import unnamed.CompareUtil;
import unnamed.FieldGate;
import unnamed.GameUtils;
import unnamed.GuardedAccessor;

public final class Sprite5 {

   private static final short[] shortTable = {2035, 790, 790, 2214};
   private static int[] tables;

   static {
       initStatics();
   }
   public Bg image;
   public int y;
   public int kind;
   public int x;
   public int originX;
   public int offsetX;
   public int offsetY;
   public long timestamp;
   public boolean visible;
   public byte mode;
   public Frame frame;
   public int originY;
   public int flags;

   public static short[] getShortTable() {
       short[] result = null;
      if(ValueGate.gateLow() < 0 ) {
         result = Sprite5.shortTable;
      }

      return result;
   }

   public Sprite5( short kind, short frameId, int x, int y ) {
      // Visible starts true only when tables[0] is non-zero.
      this.visible = getTables()[ 0 ]  != 0;

      this.timestamp = 0L;
      this.kind = kind;
      this.frame = GameUtils.findFrame( frameId );
      this.x = x;
      this.originX = x;
      this.y = y;
      this.originY = y;
      // The first constructor takes its mode from tables[3], while setPosition later uses
      // tables[1].
      this.mode = (byte)getTables()[ 3 ] ;
   }

   public Sprite5( short kind, short frameId, int startX, int originY, int originX, int y ) {
      this.visible = getTables()[ 0 ]  != 0;

      this.timestamp = 0L;
      this.kind = kind;
      this.frame = GameUtils.findFrame( frameId );
      this.originX = originX;
      this.originY = originY;
      this.x = originX;
      this.y = y;
      // Subtraction binds tighter than >>, so this is (originX - startX) >> shift; with originX
      // 40, startX 8 and a shift of 2 it gives 8.
      this.offsetX = originX - startX >> getTables()[ 1 ] ;
      // The second constructor fixes offsetY at tables[2], which is 5, instead of computing it.
      this.offsetY = getTables()[ 2 ] ;
   }

   public final void setPosition( int x, int y ) {
      this.x = x;
      this.y = y;
      // offsets are measured from the origin and scaled down by the shift in the table
      this.offsetX = x - FieldGate.getOriginX( this ) >> getTables()[ 1 ] ;
      this.offsetY = y - GuardedAccessors.getOriginY( this ) >> getTables()[ 1 ] ;
      // The mode is set to the same table value used as the shift.
      this.mode = (byte)getTables()[ 1 ] ;
   }

   // fills the constant table from the encoded shorts
   private static void initTables() {
       tables = new int[ 4 ];

       getTables()[ 0 ]  = ( -ValueGate.unwrap( GuardedAccessors.decode( getShortTable(), 0, 1, 2003 ) ) ^ 0x61 ) & 0x61;
       getTables()[ 1 ]  = ValueGate.unwrap( GuardedAccessor.decode( getShortTable(), 1, 2, 822 ) );
       getTables()[ 2 ]  = 5;
       getTables()[ 3 ]  = ValueGate.unwrap( GameUtils.decode( getShortTable(), 3, 1, 2182 ) );
   }

    public static void initStatics() {

       // The table is built only when gateHigh() is negative; both constructors index it.
       if(GuardedAccessor.gateHigh() < 0 ) {
          initTables();
       }

   }

   public static int[] getTables() {
       int[] result = null;
      if(CompareUtil.flagState() < 0) {
          result = tables;
      }

      return result;
   }

}
