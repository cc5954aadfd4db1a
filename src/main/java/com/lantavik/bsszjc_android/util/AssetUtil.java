/*
 * Reads bundled assets through the context's AssetManager, either into one string or copied byte
 * for byte to a file path. Both methods report I/O errors only by printing a stack trace. The copy
 * also removes its output file when it fails after opening it.
 */
package com.lantavik.bsszjc_android.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Asset Utilities
 */

public class AssetUtil {
//使用私有构造器防止被继承/extending
  private AssetUtil() {
  }

  public static String readAssetAsText(Context context, String assetName) {
    StringBuilder buf = new StringBuilder();
    try {
      AssetManager mgr = context.getAssets();
      BufferedReader in = new BufferedReader(new InputStreamReader(mgr.open(assetName)));
      try {
        String str;

        // readLine strips line terminators and they are not added back, so a multi-line asset
        // comes back as one joined line. A missing asset yields an empty string, because the
        // IOException is caught before anything is appended.
        while ((str = in.readLine()) != null) {
          buf.append(str);
        }
      } finally {
        in.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    return buf.toString();
  }

  public static void copyAssetToFile(Context context, String assetName, String filePath) {
    InputStream in = null;
    OutputStream out = null;
    boolean copied = false;
    try {
      in = context.getAssets()
          .open(assetName);
      out = new FileOutputStream(filePath);
      byte[] buf = new byte[1024];
      int len;
      // read returns -1 at end of stream, which ends the loop; each pass moves at most 1024 bytes.
      while ((len = in.read(buf)) > 0) {
        out.write(buf, 0, len);
      }
      out.flush();
      copied = true;
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (in != null) {
          in.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
      try {
        if (out != null) {
          out.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
      // The target is deleted only when it was opened but the copy did not finish, so no truncated
      // file is left behind. If opening the asset failed first, out is still null and nothing is
      // deleted.
      if (out != null && !copied) {
        new File(filePath).delete();
      }
    }
  }
}
