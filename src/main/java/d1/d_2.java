package d1;

import android.database.sqlite.SQLiteProgram;

// Delegates parameter binding to the wrapped SQLiteProgram.
class d_2 implements c1.d_2 {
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
   public void L(int index, long value) {
      this.o.bindLong(index, value);
   }

   @Override
   public void T(int index, byte[] value) {
      this.o.bindBlob(index, value);
   }

   @Override
   public void close() {
      this.o.close();
   }

   /**
    * A null value makes bindString throw, so nulls have to go through v.
    */
   @Override
   public void p(int index, String value) {
      this.o.bindString(index, value);
   }

   @Override
   public void v(int index) {
      this.o.bindNull(index);
   }

   @Override
   public void x(int index, double value) {
      this.o.bindDouble(index, value);
   }
}
