/*
 * Bundles several unrelated behaviors in one class, selected by an integer tag that each
 * constructor sets. The no-argument constructor gives a two-value pair with content-based equals,
 * hashCode and toString. The other constructors store two collaborators in first and second for
 * use by one callback each: task completion, flag lookup, or handling an upload response. Each
 * callback casts the fields to the types its constructor stored, so calling a method on an
 * instance built for another tag fails with a ClassCastException.
 */
package com.airbnb.lottie.model;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.core.util.Pair;

import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;
import com.google.android.gms.common.api.internal.zaaa;
import com.google.android.gms.internal.clearcut.zzab;
import com.google.android.gms.internal.clearcut.zzae;
import com.google.android.gms.internal.clearcut.zzam;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzen;
import com.google.android.gms.measurement.internal.zzer;
import com.google.android.gms.measurement.internal.zzks;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MutablePair<T> implements CustomEventNativeListener, OnCompleteListener, zzam, zzen {
  /**
   * Set once by the constructor (0, 2, 3, 4 or 5 here) and read by equals, hashCode and toString
   * to decide whether the pair's contents matter.
   */
  public final int $r8$classId;

  /**
   * Its type depends on the tag; the tag 3 and tag 5 constructors receive their arguments in the
   * opposite order to these fields.
   */
  public T first;

  public T second;

  /**
   * Tag 2 keeps identity-based equality and hashing from Object.
   */
  public MutablePair(CustomEventAdapter customEventAdapter, MediationNativeListener mediationNativeListener) {
    this.$r8$classId = 2;
    this.first = (T)customEventAdapter;
    this.second = (T)mediationNativeListener;
  }

  @Override
  public boolean equals(Object other) {
    // Only tag 0 compares contents, and only against androidx Pair instances, not other
    // MutablePair objects; each field matches when it is the same reference or when the other's
    // value equals this one.
    switch (this.$r8$classId) {
      default:
        return super.equals(other);
      case 2:
        return super.equals(other);
      case 1:
        return super.equals(other);
      case 0:
        if (!(other instanceof Pair))
          return false; 
        Pair<?, ?> pair = (Pair<?, ?>) other;
        if ((pair.first != this.first && (pair.first == null || !pair.first.equals(this.first))) || (pair.second != this.second && (pair.second == null || !pair.second.equals(this.second))))
          return false; 
        return true;
      case 3:
        return super.equals(other);
      case 4:
        break;
    } 
    return super.equals(other);
  }

  @Override
  public int hashCode() {
    int i;
    // Tag 0 XORs the two field hashes with null counted as 0, matching equals: hashes 6 and 3 give
    // 5. All other tags use identity hashing.
    switch (this.$r8$classId) {
      default:
        return super.hashCode();
      case 4:
        return super.hashCode();
      case 3:
        return super.hashCode();
      case 2:
        return super.hashCode();
      case 1:
        return super.hashCode();
      case 0:
        break;
    } 
    T t = this.first;
    if (t == null) {
      i = 0;
    } else {
      i = t.hashCode();
    } 
    t = this.second;
    int j;
    if (t == null) {
      j = 0;
    } else {
      j = t.hashCode();
    } 
    return i ^ j;
  }

  /**
   * Used by tag 3: whenever the task completes, successful or not, the stored completion source is
   * removed from the zab collection of the object held in second.
   */
  @Override
  public void onComplete(Task task) {
    ((zaaa)this.second).zab.remove((TaskCompletionSource)this.first);
  }

  @Override
  public String toString() {
    switch (this.$r8$classId) {
      case 0:
        // Tag 0 formats as "Pair{a b}", so a new empty pair prints "Pair{null null}".
        return "Pair{" + this.first + " " + this.second + "}";
      default:
        break;
    } 
    return super.toString();
  }

  /**
   * Used by tag 5 to handle an upload response. It takes the pending row-id list from the service.
   * On code 200 or 204 with no error, it deletes those rows from the "queue" table. On any other
   * result, it records retry times and passes the list back for retry. Both paths end in the
   * finally block.
   */
  @Override
  public void zza(String appId, int responseCode, Throwable error, byte[] response, Map<String, List<String>> headers) {
    zzks service = (zzks)this.second;
    String str = (String)this.first;
    service.zzaz().zzg();
    service.zzB();
    try {
      // Replaced with an empty array so the response.length logging below cannot throw.
      if (response == null)
        response = new byte[0]; 
      List<Long> list = service.zzy;
      // A missing list throws NullPointerException; the finally block still clears zzu and calls
      // zzac.
      Objects.requireNonNull(list, "null reference");
      // Cleared before the outcome is known, so the same list cannot be handled twice.
      service.zzy = null;
      if ((responseCode == 200 || responseCode == 204) && error == null) {
        try {
          service.zzk.zzc.zzb(service.zzav().currentTimeMillis());
          service.zzk.zzd.zzb(0L);
          service.zzaf();
          service.zzay().zzl.zzc("Successful upload. Got network response. code, size", Integer.valueOf(responseCode), Integer.valueOf(response.length));
          zzaj store = service.zze;
          zzks.zzak(store);
          // zzw is called before the loop, zzD only after every row has been handled, and zzy in
          // the finally block on every path out.
          store.zzw();
          try {
            for (Long rowId : list) {
              try {
                zzaj rowStore = service.zze;
                zzks.zzak(rowStore);
                long l = rowId.longValue();
                rowStore.zzg();
                rowStore.zzY();
                SQLiteDatabase database = rowStore.zzh();
                try {
                  // Any count other than exactly one row is treated as a failure, so a missing row
                  // is logged and rethrown like a database error.
                  if (database.delete("queue", "rowid=?", new String[] { String.valueOf(l) }) != 1)
                    throw new SQLiteException("Deleted fewer rows from queue than expected"); 
                } catch (SQLiteException deleteException) {
                  rowStore.zzs.zzay().zzd.zzb("Failed to delete a bundle in a queue table", deleteException);
                  throw deleteException;
                } 
              } catch (SQLiteException rowException) {
                // Only rows already known to be failing may be skipped
                List<Long> list1 = service.zzz;
                if (list1 == null || !list1.contains(rowId))
                  throw rowException; 
              } 
            } 
            // Reached only if no row exception was rethrown; a rethrown one skips this, runs the
            // finally block and reaches the outer catch.
            store = service.zze;
            zzks.zzak(store);
            store.zzD();
          } finally {
            zzaj endStore = service.zze;
            zzks.zzak(endStore);
            endStore.zzy();
          } 
          service.zzz = null;
          zzer network = service.zzd;
          zzks.zzak(network);
          // When zza and zzai both report true, zzV is called; otherwise zzA is set to -1 before
          // zzaf runs.
          if (network.zza() && service.zzai()) {
            service.zzV();
          } else {
            service.zzA = -1L;
            service.zzaf();
          } 
          service.zza = 0L;
          return;
        } catch (SQLiteException sQLiteException) {
          service.zzay().zzd.zzb("Database error while trying to delete uploaded bundles", sQLiteException);
          service.zza = service.zzav().elapsedRealtime();
          service.zzay().zzl.zzb("Disable upload, time", Long.valueOf(service.zza));
          return;
        } 
      } 
      service.zzay().zzl.zzc("Network upload failed. Will retry later. code, error", Integer.valueOf(responseCode), error);
      service.zzk.zzd.zzb(service.zzav().currentTimeMillis());
      // Codes 503 and 429 also stamp zzk.zzb, in addition to the failure time stamped just above.
      if (responseCode == 503 || responseCode == 429)
        service.zzk.zzb.zzb(service.zzav().currentTimeMillis()); 
      zzaj retryStore = service.zze;
      zzks.zzak(retryStore);
      retryStore.zzz(list);
      service.zzaf();
      return;
    } finally {
      // Runs on every exit, including the early returns and any exception, so zzu is never left
      // true after a response.
      service.zzu = false;
      service.zzac();
    } 
  }

  @Override
  public Object zzp() {
    zzae flag = (zzae)this.first;
    zzab provider = (zzab)this.second;
    Objects.requireNonNull(provider);
    Map<String, String> map;
    if (zzae.zza("gms:phenotype:phenotype_flag:debug_disable_caching")) {
      map = provider.zzi();
    } else {
      map = provider.zzdi;
    } 
    // The null check is repeated under the zzdh lock so concurrent callers compute and store the
    // map once. This also runs when the uncached zzi call returned null, caching that result.
    if (map == null)
      synchronized (provider.zzdh) {
        map = provider.zzdi;
        if (map == null) {
          map = provider.zzi();
          provider.zzdi = map;
        } 
      }  
    if (map == null)
      map = Collections.emptyMap(); 
    return map.get(flag.zzds);
  }

  /**
   * Tag 3 puts the completion source in first and the zaaa object in second, as onComplete
   * expects.
   */
  public MutablePair(zaaa zaaa1, TaskCompletionSource source) {
    this.$r8$classId = 3;
    this.second = (T)zaaa1;
    this.first = (T)source;
  }

  /**
   * Tag 4 holds the flag in first and the provider in second for zzp.
   */
  public MutablePair(zzae flag, zzab provider) {
    this.$r8$classId = 4;
    this.first = (T)flag;
    this.second = (T)provider;
  }

  /**
   * Tag 5 puts the string in first and the service in second for the upload-response callback.
   */
  public MutablePair(zzks service, String s) {
    this.$r8$classId = 5;
    this.second = (T)service;
    this.first = (T)s;
  }

  /**
   * Tag 0 starts with both fields null; callers assign first and second directly.
   */
  public MutablePair() {
    this.$r8$classId = 0;
  }
}
