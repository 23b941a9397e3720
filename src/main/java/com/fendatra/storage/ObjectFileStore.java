/*
 * Stores one String in a file with Java object serialization and reads it back the same way. The
 * FileStore methods delegate to writeString and readString, which report failure through their
 * return value instead of throwing: false for a write, null for a read.
 */
package com.fendatra.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Allows to write a string to a file and read it back
 *
 */
public class ObjectFileStore implements FileStore<String> {

    @Override
    public String read(File file) {
        return readString(file);
    }

    @Override
    public boolean write(File file, String thing) {
        return writeString(file, thing);
    }

    public static ObjectFileStore create() {
        return new ObjectFileStore();
    }

    /**
     * Opening the stream truncates the file, so it holds only the latest string. Both Exception
     * and Error are caught and printed, leaving writtenOK false.
     */
    public boolean writeString(File file, String textToStore) {
        boolean writtenOK = false;
        FileOutputStream fOut = null;
        try{
            fOut = new FileOutputStream(file);
            ObjectOutputStream out = new ObjectOutputStream (fOut);
            out.writeObject(textToStore);
            out.flush();
            fOut.flush();
            // Closing the object stream first writes out anything it still buffers before the file
            // stream closes.
            out.close();
            fOut.close();
            writtenOK = true;
        }catch (Exception e) {
            e.printStackTrace();
        }catch (Error e) {
            e.printStackTrace();
        }finally {
            // A failed write skips the closes above, so the file is released here.
            try {
                if (fOut != null) fOut.close();
            } catch (Exception e) {
            }
        }
        return writtenOK;
    }

    public String readString(File file) {
        String result = null;
        FileInputStream fIn = null;
        try{
            fIn = new FileInputStream(file);
            ObjectInputStream in = new ObjectInputStream(fIn);
            // A missing file, an unreadable one or one holding a non-String object throws here or
            // at the cast, and the caught failure leaves the result null.
            result = (String) in.readObject();
            in.close();
            fIn.close();
        }catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        } finally {
            // A failed read skips the closes above, so the file is released here.
            try {
                if (fIn != null) fIn.close();
            } catch (Exception e) {
            }
        }
        return result;
    }
}
