// Stands in for ML Kit's on-device Translator (com.google.mlkit.nl.translate): hands the text to
// Debian's apertium (`apertium -u <mode>`, text on stdin, translation from stdout). A language pair
// has a "model" when an installed apertium mode (`apertium -l`) translates it.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Translator {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static List<String> modes;

    private final TranslatorOptions options;

    Translator(TranslatorOptions options) {
        this.options = options;
    }

    /** Succeeds when an installed apertium mode translates the pair, fails otherwise. */
    public Task<Void> downloadModelIfNeeded() {
        return run(() -> {
            mode();
            return null;
        });
    }

    public Task<String> translate(String text) {
        return run(() -> {
            // Input from a file, so a long text can't block apertium's output pipe.
            File input = File.createTempFile("apertium", ".txt");
            try {
                Files.write(input.toPath(), text.getBytes(StandardCharsets.UTF_8));
                Process process = new ProcessBuilder("apertium", "-u", mode()).redirectInput(input)
                        .redirectError(ProcessBuilder.Redirect.DISCARD).start();
                return read(process, "apertium");
            } finally {
                input.delete();
            }
        });
    }

    /** The apertium modes and the executor are shared, so a client holds nothing of its own to release. */
    public void close() {
    }

    /** The installed mode named "from-to" with either the 2- or the 3-letter ISO code on each side. */
    private String mode() throws IOException, InterruptedException {
        List<String> from = codes(options.source);
        List<String> to = codes(options.target);
        for (String mode : modes()) {
            int dash = mode.indexOf('-');
            if (dash > 0 && from.contains(mode.substring(0, dash)) && to.contains(mode.substring(dash + 1))) {
                return mode;
            }
        }
        throw new IllegalStateException("No apertium mode for " + options.source + "-" + options.target);
    }

    private static List<String> codes(String language) {
        return Arrays.asList(language, new Locale(language).getISO3Language());
    }

    private static synchronized List<String> modes() throws IOException, InterruptedException {
        if (modes == null) {
            Process process = new ProcessBuilder("apertium", "-l")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            List<String> list = new ArrayList<>();
            for (String line : read(process, "apertium -l").split("\n")) {
                if (!line.trim().isEmpty()) list.add(line.trim());
            }
            modes = list;
        }
        return modes;
    }

    private static String read(Process process, String name) throws IOException, InterruptedException {
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) throw new IOException(name + " exited with " + process.exitValue());
        return out;
    }

    private static <T> Task<T> run(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        EXECUTOR.execute(() -> {
            try {
                source.setResult(work.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}
