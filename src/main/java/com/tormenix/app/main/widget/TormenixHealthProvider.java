/*
 * Answers content queries with the current user's avatar and nickname. Every query, whatever its
 * URI or arguments, returns the same two columns with at most one row, and the insert, update and
 * delete methods change nothing.
 */
package com.tormenix.app.main.widget;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.tormenix.app.user.model.UserModel;

import appcontext.AppContextHolder;

import repository.UserRepository;

import session.UserSession;

public class TormenixHealthProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // 创建一个定义列名的cursor
        String[] arrayList = new String[2];
        arrayList[0] = "useravatar";
        arrayList[1] = "nickname";
        // Columns are useravatar and nickname; projection, selection and sort order are not
        // applied.
        MatrixCursor cursor = new MatrixCursor(arrayList);
        Context context = getContext();
        // With no context available, an empty cursor that has only the column names is returned.
        if (context == null) {
            return cursor;
        }
        // Initializes the shared app context from this provider's context when nothing has set it
        // yet.
        if (AppContextHolder.appContext == null)
            AppContextHolder.INSTANCE.init(context);
        UserRepository userRepository = new UserRepository();
        // 此处需要判断是否处于登录状态
        UserModel user = UserSession.INSTANCE.getCurrentUser();
        // A row is added only when a current user exists and the repository reports an account
        // user. Otherwise callers get the columns and no rows.
        if (user != null && userRepository.hasAccountUser()) {
            cursor.addRow(new String[]{user.avatar, user.nickName});
        }
        return cursor;
    }

    //获取对应的返回值的类型：(这里用不上)
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    //删除（这里用不上）：
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    //更新（这里用不上）：
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
