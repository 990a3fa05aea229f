/*
 * Static schema for contact_info rows, each tied to a user by user_id, with the column list used
 * by queries and create and drop statements.
 */
package com.dradador.xycard.data;

public class ContactInfoTable {
  public static String getTableName() {
    return "contact_info";
  }

  public static String[] getColumns() {
    return new String[]{
        "contact_info_id",
        "user_id",
        "name",
        "content",
        "type",
        "permission"
    };
  }

  public static String getCreateTableSql() {
    StringBuilder sb = new StringBuilder();
    sb.append("CREATE TABLE ").append(getTableName()).append(" (");
    // Callers supply this id on insert, so an id already present makes that insert fail instead of
    // replacing the row.
    sb.append("contact_info_id INTEGER PRIMARY KEY, ");
    sb.append("user_id INTEGER, ");
    sb.append("name TEXT, ");
    sb.append("content TEXT, ");
    sb.append("type TEXT, ");
    sb.append("permission INTEGER ");
    sb.append(");");
    return sb.toString();
  }

  public static String getDropTableSql() {
    return "DROP TABLE IF EXISTS " + getTableName();
  }
}
