package d1;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

class e_2 extends d_2 implements SupportSQLiteStatement {
   private final SQLiteStatement p;

   e_2(SQLiteStatement statement) {
      super(statement);
      // The subclass keeps a typed reference so the execute calls need no cast.
      this.p = statement;
   }

   @Override
   public long executeInsert() {
      return this.p.executeInsert();
   }

   @Override
   public int executeUpdateDelete() {
      return this.p.executeUpdateDelete();
   }

   @Override
   public void execute() {
      this.p.execute();
   }

   @Override
   public long simpleQueryForLong() {
      return this.p.simpleQueryForLong();
   }

   @Override
   public String simpleQueryForString() {
      return this.p.simpleQueryForString();
   }
}
