/*
 * Opens the app's SQLite file at schema version 2, creating all five tables on first open and
 * rebuilding three of them when an older version is found.
 */
package com.dradador.xycard.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
  /**
   * Raising this number makes the next open run onUpgrade on existing installs.
   */
  final static int VERSION = 2;

  public DatabaseHelper(Context context) {
    super(context, "com_dradador_xycard.db", null, VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL(AccountTable.getCreateTableSql());
    db.execSQL(TokenTable.getCreateTableSql());
    db.execSQL(UserTable.getCreateTableSql());
    db.execSQL(ContactInfoTable.getCreateTableSql());
    db.execSQL(RelationTable.getCreateTableSql());
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Only user, contact_info and relation are dropped and recreated, losing their rows; the
    // account and token tables keep their data across the upgrade.
    db.execSQL(UserTable.getDropTableSql());
    db.execSQL(UserTable.getCreateTableSql());

    db.execSQL(ContactInfoTable.getDropTableSql());
    db.execSQL(ContactInfoTable.getCreateTableSql());

    db.execSQL(RelationTable.getDropTableSql());
    db.execSQL(RelationTable.getCreateTableSql());
  }
}
