/*
 * Reads a value of type T from a file and writes one back.
 */
package com.fendatra.storage;

import java.io.File;

public interface FileStore <T> {

    T read(File file);

    boolean write(File file, T thing);
}
