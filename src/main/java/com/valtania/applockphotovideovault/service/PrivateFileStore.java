/*
 * A flat store of byte files in the app's private directory named "private", where intruder
 * pictures are kept. Each file is written whole under a name the caller chooses. Files are listed
 * newest-modified first and are deleted all at once.
 */
package com.valtania.applockphotovideovault.service;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PrivateFileStore {
    private final File dir;

    public PrivateFileStore(Context context) {
        // getDir creates the directory when it is missing, so the store can be used right after
        // construction.
        this.dir = context.getDir("private", Context.MODE_PRIVATE);
    }

    /**
     * Newest first.
     */
    public List<File> getAll() {
        List<File> files = new ArrayList<>(Arrays.asList(this.dir.listFiles()));
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b before a gives descending order: a file modified at 2000 ms sorts
                // ahead of one modified at 1000 ms.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return files;
    }

    public void add(String name, byte[] bytes) throws IOException {
        // A file with the same name is overwritten, and try-with-resources closes the stream even
        // when the write throws.
        try (FileOutputStream out = new FileOutputStream(new File(this.dir, name))) {
            out.write(bytes);
        }
    }

    public void clear() {
        for (File file : this.dir.listFiles()) {
            file.delete();
        }
    }
}
