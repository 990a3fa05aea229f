/*
 * Data holder for one contact entry of a user: the owning user id, its type, name, content and a
 * permission value, plus the column names under which each is stored. The field names equal those
 * column strings.
 */
package com.dradador.xycard.model;

public class ModelContactInfo {

    public static final String COL_CONTACTINFOID = "contact_info_id";
    public static final String COL_USERID = "user_id";
    public static final String COL_TYPE = "type";
    public static final String COL_NAME = "name";
    public static final String COL_CONTENT = "content";
    public static final String COL_PERMISSION = "permission";

    private int contact_info_id;
    private int user_id;
    private String type = "";
    private String name = "";
    private String content = "";
    private int permission;

    public ModelContactInfo() {

    }

    /**
     * Builds an entry with only type and name set; the ids and permission stay 0 and content stays
     * empty until set.
     */
    public ModelContactInfo(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getContactInfoID() {
        return contact_info_id;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public int getPermission() {
        return permission;
    }

    public String getType() {
        return type;
    }

    public int getUserID() {
        return user_id;
    }

    public void setContactInfoID(int arg) {
        contact_info_id = arg;
    }

    public void setContent(String arg) {
        content = arg;
    }

    public void setName(String arg) {
        name = arg;
    }

    public void setPermission(int arg) {
        permission = arg;
    }

    public void setType(String arg) {
        type = arg;
    }

    public void setUserID(int arg) {
        user_id = arg;
    }

}
