/*
 * Reads and writes Banner rows in the SQLite table Head, whose columns are id and url; url holds
 * the Banner's getL_Pic value. Each data method first calls open, which builds a new DBOpenHelper
 * and stores its writable database in mySQLiteDB. It then runs one statement or query and closes,
 * so a call needs no prior setup and the instance keeps no connection open between calls. The
 * fields are the state that open, the data method and close share.
 */
package com.bravofen.ht.data.base;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.bravofen.ht.bean.Banner;
import com.bravofen.ht.db.DBOpenHelper;

import java.util.ArrayList;

public class HeadServiceImpl {
    private DBOpenHelper dbOpenHelper;
    private Context context;
    private SQLiteDatabase mySQLiteDB;

    // 打开数据库

    public HeadServiceImpl open(Context context) throws SQLException {

        dbOpenHelper = new DBOpenHelper(context);

        try {
            mySQLiteDB = dbOpenHelper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public void close() {

        if (dbOpenHelper != null)
            dbOpenHelper.close();
    }

    public HeadServiceImpl(Context context) {
        this.context = context;
        // 初始化数据库
        dbOpenHelper = new DBOpenHelper(context);
    }

    public void saveHead(Banner head) {
        open(context);
        // id 绑定为 null，由数据库生成
        mySQLiteDB.execSQL("insert into Head(id,url) values(?,?)", new Object[] { null, head.getL_Pic() });
        close();
    }

    // 清空表
    public boolean deleteHeadTable() {
        open(context);
        // A delete with a null where clause removes every row and returns the number removed, so
        // an already empty table yields false.
        boolean flag = mySQLiteDB.delete("Head", null, null) > 0;
        close();
        return flag;
    }

    // 删除行
    public void removeHeadByID(int id) throws Exception {
        open(context);
        mySQLiteDB.execSQL("delete from Head where id=?", new Object[] { id });
        mySQLiteDB.close();
    }

    public void modifyHeadByID(Banner person) throws Exception {
        open(context);
        mySQLiteDB.execSQL("update Head set url=? where id=?", new Object[] { person.getL_Pic(), person.getId() });
        close();
    }

    public Banner findHeadByID(int id) throws Exception {
        open(context);
        // The id is bound as a String because rawQuery takes only String arguments.
        Cursor cursor = mySQLiteDB.rawQuery("select * from Head where id=?", new String[] { String.valueOf(id) });
        Banner head = null;
        // Only the first matching row is used; with no match the method returns null.
        if (cursor.moveToNext()) {
            int pid = cursor.getInt(cursor.getColumnIndex("id"));
            String url = cursor.getString(cursor.getColumnIndex("url"));
            head = new Banner(pid, url);
        }
        cursor.close();
        close();
        return head;
    }

    public ArrayList<Banner> findHeads() {
        open(context);
        Cursor cursor = mySQLiteDB.rawQuery("select * from Head", null);
        ArrayList<Banner> heads = new ArrayList<Banner>();
        // Collects every row in the order the query returns them; an empty table gives an empty
        // list, never null.
        while (cursor.moveToNext()) {
            int pid = cursor.getInt(cursor.getColumnIndex("id"));
            String url = cursor.getString(cursor.getColumnIndex("url"));
            heads.add(new Banner(pid, url));
        }
        cursor.close();
        close();
        return heads;
    }
}
