/*
 * Static schema for the account table: its name, the column list passed to queries, and the create
 * and drop statements run by the database helper and manager.
 */
package com.dradador.xycard.data;

public class AccountTable {
  public static String getTableName() {
    return "account";
  }

  public static String[] getColumns() {
    return new String[]{
        "account_id",
        "account",
        "password"
    };
  }

  public static String getCreateTableSql() {
    StringBuilder sb = new StringBuilder();
    sb.append("CREATE TABLE ").append(getTableName()).append(" (");
    // INTEGER PRIMARY KEY lets SQLite assign the id when insertAccount leaves it out.
    sb.append("account_id INTEGER PRIMARY KEY, ");
    sb.append("account TEXT, ");
    sb.append("password TEXT ");
    sb.append(");");
    return sb.toString();
  }

  public static String getDropTableSql() {
    return "DROP TABLE IF EXISTS " + getTableName();
  }
}
