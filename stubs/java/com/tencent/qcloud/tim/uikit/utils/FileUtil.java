// Stand-in for the IM UI kit (com.tencent.qcloud.tim.uikit): file sizes.
package com.tencent.qcloud.tim.uikit.utils;

import java.io.File;

public class FileUtil {

    /** Size of a file or directory tree; sizeType 1 = B, 2 = KB, 3 = MB, 4 = GB. */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        double size = size(new File(filePath));
        for (int i = 1; i < sizeType; i++) {
            size /= 1024;
        }
        return size;
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }
}
