/*
 * Data holder for a link from one user id to another, with a permission value and a note name,
 * plus column name constants for storage.
 */
package com.dradador.xycard.model;

public class ModelRelation {

    public static final String COL_RELATIONID = "relation_id";
    public static final String COL_FROMID = "from_id";
    public static final String COL_TOID = "to_id";
    public static final String COL_PERMISSION = "permission";
    public static final String COL_NOTE_NAME = "note_time";

    /**
     * Ids and permission default to 0 and the note name to "", so getters on a fresh object return
     * those values.
     */
    private int relation_id;
    private int from_id;
    private int to_id;
    private int permission;
    private String note_name = "";

    public int getFromID() {
        return from_id;
    }

    public String getNoteName() {
        return note_name;
    }

    public int getPermission() {
        return permission;
    }

    public int getRelationID() {
        return relation_id;
    }

    public int getToID() {
        return to_id;
    }

    public void setFromID(int arg) {
        from_id = arg;
    }

    public void setNoteName(String arg) {
        note_name = arg;
    }

    public void setPermission(int arg) {
        permission = arg;
    }

    public void setRelationID(int arg) {
        relation_id = arg;
    }

    public void setToID(int arg) {
        to_id = arg;
    }

}
