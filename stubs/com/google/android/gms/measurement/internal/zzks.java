// Small working stand-in for Google Analytics for Firebase's internal upload service (gms.measurement.internal.zzks):
// uploads `queue` rows one at a time through zzer on the main looper, with retry times kept in SharedPreferences.
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.airbnb.lottie.model.MutablePair;

import java.util.ArrayList;
import java.util.List;

public class zzks {
    private static final long RETRY_MS = 30 * 60_000L;
    private static final long BACKOFF_MS = 60 * 60_000L;
    private static final long SUSPEND_MS = 60 * 60_000L;

    /** Row ids of the upload in flight; null when none. */
    public List<Long> zzy;
    /** Row ids already known to fail deleting; they may be skipped. */
    public List<Long> zzz;
    /** Upload times. */
    public final Times zzk;
    public zzaj zze;
    public zzer zzd;
    /** elapsedRealtime when uploading was suspended after a database error; 0 when not suspended. */
    public long zza;
    /** Highest queue rowid of the current upload run; -1 when no run is going. */
    public long zzA = -1L;
    /** Whether an upload request is out. */
    public boolean zzu;

    private final Worker worker = new Worker();
    private final Clock clock = new Clock();
    private final Logger logger = new Logger();
    private final Runnable upload = this::zzV;

    public zzks(Context context, zzer network) {
        zzk = new Times(context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE));
        zze = new zzaj(this, context);
        zzd = network;
    }

    public static void zzak(Object component) {
        if (component == null) throw new IllegalStateException("Upload Component not created");
    }

    public Worker zzaz() {
        return worker;
    }

    public Clock zzav() {
        return clock;
    }

    public Logger zzay() {
        return logger;
    }

    public void zzB() {
        if (zze == null || zzd == null) throw new IllegalStateException("UploadController is not initialized");
    }

    /** Whether the queue holds anything to upload. */
    public boolean zzai() {
        zzaz().zzg();
        zzB();
        return DatabaseUtils.queryNumEntries(zze.zzh(), "queue") > 0;
    }

    /** Schedules the next upload: after a suspension, the retry delay after a failure and the backoff after 503/429. */
    public void zzaf() {
        zzaz().zzg();
        worker.removeCallbacks(upload);
        if (zza > 0) {
            long left = SUSPEND_MS - Math.abs(zzav().elapsedRealtime() - zza);
            if (left > 0) {
                zzay().zzl.zzb("Upload has been suspended. Will update scheduling later in approximately ms", left);
                return;
            }
            zza = 0;
        }
        if (!zzai()) return;
        long at = Math.max(zzk.zzd.zza() + RETRY_MS, zzk.zzb.zza() + BACKOFF_MS);
        worker.postDelayed(upload, Math.max(0, at - zzav().currentTimeMillis()));
    }

    /** Uploads the oldest queue row of the current run; its answer comes to MutablePair.zza. */
    public void zzV() {
        zzaz().zzg();
        zzB();
        if (zzy != null) return;
        if (!zzd.zza()) {
            zzay().zzl.zzb("Network not connected, ignoring upload request", null);
            worker.postDelayed(upload, RETRY_MS);
            return;
        }
        SQLiteDatabase db = zze.zzh();
        if (zzA == -1L) zzA = DatabaseUtils.longForQuery(db, "SELECT IFNULL(MAX(rowid), -1) FROM queue", null);
        try (Cursor row = db.rawQuery("SELECT rowid, app_id, data FROM queue WHERE rowid <= ? ORDER BY rowid LIMIT 1", new String[] {String.valueOf(zzA)})) {
            if (!row.moveToFirst()) {
                zzA = -1L;
                zzaf();
                return;
            }
            zzy = new ArrayList<>();
            zzy.add(row.getLong(0));
            zzu = true;
            zzd.zzc(row.getString(1), row.getBlob(2), new MutablePair<>(this, row.getString(1)));
        }
    }

    /** Called when an upload round ends: the uploading services stop unless a request is still out. */
    public void zzac() {
        zzaz().zzg();
        zzay().zzl.zzb(zzu ? "Not stopping services. upload" : "Stopping uploading service(s). upload", zzu);
    }

    /** The worker the service runs on (the main looper). */
    public static final class Worker extends Handler {
        Worker() {
            super(Looper.getMainLooper());
        }

        public void zzg() {
            if (Looper.myLooper() != getLooper()) throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public static final class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }

        public long elapsedRealtime() {
            return SystemClock.elapsedRealtime();
        }
    }

    /** Log channels: zzd errors, zzl verbose. */
    public static final class Logger {
        public final Channel zzd = new Channel(Log.ERROR);
        public final Channel zzl = new Channel(Log.VERBOSE);
    }

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void zzb(String message, Object arg) {
            Log.println(priority, "FA", message + ": " + arg);
        }

        public void zzc(String message, Object arg1, Object arg2) {
            Log.println(priority, "FA", message + ": " + arg1 + ", " + arg2);
        }
    }

    /** zzb: last 503/429 answer; zzc: last successful upload; zzd: last failed upload (0 after a success). */
    public static final class Times {
        public final Setting zzb;
        public final Setting zzc;
        public final Setting zzd;

        Times(SharedPreferences prefs) {
            zzb = new Setting(prefs, "backoff");
            zzc = new Setting(prefs, "last_upload");
            zzd = new Setting(prefs, "last_upload_attempt");
        }
    }

    /** A stored time in milliseconds. */
    public static final class Setting {
        private final SharedPreferences prefs;
        private final String key;

        Setting(SharedPreferences prefs, String key) {
            this.prefs = prefs;
            this.key = key;
        }

        public long zza() {
            return prefs.getLong(key, 0L);
        }

        public void zzb(long value) {
            prefs.edit().putLong(key, value).apply();
        }
    }
}
