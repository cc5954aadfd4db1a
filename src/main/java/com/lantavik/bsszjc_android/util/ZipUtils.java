/*
 * Zip helpers built on java.util.zip. unzip and extractZip expand an archive into a directory, zip
 * packs a file or folder tree through the recursive addToZip, getEntryInputStream opens one entry,
 * and listZipEntries lists entry names as File paths without writing anything. Both extracting
 * methods skip any entry whose canonical target lies outside the destination, so a name such as
 * "../x" is never written. unzip streams the archive and uses each entry's directory flag, while
 * extractZip reads the central directory and decides by whether the name contains a dot.
 */
package com.lantavik.bsszjc_android.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    private ZipUtils() {
    }

    /**
     * 解压文件<br/>
     * 解压后文件放到destDir目录中
     *
     * @param zipFilePath 压缩文件路径
     * @param destDir     要解压到的目标路径
     * @throws Exception
     */
    public static void unzip(String zipFilePath, String destDir) throws Exception {
        // Errors propagate to the caller; the finally below still closes the archive stream.
        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipFilePath));
        try {
            // 跳过会解压到目标目录之外的条目
            String destDirPath = new File(destDir).getCanonicalPath() + File.separator;
            while (true) {
                ZipEntry entry = zipInputStream.getNextEntry();
                if (entry == null) {
                    break;
                }
                String zipName = entry.getName();
                if (entry.isDirectory()) {
                    // Directory entry names end in "/", so "img/icons/" becomes "img/icons" before
                    // the path is built.
                    String folderPath = zipName.substring(0, zipName.length() - 1);
                    File folder = new File(destDir + File.separator + folderPath);
                    if (!folder.getCanonicalPath().startsWith(destDirPath)) {
                        continue;
                    }
                    folder.mkdirs();
                } else {
                    // Parent folders are created for files, so directory entries need not come
                    // earlier in the archive.
                    File file1 = new File(destDir + File.separator + zipName);
                    if (!file1.getCanonicalPath().startsWith(destDirPath)) {
                        continue;
                    }
                    file1.getParentFile().mkdirs();
                    // createNewFile does nothing if the file exists, but the FileOutputStream that
                    // follows truncates it, so existing files are overwritten.
                    file1.createNewFile();
                    FileOutputStream fos = new FileOutputStream(file1);
                    try {
                        int len;
                        byte[] buf = new byte[1024];
                        // On a ZipInputStream, read returns -1 at the end of the current entry,
                        // not of the archive, so this loop copies exactly one entry.
                        while ((len = zipInputStream.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            fos.flush();
                        }
                    } finally {
                        fos.close();
                    }
                }
            }
        } finally {
            zipInputStream.close();
        }
    }

    /**
     * <p>
     * 压缩文件
     * </p>
     *
     * @param srcPath 需压缩的文件或目录
     * @param destZipPath 压缩后的zip路径
     * @throws Exception
     */
    public static void zip(String srcPath, String destZipPath) throws Exception {
        ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(destZipPath));
        File file = new File(srcPath);
        // Entry names are relative to the source's parent. Zipping "/sd/photos" gives names like
        // "photos/a.jpg", so extracting recreates the top folder.
        addToZip(file.getParent() + File.separator, file.getName(), outZip);
        // finish writes the central directory; without it the archive cannot be read.
        outZip.finish();
        outZip.close();
    }

    /**
     * <p>
     * 递归压缩文件
     * </p>
     *
     * @param parentPath parentPath：文件/文件夹父路径
     * @param name name：文件/文件夹名
     * @throws Exception
     */
    private static void addToZip(String parentPath, String name, ZipOutputStream outZip) throws Exception {
        if (outZip == null) return;
        File file = new File(parentPath + name);
        if (file.isFile()) {
            // name is the path below parentPath, so each file entry keeps its folder structure.
            ZipEntry zipEntry = new ZipEntry(name);
            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                outZip.putNextEntry(zipEntry);
                int len;
                byte[] buffer = new byte[4096];
                while ((len = fileInputStream.read(buffer)) != -1) {
                    outZip.write(buffer, 0, len);
                }
                outZip.closeEntry();
            } finally {
                fileInputStream.close();
            }
        } else {
            // Subfolders recurse with the same parentPath and a longer name, so "photos/sub/a.jpg"
            // is resolved against the original parent.
            String fileList[] = file.list();
            //若文件夹为空
            if (fileList.length <= 0) {
                // A trailing separator marks a directory entry, so an empty folder still appears
                // in the archive. Non-empty folders get no entry of their own, only their files.
                ZipEntry zipEntry = new ZipEntry(name + File.separator);
                outZip.putNextEntry(zipEntry);
                outZip.closeEntry();
            }
            //若文件夹不为空
            for (int i = 0; i < fileList.length; i++) {
                addToZip(parentPath, name + File.separator + fileList[i], outZip);
            }
        }
    }

    /**
     * 获取压缩包里文件的输入流
     *
     * @param zipPath       压缩包路径
     * @param entryName     条目名称
     * @return 数据的输入流
     * @throws Exception
     */
    public static InputStream getEntryInputStream(String zipPath, String entryName) throws Exception {
        ZipFile zip = new ZipFile(zipPath);
        // The ZipFile stays open after return, because the returned stream reads through it.
        ZipEntry entry = zip.getEntry(entryName);
        // 返回对应的输入流
        return zip.getInputStream(entry);
    }

    /**
     * 将压缩包内的条目拷贝出来
     * 注意：名称含"."的条目按文件拷贝，其余按文件夹创建
     *
     * @param zipPath       压缩包路径
     * @param destDir       解压到的目标目录
     */
    public static void extractZip(String zipPath, String destDir) {
        // try-with-resources closes the ZipFile. The first failure is printed and stops the
        // remaining entries, and entries already written stay on disk.
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            // 跳过会解压到目标目录之外的条目
            String destDirPath = new File(destDir).getCanonicalPath() + File.separator;
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                String entryName = zipEntry.getName();
                File target = new File(destDir + File.separator + entryName);
                if (!target.getCanonicalPath().startsWith(destDirPath)) {
                    continue;
                }
                // "docs/readme.txt" is copied as a file, while "docs/" or a dotless name such as
                // "docs" is created as a folder.
                if (entryName.contains(".")) {
                    // 当前条目是文件，将数据读出来
                    FileUtils.writeStreamToFile(zipFile.getInputStream(zipEntry), destDir + File.separator + entryName);
                } else {
                    // 当前条目是文件夹
                    FileUtils.createDir(destDir + File.separator + entryName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回压缩包中的文件和目录
     *
     * @param path          压缩包的路径
     * @param includeDirs   是否包含目录
     * @param includeFiles 是否包含文件
     * @return 返回压缩包中的文件和目录列表
     */
    public static List<File> listZipEntries(String path, boolean includeDirs, boolean includeFiles) throws Exception {
        // The Files are built only from entry names, so they are relative paths that need not
        // exist on disk. Directory names lose their trailing "/" the same way as in unzip.
        List<File> files = new ArrayList<>();
        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(path));
        try {
            while (true) {
                ZipEntry zipEntry = zipInputStream.getNextEntry();
                if (zipEntry == null) {
                    break;
                }
                String zipName = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    String folderPath = zipName.substring(0, zipName.length() - 1);
                    File folder = new File(folderPath);
                    if (includeDirs) {
                        files.add(folder);
                    }
                } else {
                    File file = new File(zipName);
                    if (includeFiles) {
                        files.add(file);
                    }
                }
            }
        } finally {
            zipInputStream.close();
        }
        return files;
    }
}
