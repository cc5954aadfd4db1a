package com.lantavik.bsszjc_android.util;

import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * File helpers on String paths. None of them throws: a failure is logged and reported by the
 * return value (null, false) where there is one.
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private FileUtils() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isFileExists(String path) {
        return exists(path);
    }

    public static boolean fileExists(String path) {
        return exists(path);
    }

    /**
     * The whole file as UTF-8 text, or null when it is missing or can't be read.
     */
    public static String readFile(String path) {
        if (!exists(path)) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "readFile " + path, e);
            return null;
        } finally {
            close(in);
        }
    }

    public static String readText(String path) {
        return readFile(path);
    }

    /**
     * Writes the text as UTF-8 over the file, making its folders first.
     */
    public static void writeFile(String content, String path) {
        write(new ByteArrayInputStream(content.getBytes(UTF_8)), path);
    }

    public static void writeText(String content, String path) {
        writeFile(content, path);
    }

    public static void write(String content, String path) {
        writeFile(content, path);
    }

    /**
     * Copies the stream into the file before it returns, and closes the stream.
     */
    public static void write(InputStream in, String path) {
        ensureDirectory(new File(path));
        new StreamToFileCopier(in, path).run();
    }

    public static void writeStream(InputStream in, String path) {
        write(in, path);
    }

    public static void writeStreamToFile(InputStream in, String path) {
        write(in, path);
    }

    public static void copyFile(String srcPath, String destPath) {
        try {
            write(new FileInputStream(srcPath), destPath);
        } catch (IOException e) {
            Log.e(TAG, "copyFile " + srcPath, e);
        }
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    /**
     * Deletes the folder and all it holds; true when it is gone.
     */
    public static boolean deleteDirectory(String dir) {
        File file = new File(dir);
        deleteRecursively(file);
        return !file.exists();
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * Deletes the files under dir, at any depth, whose names end with suffix; true when each of
     * them was deleted.
     */
    public static boolean deleteFilesBySuffix(String dir, String suffix) {
        boolean all = true;
        File[] children = new File(dir).listFiles();
        if (children == null) {
            return true;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                all &= deleteFilesBySuffix(child.getPath(), suffix);
            } else if (child.getName().endsWith(suffix)) {
                all &= child.delete();
            }
        }
        return all;
    }

    /**
     * Makes an empty file if none is there, with its folders.
     */
    public static void createFile(String path) {
        ensureExists(new File(path));
    }

    public static void createDir(String path) {
        new File(path).mkdirs();
    }

    /**
     * Makes the file's parent folder.
     */
    public static void ensureDirectory(File file) {
        file.getParentFile().mkdirs();
    }

    public static void ensureExists(File file) {
        ensureDirectory(file);
        try {
            file.createNewFile();
        } catch (IOException e) {
            Log.e(TAG, "createNewFile " + file, e);
        }
    }

    /**
     * Deletes the file and makes it again, empty.
     */
    public static void recreateFile(File file) {
        file.delete();
        ensureExists(file);
    }

    /**
     * True when the file is not a picture that BitmapFactory can decode.
     */
    public static boolean isInvalidImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth <= 0 || options.outHeight <= 0;
    }

    static void close(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                Log.e(TAG, "close", e);
            }
        }
    }
}
