/*
 * Adds SupportSQLiteStatement's execute calls on top of the binding wrapper; the superclass binds
 * into the same SQLiteStatement these calls run, so values must be bound before the execute call
 * that uses them.
 */
package d1;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

class FrameworkSQLiteStatement extends FrameworkSQLiteProgram implements SupportSQLiteStatement {
   private final SQLiteStatement statement;

   FrameworkSQLiteStatement(SQLiteStatement statement) {
      super(statement);
      // The subclass keeps a typed reference so the execute calls need no cast.
      this.statement = statement;
   }

   @Override
   public long executeInsert() {
      // Returns the new row id, or -1 when no row was inserted.
      return this.statement.executeInsert();
   }

   @Override
   public int executeUpdateDelete() {
      return this.statement.executeUpdateDelete();
   }

   @Override
   public void execute() {
      this.statement.execute();
   }

   @Override
   public long simpleQueryForLong() {
      return this.statement.simpleQueryForLong();
   }

   @Override
   public String simpleQueryForString() {
      return this.statement.simpleQueryForString();
   }
}
