// Small working stand-in for Google Analytics for Firebase's internal SQLite store (gms.measurement.internal.zzaj): the `queue` table of bundles to upload.
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.List;

public class zzaj {
    /** The upload service this store belongs to. */
    public final zzks zzs;
    private final SQLiteDatabase database;

    public zzaj(zzks service, Context context) {
        this.zzs = service;
        this.database = new SQLiteOpenHelper(context, "google_app_measurement.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE queue (app_id TEXT NOT NULL, data BLOB NOT NULL, retry_count INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    /** Checks the caller is on the worker thread. */
    public void zzg() {
        zzs.zzaz().zzg();
    }

    /** Checks the store is still open. */
    public void zzY() {
        if (!database.isOpen()) throw new IllegalStateException("Not initialized");
    }

    public SQLiteDatabase zzh() {
        return database;
    }

    public void zzw() {
        database.beginTransaction();
    }

    public void zzD() {
        database.setTransactionSuccessful();
    }

    public void zzy() {
        database.endTransaction();
    }

    /** Counts one more upload attempt for each of these queue rows. */
    public void zzz(List<Long> rowIds) {
        zzg();
        zzY();
        try {
            database.execSQL("UPDATE queue SET retry_count = IFNULL(retry_count, 0) + 1 WHERE rowid IN (" + TextUtils.join(",", rowIds) + ")");
        } catch (SQLiteException e) {
            zzs.zzay().zzd.zzb("Error incrementing retry count. error", e);
        }
    }
}
