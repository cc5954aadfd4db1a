/*
 * Copies an InputStream into the file at destPath when run, either directly or on whatever thread
 * it is given to. The source stream is closed in every case, so an instance is good for one run; a
 * second run would read from a closed stream.
 */
package com.lantavik.bsszjc_android.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 作用说明：这是一个工具类，主要为了将InputStream中的数据写入到文件中
 */

final class StreamToFileCopier implements Runnable {

    final InputStream source;

    final String destPath;

    StreamToFileCopier(InputStream source, String destPath) {
        this.source = source;
        this.destPath = destPath;
    }

    @Override
    public void run() {
        // Any IOException is printed and swallowed; a destination file left partly written by a
        // failed copy is deleted, so no truncated file remains.
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        boolean copied = false;
        try {
            bis = new BufferedInputStream(source);
            // FileOutputStream creates or truncates the target, and its parent directory must
            // already exist. If opening fails, fos stays null and nothing is deleted.
            fos = new FileOutputStream(new File(destPath));
            byte buf[] = new byte[1024];
            int hasRead = 0;
            while ((hasRead = bis.read(buf)) != -1) {
                // buf 要写入的数据，hasRead 写入的个数
                fos.write(buf, 0, hasRead);
            }
            fos.flush();
            copied = true;

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            try {
                source.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // fos is closed just above, so the partial file is no longer held open when it is
                // deleted.
                if (!copied) {
                    new File(destPath).delete();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
