// Plain stand-in for Crashlytics report persistence: its directories and file listing.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CrashlyticsReportPersistence {
    public File priorityReportsDirectory, reportsDirectory, nativeReportsDirectory;

    @SafeVarargs
    public static List<File> combineReportFiles(List<File>... lists) {
        List<File> all = new ArrayList<>();
        for (List<File> list : lists) all.addAll(list);
        return all;
    }

    public static List<File> getFilesInDirectory(File dir, FilenameFilter filter) {
        File[] files = dir == null ? null : dir.listFiles(filter);
        return files == null ? Collections.emptyList() : Arrays.asList(files);
    }
}
