package d1;

import android.database.sqlite.SQLiteStatement;

import c1.f_2;

class e_2 extends d_2 implements f_2 {
   private final SQLiteStatement p;

   e_2(SQLiteStatement statement) {
      super(statement);
      // The subclass keeps a typed reference so the execute calls need no cast.
      this.p = statement;
   }

   @Override
   public long Z() {
      return this.p.executeInsert();
   }

   @Override
   public int r() {
      return this.p.executeUpdateDelete();
   }
}
