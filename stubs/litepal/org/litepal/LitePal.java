// Small replacement for the LitePal ORM: one SQLite database, opened by name and version, with a
// table for each model class and each row the model as Gson JSON.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LitePal {
    private static final Gson GSON = new Gson();
    private static SQLiteOpenHelper helper;

    /** Opens (creating when missing) the database name at version; later calls use it. */
    public static void use(Context context, String name, int version) {
        helper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            // Empty, so a higher version leaves old tables and rows as they are, unlike LitePal,
            // which alters tables to match the models on upgrade.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        helper.getWritableDatabase();
    }

    public static int deleteAll(Class<?> modelClass) {
        return table(modelClass).delete(modelClass.getSimpleName(), null, null);
    }

    public static <T> boolean saveAll(Collection<T> models) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (T model : models) {
                ContentValues values = new ContentValues();
                values.put("json", GSON.toJson(model));
                table(model.getClass()).insertOrThrow(model.getClass().getSimpleName(), null, values);
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = table(modelClass).query(modelClass.getSimpleName(),
                new String[]{"json"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                models.add(GSON.fromJson(cursor.getString(0), modelClass));
            }
        }
        return models;
    }

    private static SQLiteDatabase table(Class<?> modelClass) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName()
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT NOT NULL)");
        return db;
    }
}
