/*
 * Reads and writes the app's local tables for accounts, tokens, users, contact infos and
 * relations, turning cursor rows into model objects and model objects into ContentValues. Each
 * public method opens a writable handle through the helper, stores it in the shared database
 * field, does its work and closes it in finally. Errors are printed and swallowed: lookups then
 * return an empty list or a fresh, unfilled model, and writes end silently. Writes run without a
 * transaction, so a failure partway leaves earlier statements applied.
 */
package com.dradador.xycard.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dradador.xycard.model.ModelAccount;
import com.dradador.xycard.model.ModelContactInfo;
import com.dradador.xycard.model.ModelRelation;
import com.dradador.xycard.model.ModelToken;
import com.dradador.xycard.model.ModelUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseManager {

  /**
   * Creates the schema on first open and hands out the writable handle each method uses.
   */
  private DatabaseHelper helper;
  /**
   * Holds the handle of the call in progress; each method replaces it and closes it in finally.
   */
  private SQLiteDatabase database;

  public DatabaseManager(Context context) {
    helper = new DatabaseHelper(context);
    // Opening here runs onCreate or onUpgrade at construction rather than on the first query.
    database = helper.getWritableDatabase();
  }

  /**
   * Returns a new ModelUser even when no row matches; if several users share the account id, the
   * fields of the last row read win.
   */
  public ModelUser getUserByAccountId(int accountId) {
    ModelUser user = new ModelUser();
    try {
      database = helper.getWritableDatabase();
      // The int becomes a string because selection arguments bind as strings to each ?
      // placeholder.
      String[] whereArg = {accountId + ""};
      Cursor cursor = database.query(UserTable.getTableName(), UserTable.getColumns(),
          "account_id=?", whereArg, null, null, null);
      while (cursor.moveToNext()) {
        // getColumnIndex looks each column up by name, so the order in UserTable.getColumns does
        // not matter here.
        user.setUserID(cursor.getInt(cursor.getColumnIndex("user_id")));
        user.setAccountID(cursor.getInt(cursor.getColumnIndex("account_id")));
        user.setNickName(cursor.getString(cursor.getColumnIndex("nick_name")));
        user.setProfile(cursor.getString(cursor.getColumnIndex("profile")));
        user.setEditTime(cursor.getInt(cursor.getColumnIndex("edit_time")));
      }
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // Runs on success and on failure, so the handle is closed even after a printed exception.
      database.close();
    }
    return user;
  }

  /**
   * Returns a raw list of ModelContactInfo; type must equal the stored text exactly, and the list
   * is empty when nothing matches or the query fails.
   */
  public List getContactInfosByUserAndType(int userId, String type) {
    List contactInfos = new ArrayList();
    try {
      database = helper.getWritableDatabase();
      String[] whereArg = {userId + "", type};
      Cursor cursor = database.query(ContactInfoTable.getTableName(), ContactInfoTable.getColumns(),
          "user_id=? AND type=?", whereArg, null, null, null);
      while (cursor.moveToNext()) {
        ModelContactInfo contactInfo = new ModelContactInfo();
        contactInfo.setContactInfoID(cursor.getInt(cursor.getColumnIndex("contact_info_id")));
        contactInfo.setUserID(cursor.getInt(cursor.getColumnIndex("user_id")));
        contactInfo.setName(cursor.getString(cursor.getColumnIndex("name")));
        contactInfo.setContent(cursor.getString(cursor.getColumnIndex("content")));
        contactInfo.setType(cursor.getString(cursor.getColumnIndex("type")));
        contactInfo.setPermission(cursor.getInt(cursor.getColumnIndex("permission")));
        contactInfos.add(contactInfo);
      }
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      database.close();
    }
    return contactInfos;
  }

  /**
   * Drops all five tables before creating any, so every row is lost; an exception midway stops the
   * sequence and leaves the later tables missing.
   */
  public void resetTables() {
    try {
      database = helper.getWritableDatabase();
      database.execSQL(AccountTable.getDropTableSql());
      database.execSQL(TokenTable.getDropTableSql());
      database.execSQL(UserTable.getDropTableSql());
      database.execSQL(ContactInfoTable.getDropTableSql());
      database.execSQL(RelationTable.getDropTableSql());

      database.execSQL(AccountTable.getCreateTableSql());
      database.execSQL(TokenTable.getCreateTableSql());
      database.execSQL(UserTable.getCreateTableSql());
      database.execSQL(ContactInfoTable.getCreateTableSql());
      database.execSQL(RelationTable.getCreateTableSql());
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      database.close();
    }
  }

  /**
   * account_id is left out so SQLite assigns the next key.
   */
  public void insertAccount(ModelAccount account) {
    try {
      database = helper.getWritableDatabase();
      ContentValues cv = new ContentValues();
      cv.put("account", account.getAccount());
      cv.put("password", account.getPassword());
      database.insert(AccountTable.getTableName(), null, cv);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      database.close();
    }
  }

  /**
   * Unlike insertAccount, the caller's id is stored, so reusing an existing contact_info_id makes
   * SQLiteDatabase.insert return -1 without an exception reaching the catch.
   */
  public void insertContactInfo(ModelContactInfo contactInfo) {
    try {
      database = helper.getWritableDatabase();
      ContentValues cv = new ContentValues();
      cv.put("contact_info_id", contactInfo.getContactInfoID());
      cv.put("user_id", contactInfo.getUserID());
      cv.put("name", contactInfo.getName());
      cv.put("content", contactInfo.getContent());
      cv.put("type", contactInfo.getType());
      cv.put("permission", contactInfo.getPermission());
      database.insert(ContactInfoTable.getTableName(), null, cv);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      database.close();
    }
  }

  /**
   * Upserts by relation_id: an existing row has its other columns overwritten, otherwise a row is
   * inserted with the caller's id.
   */
  public void saveRelation(ModelRelation relation) {
    String[] whereValue = {relation.getRelationID() + ""};
    try {
      database = helper.getWritableDatabase();
      Cursor relationCursor = database.query(RelationTable.getTableName(), RelationTable.getColumns(),
          "relation_id=?", whereValue, null, null, null);
      // A non-zero row count for this id picks update over insert; the update never changes
      // relation_id itself.
      if (relationCursor.getCount() > 0) {
        ContentValues cv = new ContentValues();
        cv.put("from_id", relation.getFromID());
        cv.put("to_id", relation.getToID());
        cv.put("permission", relation.getPermission());
        // The note name goes into the column named note_time, which getRelationByToId reads back
        // into setNoteName.
        cv.put("note_time", relation.getNoteName());
        database.update(RelationTable.getTableName(), cv, "relation_id=?", whereValue);
      } else {
        ContentValues cv = new ContentValues();
        cv.put("relation_id", relation.getRelationID());
        cv.put("from_id", relation.getFromID());
        cv.put("to_id", relation.getToID());
        cv.put("permission", relation.getPermission());
        cv.put("note_time", relation.getNoteName());
        database.insert(RelationTable.getTableName(), null, cv);
      }
      relationCursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      database.close();
    }
  }

  /**
   * Deletes every stored token row and then inserts this one, so after success the table holds a
   * single token; if the insert fails the table stays empty.
   */
  public void saveToken(ModelToken modelToken) {
    try {
      database = helper.getWritableDatabase();
      // No selection, so the cursor covers every token whatever its account.
      Cursor cursor = database.query(TokenTable.getTableName(), TokenTable.getColumns(), null, null, null, null, null);
      while (cursor.moveToNext()) {
        String[] whereValue = {cursor.getInt(cursor.getColumnIndex("token_id")) + ""};
        database.delete(TokenTable.getTableName(), "token_id=?", whereValue);
      }
      cursor.close();
      ContentValues cv = new ContentValues();
      cv.put("token_id", modelToken.getTokenID());
      cv.put("account_id", modelToken.getAccountID());
      cv.put("value", modelToken.getValue());
      cv.put("app", modelToken.getApp());
      cv.put("end_time", modelToken.getEndTime());
      // token_id comes from the caller, so the stored id matches the model instead of being
      // assigned.
      database.insert(TokenTable.getTableName(), null, cv);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      database.close();
    }
  }

  public void saveUser(ModelUser user) {
    try {
      database = helper.getWritableDatabase();
      // Used both to find the user's contact infos and to match the user row.
      String[] whereArg = {user.getUserID() + ""};
      // Every contact info of this user is deleted first and none are written back here, so a user
      // saved without a later insertContactInfo call ends up with no contact infos.
      Cursor cursorContactInfo = database.query(ContactInfoTable.getTableName(), ContactInfoTable.getColumns(),
          "user_id=?", whereArg, null, null, null);
      while (cursorContactInfo.moveToNext()) {
        // Each matching contact info is deleted by its own primary key rather than by user_id.
        String[] infoWhere = {cursorContactInfo.getInt(cursorContactInfo.getColumnIndex("contact_info_id")) + ""};
        database.delete(ContactInfoTable.getTableName(), "contact_info_id=?", infoWhere);
      }
      cursorContactInfo.close();
      Cursor cursor = database.query(UserTable.getTableName(), UserTable.getColumns(), "user_id=?", whereArg, null, null, null);
      // An existing row is updated in place keeping its user_id; otherwise the user is inserted
      // with the caller's id.
      if (cursor.getCount() > 0) {
        ContentValues cv = new ContentValues();
        cv.put("account_id", user.getAccountID());
        cv.put("nick_name", user.getNickName());
        cv.put("profile", user.getProfile());
        cv.put("edit_time", user.getEditTime());
        database.update(UserTable.getTableName(), cv, "user_id=?", whereArg);
      } else {
        ContentValues cv = new ContentValues();
        cv.put("user_id", user.getUserID());
        cv.put("account_id", user.getAccountID());
        cv.put("nick_name", user.getNickName());
        cv.put("profile", user.getProfile());
        cv.put("edit_time", user.getEditTime());
        database.insert(UserTable.getTableName(), null, cv);
      }
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      database.close();
    }
  }

  /**
   * user_id is the primary key, so at most one row matches; with none the returned ModelUser keeps
   * its default values.
   */
  public ModelUser getUserById(int userId) {
    ModelUser user = new ModelUser();
    try {
      database = helper.getWritableDatabase();
      String[] whereArg = {userId + ""};
      Cursor cursor = database.query(UserTable.getTableName(), UserTable.getColumns(), "user_id=?", whereArg, null, null, null);
      while (cursor.moveToNext()) {
        user.setUserID(cursor.getInt(cursor.getColumnIndex("user_id")));
        user.setAccountID(cursor.getInt(cursor.getColumnIndex("account_id")));
        user.setNickName(cursor.getString(cursor.getColumnIndex("nick_name")));
        user.setProfile(cursor.getString(cursor.getColumnIndex("profile")));
        user.setEditTime(cursor.getInt(cursor.getColumnIndex("edit_time")));
      }
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      database.close();
    }
    return user;
  }

  /**
   * True when the account table has at least one row; false also when the query fails.
   */
  public boolean hasAccount() {
    boolean res = false;
    try {
      database = helper.getWritableDatabase();
      Cursor cursor = database.query(AccountTable.getTableName(), AccountTable.getColumns(), null, null, null, null, null);
      res = cursor.getCount() > 0;
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      database.close();
    }
    return res;
  }

  /**
   * Fields come from the last row read when several accounts exist; an empty table yields a fresh
   * ModelAccount.
   */
  public ModelAccount getAccount() {
    ModelAccount account = new ModelAccount();
    try {
      database = helper.getWritableDatabase();
      Cursor cursor = database.query(AccountTable.getTableName(), AccountTable.getColumns(), null, null, null, null, null);
      while (cursor.moveToNext()) {
        int columnNum = cursor.getColumnCount();
        account.setAccountID(cursor.getInt(cursor.getColumnIndex("account_id")));
        account.setAccount(cursor.getString(cursor.getColumnIndex("account")));
        account.setPassword(cursor.getString(cursor.getColumnIndex("password")));
      }
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      database.close();
    }
    return account;
  }

  /**
   * Removes the user's contact infos first and then the user row, the same cleanup saveUser does
   * before rewriting a user.
   */
  public void deleteUser(int userId) {
    try {
      database = helper.getWritableDatabase();
      String[] whereArg = {userId + ""};
      Cursor cursorContactInfo = database.query(ContactInfoTable.getTableName(), ContactInfoTable.getColumns(),
          "user_id=?", whereArg, null, null, null);
      while (cursorContactInfo.moveToNext()) {
        String[] infoWhere = {cursorContactInfo.getInt(cursorContactInfo.getColumnIndex("contact_info_id")) + ""};
        database.delete(ContactInfoTable.getTableName(), "contact_info_id=?", infoWhere);
      }
      // Relation rows whose ids point at this user are left in place.
      database.delete(UserTable.getTableName(), "user_id=?", whereArg);
      cursorContactInfo.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      database.close();
    }
  }

  /**
   * With no matching row the returned object is a fresh ModelContactInfo with default fields.
   */
  public ModelContactInfo getContactInfoById(int contactId) {
    ModelContactInfo contactInfo = new ModelContactInfo();
    try {
      database = helper.getWritableDatabase();
      String[] whereArg = {contactId + ""};
      Cursor cursor = database.query(ContactInfoTable.getTableName(), ContactInfoTable.getColumns(),
          "contact_info_id=?", whereArg, null, null, null);
      while (cursor.moveToNext()) {
        contactInfo.setContactInfoID(cursor.getInt(cursor.getColumnIndex("contact_info_id")));
        contactInfo.setUserID(cursor.getInt(cursor.getColumnIndex("user_id")));
        contactInfo.setName(cursor.getString(cursor.getColumnIndex("name")));
        contactInfo.setContent(cursor.getString(cursor.getColumnIndex("content")));
        contactInfo.setType(cursor.getString(cursor.getColumnIndex("type")));
        contactInfo.setPermission(cursor.getInt(cursor.getColumnIndex("permission")));
      }
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      database.close();
    }
    return contactInfo;
  }

  /**
   * Each row read is deleted by its own key, leaving the account table empty once the loop ends.
   */
  public void deleteAllAccounts() {
    try {
      database = helper.getWritableDatabase();
      Cursor cursor = database.query(AccountTable.getTableName(), AccountTable.getColumns(), null, null, null, null, null);
      while (cursor.moveToNext()) {
        String[] whereValue = {cursor.getInt(cursor.getColumnIndex("account_id")) + ""};
        database.delete(AccountTable.getTableName(), "account_id=?", whereValue);
      }
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      database.close();
    }
  }

  /**
   * Returns the last stored token, which saveToken keeps as the only one; an empty table yields a
   * fresh ModelToken.
   */
  public ModelToken getToken() {
    ModelToken token = new ModelToken();
    try {
      database = helper.getWritableDatabase();
      Cursor cursor = database.query(TokenTable.getTableName(), TokenTable.getColumns(), null, null, null, null, null);
      while (cursor.moveToNext()) {
        int columnNum = cursor.getColumnCount();
        token.setTokenID(cursor.getInt(cursor.getColumnIndex("token_id")));
        token.setAccountID(cursor.getInt(cursor.getColumnIndex("account_id")));
        token.setValue(cursor.getString(cursor.getColumnIndex("value")));
        token.setApp(cursor.getString(cursor.getColumnIndex("app")));
        token.setEndTime(cursor.getInt(cursor.getColumnIndex("end_time")));
      }
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      database.close();
    }
    return token;
  }

  /**
   * Same row mapping as getContactInfosByUserAndType without the type filter; the list is empty
   * when the user has none.
   */
  public List getContactInfosByUserId(int userId) {
    List contactInfos = new ArrayList();
    try {
      database = helper.getWritableDatabase();
      String[] whereArg = {userId + ""};
      Cursor cursor = database.query(ContactInfoTable.getTableName(), ContactInfoTable.getColumns(), "user_id=?", whereArg, null, null, null);
      while (cursor.moveToNext()) {
        ModelContactInfo contactInfo = new ModelContactInfo();
        contactInfo.setContactInfoID(cursor.getInt(cursor.getColumnIndex("contact_info_id")));
        contactInfo.setUserID(cursor.getInt(cursor.getColumnIndex("user_id")));
        contactInfo.setName(cursor.getString(cursor.getColumnIndex("name")));
        contactInfo.setContent(cursor.getString(cursor.getColumnIndex("content")));
        contactInfo.setType(cursor.getString(cursor.getColumnIndex("type")));
        contactInfo.setPermission(cursor.getInt(cursor.getColumnIndex("permission")));
        contactInfos.add(contactInfo);
      }
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      database.close();
    }
    return contactInfos;
  }

  /**
   * Several relations can share a to_id; the loop keeps overwriting, so the last row read wins.
   */
  public ModelRelation getRelationByToId(int toId) {
    ModelRelation relation = new ModelRelation();
    try {
      database = helper.getWritableDatabase();
      String[] whereArg = {toId + ""};
      Cursor cursor = database.query(RelationTable.getTableName(), RelationTable.getColumns(), "to_id=?", whereArg, null, null, null);
      while (cursor.moveToNext()) {
        relation.setRelationID(cursor.getInt(cursor.getColumnIndex("relation_id")));
        relation.setFromID(cursor.getInt(cursor.getColumnIndex("from_id")));
        relation.setToID(cursor.getInt(cursor.getColumnIndex("to_id")));
        relation.setPermission(cursor.getInt(cursor.getColumnIndex("permission")));
        relation.setNoteName(cursor.getString(cursor.getColumnIndex("note_time")));
      }
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      database.close();
    }
    return relation;
  }

  /**
   * Removes each token by its key, after which getToken returns a fresh ModelToken.
   */
  public void deleteAllTokens() {
    try {
      database = helper.getWritableDatabase();
      Cursor cursor = database.query(TokenTable.getTableName(), TokenTable.getColumns(), null, null, null, null, null);
      while (cursor.moveToNext()) {
        String[] whereValue = {cursor.getInt(cursor.getColumnIndex("token_id")) + ""};
        database.delete(TokenTable.getTableName(), "token_id=?", whereValue);
      }
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      database.close();
    }
  }

  /**
   * Builds one map per user with only the keys user_id and edit_time, so a user with id 5 and edit
   * time 1200 becomes {user_id=5, edit_time=1200}; the list is empty when the table is empty or
   * the query fails.
   */
  public List getUserMaps() {
    List users = new ArrayList();
    List maps = new ArrayList();
    try {
      database = helper.getWritableDatabase();
      Cursor cursor = database.query(UserTable.getTableName(), UserTable.getColumns(), null, null, null, null, null);
      while (cursor.moveToNext()) {
        int columnNum = cursor.getColumnCount();
        ModelUser user = new ModelUser();
        user.setUserID(cursor.getInt(cursor.getColumnIndex("user_id")));
        user.setAccountID(cursor.getInt(cursor.getColumnIndex("account_id")));
        user.setNickName(cursor.getString(cursor.getColumnIndex("nick_name")));
        user.setProfile(cursor.getString(cursor.getColumnIndex("profile")));
        user.setEditTime(cursor.getInt(cursor.getColumnIndex("edit_time")));
        users.add(user);
      }
      cursor.close();
      // This second pass runs after the cursor is closed, over the models already read.
      for (Object o : users) {
        ModelUser user = (ModelUser) o;
        Map userMap = new HashMap();
        userMap.put("user_id", user.getUserID());
        userMap.put("edit_time", user.getEditTime());
        maps.add(userMap);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      database.close();
    }
    return maps;
  }

  /**
   * True when at least one user row exists; false on an empty table or a failed query.
   */
  public boolean hasUsers() {
    boolean res = false;
    try {
      database = helper.getWritableDatabase();
      Cursor cursor = database.query(UserTable.getTableName(), UserTable.getColumns(), null, null, null, null, null);
      res = cursor.getCount() > 0;
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      database.close();
    }
    return res;
  }

  /**
   * Full ModelUser objects in cursor order; the raw list is returned under the typed signature.
   */
  public List<ModelUser> getAllUsers() {
    List users = new ArrayList();
    try {
      database = helper.getWritableDatabase();
      Cursor cursor = database.query(UserTable.getTableName(), UserTable.getColumns(), null, null, null, null, null);
      while (cursor.moveToNext()) {
        int columnNum = cursor.getColumnCount();
        ModelUser user = new ModelUser();
        user.setUserID(cursor.getInt(cursor.getColumnIndex("user_id")));
        user.setAccountID(cursor.getInt(cursor.getColumnIndex("account_id")));
        user.setNickName(cursor.getString(cursor.getColumnIndex("nick_name")));
        user.setProfile(cursor.getString(cursor.getColumnIndex("profile")));
        user.setEditTime(cursor.getInt(cursor.getColumnIndex("edit_time")));
        users.add(user);
      }
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      database.close();
    }
    return users;
  }

  /**
   * Each relation is removed by its key; afterwards getRelationByToId returns a fresh
   * ModelRelation for any id.
   */
  public void deleteAllRelations() {
    try {
      database = helper.getWritableDatabase();
      Cursor cursor = database.query(RelationTable.getTableName(), RelationTable.getColumns(), null, null, null, null, null);
      while (cursor.moveToNext()) {
        String[] whereValue = {cursor.getInt(cursor.getColumnIndex("relation_id")) + ""};
        database.delete(RelationTable.getTableName(), "relation_id=?", whereValue);
      }
      cursor.close();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      database.close();
    }
  }
}
