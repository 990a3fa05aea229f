/*
 * Static schema for the stored token: its account_id, value, app and end time, with the column
 * list and create and drop statements.
 */
package com.dradador.xycard.data;

public class TokenTable {
  public static String getTableName() {
    return "token";
  }

  public static String[] getColumns() {
    return new String[]{
        "token_id",
        "account_id",
        "value",
        "app",
        "end_time"
    };
  }

  public static String getCreateTableSql() {
    StringBuilder sb = new StringBuilder();
    sb.append("CREATE TABLE ").append(getTableName()).append(" (");
    sb.append("token_id INTEGER PRIMARY KEY, ");
    sb.append("account_id INTEGER, ");
    sb.append("value TEXT, ");
    sb.append("app TEXT, ");
    // getToken reads it with getInt, so the model sees it as a Java int.
    sb.append("end_time INTEGER ");
    sb.append(");");
    return sb.toString();
  }

  public static String getDropTableSql() {
    return "DROP TABLE IF EXISTS " + getTableName();
  }
}
