// Stands in for ML Kit's LanguageIdentifier (com.google.mlkit.nl.languageid): hands the text to the
// lingua detector (com.github.pemistahl:lingua), built once for the app's languages.
package com.google.mlkit.nl.languageid;

import com.github.pemistahl.lingua.api.Language;
import com.github.pemistahl.lingua.api.LanguageDetector;
import com.github.pemistahl.lingua.api.LanguageDetectorBuilder;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LanguageIdentifier {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** Built on first use, once. */
    private static final class Detector {
        static final LanguageDetector INSTANCE = LanguageDetectorBuilder.fromLanguages(Language.ENGLISH,
                Language.SPANISH, Language.FRENCH, Language.PORTUGUESE, Language.ITALIAN, Language.CATALAN,
                Language.GERMAN).withLowAccuracyMode().build();
    }

    LanguageIdentifier() {
    }

    /** The ISO 639-1 code of the text's language, or "und" when none is found. */
    public Task<String> identifyLanguage(String text) {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        EXECUTOR.execute(() -> {
            try {
                Language language = Detector.INSTANCE.detectLanguageOf(text);
                source.setResult(language == Language.UNKNOWN ? "und"
                        : language.getIsoCode639_1().name().toLowerCase(Locale.ROOT));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /** The detector is shared by all clients, so a client holds nothing of its own to release. */
    public void close() {
    }
}
