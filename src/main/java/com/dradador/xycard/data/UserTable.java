/*
 * Static schema for user rows keyed by user_id and linked to an account_id, with nick name,
 * profile and an edit time, plus the column list and create and drop statements.
 */
package com.dradador.xycard.data;

public class UserTable {
  public static String getTableName() {
    return "user";
  }

  public static String[] getColumns() {
    return new String[]{
        "user_id",
        "account_id",
        "nick_name",
        "profile",
        "edit_time"
    };
  }

  public static String getCreateTableSql() {
    StringBuilder sb = new StringBuilder();
    sb.append("CREATE TABLE ").append(getTableName()).append(" (");
    // saveUser and getUserById both select on this key, so each user_id has at most one row.
    sb.append("user_id INTEGER PRIMARY KEY, ");
    sb.append("account_id INTEGER, ");
    sb.append("nick_name TEXT, ");
    sb.append("profile TEXT, ");
    sb.append("edit_time INTEGER ");
    sb.append(");");
    return sb.toString();
  }

  public static String getDropTableSql() {
    return "DROP TABLE IF EXISTS " + getTableName();
  }
}
