/*
 * Static schema for relation rows linking a from_id to a to_id with a permission value and a note,
 * plus the column list and create and drop statements.
 */
package com.dradador.xycard.data;

public class RelationTable {
  public static String getTableName() {
    return "relation";
  }

  public static String[] getColumns() {
    return new String[]{
        "relation_id",
        "from_id",
        "to_id",
        "permission",
        "note_time"
    };
  }

  public static String getCreateTableSql() {
    StringBuilder sb = new StringBuilder();
    sb.append("CREATE TABLE ").append(getTableName()).append(" (");
    sb.append("relation_id INTEGER PRIMARY KEY, ");
    sb.append("from_id INTEGER, ");
    sb.append("to_id INTEGER, ");
    sb.append("permission INTEGER, ");
    // Holds the note name text; saveRelation writes it and getRelationByToId reads it.
    sb.append("note_time TEXT ");
    sb.append(");");
    return sb.toString();
  }

  public static String getDropTableSql() {
    return "DROP TABLE IF EXISTS " + getTableName();
  }
}
