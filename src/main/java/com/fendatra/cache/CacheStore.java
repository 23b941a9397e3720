/*
 * Maps each string key to one file inside a single folder and leaves the actual reading and
 * writing to the FileStore it is given; read checks that the file exists first, and write creates
 * the folder on demand.
 */
package com.fendatra.cache;

import com.fendatra.storage.FileStore;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

import java.io.File;

/**
 * A folder of cached strings, one file a key, named by the key's MD5.
 */
public class CacheStore {

    private final File folder;
    private final FileStore<String> files;

    public CacheStore(File folder, FileStore<String> files) {
        this.folder = folder;
        this.files = files;
    }

    /**
     * Null when the key was never stored or its file can't be read.
     */
    public String read(String key) {
        File file = fileFor(key);
        return file.exists() ? files.read(file) : null;
    }

    public boolean write(String key, String value) {
        // mkdirs does nothing when the folder already exists, so each write can call it without
        // checking first.
        folder.mkdirs();
        return files.write(fileFor(key), value);
    }

    private File fileFor(String key) {
        // Hashing gives a fixed-form file name whatever characters the key holds, so a key such as
        // a full URL with '/' and '?' still maps to a single file in this folder.
        return new File(folder, new Md5FileNameGenerator().generate(key));
    }
}
