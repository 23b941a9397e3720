/*
 * Persists Serializable objects with Java serialization, one file per key, named key plus ".dat",
 * in the app's private "cache" directory. load and save share getCacheFile, so loading a key reads
 * back what was saved under it. Both methods swallow every Exception and Error and report failure
 * only through their return value.
 */
package mobi.ixtevan.watantv.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class ObjectCache {

	public static <T> T load(Context cnt, String cacheKey) {
		T returnedObject = null;
		File cacheFile = getCacheFile(cnt, cacheKey);
		FileInputStream fs = null;
		try {
			fs = new FileInputStream(cacheFile);
			ObjectInputStream oin = new ObjectInputStream(fs);
			// The cast is unchecked, so a stored object of the wrong type fails with
			// ClassCastException where the caller assigns the result, not here.
			returnedObject = (T) oin.readObject();
			oin.close();
			fs.close();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		} finally {
			// A failed read skips the closes above, so the file is released here.
			try {
				if (fs != null) fs.close();
			} catch (Exception e) {
			}
		}
		return returnedObject;

	}

	public static boolean save(Context cnt, String cacheKey,
			Serializable object) {
		File cacheFile = getCacheFile(cnt, cacheKey);
		boolean saved = false;
		// Saving null clears the key; the result is that of File.delete, which is false when no
		// file existed.
		if (object == null)
			return cacheFile.delete();
		FileOutputStream os = null;
		try {
			os = new FileOutputStream(cacheFile);
			ObjectOutputStream oos = new ObjectOutputStream(os);
			oos.writeObject(object);
			oos.flush();
			os.flush();
			oos.close();
			os.close();
			saved = true;
		} catch (Exception e) {
			e.printStackTrace();
			saved = false;
		} catch (Error e) {
			e.printStackTrace();
			saved = false;
		} finally {
			// A failed write skips the closes above, so the file is released here.
			try {
				if (os != null) os.close();
			} catch (Exception e) {
			}
		}
		return saved;
	}

	private static File getCacheFile(Context cnt, String cacheKey) {
		return new File(cnt.getApplicationContext().getDir("cache",
				Context.MODE_PRIVATE), cacheKey + ".dat");
	}
}
