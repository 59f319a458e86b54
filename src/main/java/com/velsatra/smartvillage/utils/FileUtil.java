package com.velsatra.smartvillage.utils;

import java.io.File;

public class FileUtil {

    /**
     * Deletes the file at path; true if it is gone afterwards.
     */
    public static boolean delete(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
