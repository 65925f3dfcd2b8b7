/*
 * Adapts the platform SQLiteProgram to SupportSQLiteProgram by passing every bind, clear and close
 * call unchanged to the one wrapped program; FrameworkSQLiteStatement extends it to add execution
 * on the same object.
 */
package d1;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

// Delegates parameter binding to the wrapped SQLiteProgram.
class FrameworkSQLiteProgram implements SupportSQLiteProgram {
   /**
    * This object owns the program, and close() closes it.
    */
   private final SQLiteProgram program;

   FrameworkSQLiteProgram(SQLiteProgram program) {
      this.program = program;
   }

   /**
    * Indices are 1-based, following SQLite parameter numbering.
    */
   @Override
   public void bindLong(int index, long value) {
      this.program.bindLong(index, value);
   }

   @Override
   public void bindBlob(int index, byte[] value) {
      // The platform bindBlob rejects a null array, as bindString does, so a null blob also has to
      // go through bindNull.
      this.program.bindBlob(index, value);
   }

   @Override
   public void close() {
      this.program.close();
   }

   /**
    * A null value makes bindString throw, so nulls have to go through bindNull.
    */
   @Override
   public void bindString(int index, String value) {
      this.program.bindString(index, value);
   }

   @Override
   public void bindNull(int index) {
      this.program.bindNull(index);
   }

   @Override
   public void bindDouble(int index, double value) {
      this.program.bindDouble(index, value);
   }

   @Override
   public void clearBindings() {
      // Drops every bound value, so the program can be bound again from scratch before its next
      // use.
      this.program.clearBindings();
   }
}
