/*
 * Data holder for one token record: its id, value, owning account id, end time and app name.
 * AppNaxy fills it from the server's JSON with Gson, which matches JSON keys to these field names.
 * Renaming a field would therefore stop that key from being read.
 */
package com.dradador.xycard.model;

public class ModelToken extends ModelBase {

    public static final String COL_TOKENID = "token_id";
    public static final String COL_VALUE = "value";
    public static final String COL_ACCOUNTID = "account_id";
    public static final String COL_ENDTIME = "end_time";
    public static final String COL_APP = "app";

    private int token_id;
    private String value = "";
    private int account_id;
    private int end_time;
    private String app = "";

    public int getAccountID() {
        return account_id;
    }

    public String getApp() {
        return app;
    }

    public int getEndTime() {
        return end_time;
    }

    public int getTokenID() {
        return token_id;
    }

    public String getValue() {
        return value;
    }

    public void setAccountID(int arg) {
        account_id = arg;
    }

    public void setApp(String arg) {
        app = arg;
    }

    public void setEndTime(int arg) {
        end_time = arg;
    }

    public void setTokenID(int arg) {
        token_id = arg;
    }

    public void setValue(String arg) {
        value = arg;
    }

}
