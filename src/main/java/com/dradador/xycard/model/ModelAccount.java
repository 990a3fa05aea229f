/*
 * Plain data holder for one stored account: its numeric id, account name and password, plus the
 * column names used to store them.
 */
package com.dradador.xycard.model;

public class ModelAccount {

    public static final String COL_ACCOUNTID = "account_id";
    public static final String COL_ACCOUNT = "account";
    public static final String COL_PASSWORD = "password";

    /**
     * Strings start empty and the id at 0, so getters return "" rather than null unless a setter
     * is given null.
     */
    private String account = "";
    private int account_id;
    private String password = "";

    public String getAccount() {
        return account;
    }

    public int getAccountID() {
        return account_id;
    }

    public String getPassword() {
        return password;
    }

    public void setAccount(String arg) {
        account = arg;
    }

    public void setAccountID(int arg) {
        account_id = arg;
    }

    public void setPassword(String arg) {
        password = arg;
    }

}
