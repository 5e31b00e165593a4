/*
 * Wraps HeadServiceImpl for the Head table of Banner rows. Each method builds a fresh service from
 * the given Context and runs one operation, so no connection is held between calls. testCreate
 * only forces the helper to open a writable database. Banners are saved one at a time. The single
 * find and the remove are fixed to id 1, and both find methods print each row's id and picture to
 * standard output before returning.
 */
package com.bravofen.ht.data;

import android.content.Context;

import com.bravofen.ht.bean.Banner;
import com.bravofen.ht.data.base.HeadServiceImpl;
import com.bravofen.ht.db.DBOpenHelper;

import java.util.ArrayList;

public class MainLocalHeadData {
    // 打开可写数据库，确保数据库已创建
    public void testCreate(Context context) {
        DBOpenHelper dbOpenHelper = new DBOpenHelper(context);
        dbOpenHelper.getWritableDatabase();
    }

    public void testSave(Context context, ArrayList<Banner> heads) {
        HeadServiceImpl personService = new HeadServiceImpl(context);
        // A null list is ignored, and each Banner is saved as a separate insert with its own open
        // and close.
        if (heads != null) {
            for (Banner head : heads) {
                personService.saveHead(head);
            }
        }
    }

    public boolean deleteHeadTable(Context context) {
        HeadServiceImpl personService = new HeadServiceImpl(context);
        return personService.deleteHeadTable();
    }

    public void testModify(Context context, Banner head) throws Exception {
        HeadServiceImpl headServiceImpl = new HeadServiceImpl(context);
        headServiceImpl.modifyHeadByID(head);
    }

    public Banner testFindSingle(Context context) throws Exception {
        HeadServiceImpl personService = new HeadServiceImpl(context);
        Banner head = personService.findHeadByID(1);
        if (head != null) {
            System.out.println(head.getId() + ";" + head.getL_Pic());
        }
        return head;
    }

    public ArrayList<Banner> testFindMultiple(Context context) {
        HeadServiceImpl headServiceImpl = new HeadServiceImpl(context);
        ArrayList<Banner> hgeHeads = headServiceImpl.findHeads();
        for (Banner person : hgeHeads) {
            System.out.println(person.getId() + ";" + person.getL_Pic());
        }
        return hgeHeads;
    }

    public void testRemove(Context context) throws Exception {
        HeadServiceImpl headServiceImpl = new HeadServiceImpl(context);
        headServiceImpl.removeHeadByID(1);
    }
}
