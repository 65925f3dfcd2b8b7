package d1;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

// Delegates parameter binding to the wrapped SQLiteProgram.
class d_2 implements SupportSQLiteProgram {
   /**
    * This object owns the program, and close() closes it.
    */
   private final SQLiteProgram o;

   d_2(SQLiteProgram program) {
      this.o = program;
   }

   /**
    * Indices are 1-based, following SQLite parameter numbering.
    */
   @Override
   public void bindLong(int index, long value) {
      this.o.bindLong(index, value);
   }

   @Override
   public void bindBlob(int index, byte[] value) {
      this.o.bindBlob(index, value);
   }

   @Override
   public void close() {
      this.o.close();
   }

   /**
    * A null value makes bindString throw, so nulls have to go through bindNull.
    */
   @Override
   public void bindString(int index, String value) {
      this.o.bindString(index, value);
   }

   @Override
   public void bindNull(int index) {
      this.o.bindNull(index);
   }

   @Override
   public void bindDouble(int index, double value) {
      this.o.bindDouble(index, value);
   }

   @Override
   public void clearBindings() {
      this.o.clearBindings();
   }
}
