/*
 * Provides a string-interleaving helper and a parser that walks a buffer of variable-length
 * payloads. The parser reads each payload's type and size with readExtendedSize, checks a fixed
 * header for matching caption payloads and hands those to parseCaptionData, which sends the same
 * byte range to every output. Both parsing methods move the buffer's shared read position, so
 * parseSeiMessages seeks to each payload's computed end afterwards regardless of how much was
 * consumed.
 */
package androidx.startup;

import com.google.android.gms.internal.ads.zzamf;
import com.google.android.gms.internal.ads.zzox;

public class R$string {
  /**
   * Interleaves characters starting with str1, so str1 must be as long as str2 or exactly one
   * longer: "ace" and "bd" give "abcde", while "ab" and "abc" throw.
   */
  public static String mergeStrings(String str1, String str2) {
    int diff = str1.length() - str2.length();
    if (diff < 0 || diff > 1)
      throw new IllegalArgumentException("Invalid input received");
    StringBuilder builder = new StringBuilder(str1.length() + str2.length());
    for (int i = 0; i < str1.length(); ++i) {
      builder.append(str1.charAt(i));
      if (str2.length() > i)
        builder.append(str2.charAt(i));
    }
    return builder.toString();
  }

  public static void parseSeiMessages(long timeUs, zzamf buffer, zzox[] outputs) {
    while (true) {
      if (buffer.zzd() > 1) {
        int payloadType = readExtendedSize(buffer);
        int payloadSize = readExtendedSize(buffer);
        // Computed before the size is validated; when the size is -1 or too large, this value is
        // replaced below.
        int nextPosition = buffer.zzg() + payloadSize;
        if (payloadSize == -1 || payloadSize > buffer.zzd()) {
          // Malformed payload: skip to the end of the buffer
          nextPosition = buffer.zze();
        } else {
          // Only type 4 with at least 8 bytes is examined further; any other payload is skipped by
          // the seek at the end of the loop.
          if (payloadType == 4 && payloadSize >= 8) {
            int countryCode = buffer.zzn();
            int providerCode = buffer.zzo();
            int userIdentifier = 0;
            if (providerCode == 49) {
              userIdentifier = buffer.zzv();
            }
            int dataTypeCode = buffer.zzn();
            // Provider 47 has one extra byte after the data type code, which is skipped so caption
            // parsing starts at the right place.
            if (providerCode == 47) {
              buffer.zzk(1);
            }
            // The header matches only for country code 181, provider 49 or 47, and data type 3;
            // provider 49 must also carry the identifier 1195456820.
            boolean headerMatches = countryCode == 181 && (providerCode == 49 || providerCode == 47) && dataTypeCode == 3;
            boolean matches = false;
            if (headerMatches)
              if (providerCode == 49) {
                matches = userIdentifier == 1195456820;
              } else {
                matches = true;
              } 
            if (matches)
              parseCaptionData(timeUs, buffer, outputs); 
          } 
        } 
        // Seeking here makes the next iteration start at the payload boundary even when
        // parseCaptionData read only part of the payload.
        buffer.zzh(nextPosition);
      } else {
        break;
      } 
    } 
  }

  /**
   * Does nothing unless flag bit 0x40 is set; the low five bits give the entry count, three bytes
   * each, so flags 0x45 give 5 * 3 = 15 bytes.
   */
  public static void parseCaptionData(long timeUs, zzamf buffer, zzox[] outputs) {
    int flags = buffer.zzn();
    if ((flags & 0x40) != 0) {
      buffer.zzk(1);
      int size = (flags & 0x1F) * 3;
      int position = buffer.zzg();
      for (zzox output : outputs) {
        // Rewinds to the saved position for every output so each one receives the same bytes.
        buffer.zzh(position);
        output.zzy(buffer, size);
        // The zzv call is skipped when timeUs equals -9223372036854775807.
        if (timeUs != -9223372036854775807L)
          output.zzv(timeUs, 1, size, 0, null); 
      } 
    } 
  }

  /**
   * Adds up bytes for as long as each one is 255, so 255, 255, 10 gives 520; returns -1 if the
   * buffer runs out before the last byte.
   */
  public static int readExtendedSize(zzamf buffer) {
    int size = 0;
    int b;
    do {
      if (buffer.zzd() == 0)
        return -1; 
      b = buffer.zzn();
      size += b;
    } while (b == 255);
    return size;
  }
}
