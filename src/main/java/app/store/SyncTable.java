/*
 * A Hashtable subclass whose get, put, clear and remove wrappers each lock on the table itself.
 * getValue and putValue take String keys and return the stored or previous value, which is null
 * when the key was absent.
 */
package app.store;

import java.util.Hashtable;

public final class SyncTable extends Hashtable {

   public final Object getValue( String key ) {
      Object value = null;
      synchronized(this) {
         value = super.get( key );
      }

      return value;
   }

   public final Object putValue( String key, Object value ) {
      Object previous = null;
      synchronized(this) {
         previous = super.put( key, value );
      }

      return previous;
   }

   @Override
   public final void clear() {
      synchronized(this) {
         super.clear();
      }

   }

   @Override
   public final Object remove( Object key ) {
      Object previous = null;
      synchronized(this) {
         previous = super.remove( key );
      }

      return previous;
   }

}
