/*
 * Data holder for a user profile tied to an account: user id, account id, nick name, profile text
 * and an edit time, plus the column names used to store each.
 */
package com.dradador.xycard.model;

public class ModelUser {

    public static final String COL_USERID = "user_id";
    public static final String COL_ACCOUNTID = "account_id";
    public static final String COL_NICKNAME = "nick_name";
    public static final String COL_PROFILE = "profile";
    public static final String COL_EDITTIME = "edit_time";

    private int user_id;
    private int account_id;
    /**
     * Text fields start as "" and numbers as 0, so an unfilled user has an empty nick name rather
     * than null.
     */
    private String nick_name = "";
    private String profile = "";
    private int edit_time;

    public int getAccountID() {
        return account_id;
    }

    public int getEditTime() {
        return edit_time;
    }

    public String getNickName() {
        return nick_name;
    }

    public String getProfile() {
        return profile;
    }

    public int getUserID() {
        return user_id;
    }

    public void setAccountID(int arg) {
        account_id = arg;
    }

    public void setEditTime(int arg) {
        edit_time = arg;
    }

    public void setNickName(String arg) {
        nick_name = arg;
    }

    public void setProfile(String arg) {
        profile = arg;
    }

    public void setUserID(int arg) {
        user_id = arg;
    }

}
