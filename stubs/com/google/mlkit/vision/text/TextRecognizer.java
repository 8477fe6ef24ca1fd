// Stands in for ML Kit's TextRecognizer (com.google.mlkit.vision.text): hands the image to Debian's
// tesseract (`tesseract <png> stdout tsv`) and reads its lines (level 4 rows, text from their level 5
// word rows) grouped into blocks by block_num. The work runs through the loose executor wrapper
// com.google.mlkit.common.sdkinternal.zzn.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.zzb;
import com.google.mlkit.common.sdkinternal.zzn;
import com.google.mlkit.vision.common.InputImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TextRecognizer {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Nothing in this stub ever cancels this token, because it has no close(), unlike ML Kit's
     * TextRecognizer, which is Closeable.
     */
    private final zzb token = new zzb();

    TextRecognizer() {
    }

    public Task<Text> process(InputImage image) {
        TaskCompletionSource<Text> source = new TaskCompletionSource<>();
        new zzn(EXECUTOR, token, new zza(source.zza), source).execute(() -> {
            try {
                source.setResult(recognize(image.getBitmapInternal()));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private static Text recognize(Bitmap bitmap) throws IOException, InterruptedException {
        File png = File.createTempFile("ocr", ".png");
        try {
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ProcessBuilder builder = new ProcessBuilder("tesseract", png.getPath(), "stdout", "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD);
            builder.environment().put("OMP_THREAD_LIMIT", "1");
            Process process = builder.start();
            String tsv = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) throw new IOException("tesseract exited with " + process.exitValue());
            return parse(tsv);
        } finally {
            png.delete();
        }
    }

    /** Rows: level page_num block_num par_num line_num word_num left top width height conf text. */
    private static Text parse(String tsv) {
        Map<String, List<Text.Line>> blocks = new LinkedHashMap<>();
        String block = null;
        Rect box = null;
        StringBuilder words = new StringBuilder();
        for (String row : tsv.split("\n")) {
            String[] c = row.split("\t", -1);
            if (c.length < 12) continue;
            if (c[0].equals("4")) {
                add(blocks, block, box, words);
                int left = Integer.parseInt(c[6]);
                int top = Integer.parseInt(c[7]);
                block = c[2];
                box = new Rect(left, top, left + Integer.parseInt(c[8]), top + Integer.parseInt(c[9]));
                words.setLength(0);
            } else if (c[0].equals("5") && !c[11].trim().isEmpty()) {
                if (words.length() > 0) words.append(' ');
                words.append(c[11].trim());
            }
        }
        add(blocks, block, box, words);
        List<Text.TextBlock> result = new ArrayList<>();
        for (List<Text.Line> lines : blocks.values()) result.add(new Text.TextBlock(lines));
        return new Text(result);
    }

    /** Keeps a finished line when it has words. */
    private static void add(Map<String, List<Text.Line>> blocks, String block, Rect box, StringBuilder words) {
        if (words.length() > 0) blocks.computeIfAbsent(block, k -> new ArrayList<>()).add(new Text.Line(words.toString(), box));
    }
}
