// Stand-in for AndroidX FileProvider: a small working ContentProvider serving the files named by its paths xml.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class FileProvider extends ContentProvider {
    private PathStrategy strategy;

    /** The roots declared for this authority (read afresh, so a new app sandbox gets its own dirs). */
    public static PathStrategy getPathStrategy(Context context, String authority) {
        try {
            return parse(context, authority);
        } catch (IOException | org.xmlpull.v1.XmlPullParserException e) {
            throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
        }
    }

    private static PathStrategy parse(Context context, String authority) throws IOException, org.xmlpull.v1.XmlPullParserException {
        PathStrategy s = new PathStrategy(authority);
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        XmlResourceParser in = info == null ? null : info.loadXmlMetaData(context.getPackageManager(), "android.support.FILE_PROVIDER_PATHS");
        if (in == null) throw new IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data for " + authority);
        int type;
        while ((type = in.next()) != XmlPullParser.END_DOCUMENT) {
            if (type != XmlPullParser.START_TAG) continue;
            String tag = in.getName();
            // the two root kinds res/xml/file_paths.xml names
            File base = "external-path".equals(tag) ? Environment.getExternalStorageDirectory()
                    : "external-files-path".equals(tag) ? context.getExternalFilesDir(null) : null;
            // Tags other than these two, such as files-path or cache-path, are skipped here,
            // whereas AndroidX maps them to their own directories.
            if (base != null) {
                String path = in.getAttributeValue(null, "path");
                File root = path == null ? base : new File(base, path);
                // A missing or empty name attribute is stored as given here; AndroidX rejects an
                // empty name with an IllegalArgumentException.
                s.roots.put(in.getAttributeValue(null, "name"), root.getCanonicalFile());
            }
        }
        return s;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        if (info.exported) throw new SecurityException("Provider must not be exported");
        if (!info.grantUriPermissions) throw new SecurityException("Provider must grant uri permissions");
        strategy = getPathStrategy(context, info.authority.split(";")[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = strategy.file(uri);
        if (projection == null) projection = new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        MatrixCursor cursor = new MatrixCursor(projection, 1);
        Object[] row = new Object[projection.length];
        for (int k = 0; k < projection.length; k++) {
            // A projected column other than display name or size stays as a null cell here;
            // AndroidX leaves such columns out of the cursor.
            if (OpenableColumns.DISPLAY_NAME.equals(projection[k])) row[k] = file.getName();
            else if (OpenableColumns.SIZE.equals(projection[k])) row[k] = file.length();
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String name = strategy.file(uri).getName();
        int dot = name.lastIndexOf('.');
        String mime = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return mime != null ? mime : "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return strategy.file(uri).delete() ? 1 : 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(strategy.file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    public static final class PathStrategy {
        final String authority;
        final HashMap<String, File> roots = new HashMap<>();

        PathStrategy(String authority) {
            this.authority = authority;
        }

        public Uri getUriForFile(File file) {
            String path;
            try {
                path = file.getCanonicalPath();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
            }
            Map.Entry<String, File> best = null;
            for (Map.Entry<String, File> root : roots.entrySet()) {
                String rootPath = root.getValue().getPath();
                if (under(path, rootPath) && (best == null || rootPath.length() > best.getValue().getPath().length())) best = root;
            }
            if (best == null) throw new IllegalArgumentException("Failed to find configured root that contains " + path);
            String rootPath = best.getValue().getPath();
            String rest = path.substring(rootPath.endsWith("/") ? rootPath.length() : rootPath.length() + 1);
            return new Uri.Builder().scheme("content").authority(authority)
                    .encodedPath(Uri.encode(best.getKey()) + '/' + Uri.encode(rest, "/")).build();
        }

        File file(Uri uri) {
            String path = uri.getEncodedPath();
            int split = path.indexOf('/', 1);
            String name = Uri.decode(path.substring(1, split));
            File root = roots.get(name);
            if (root == null) throw new IllegalArgumentException("Unable to find configured root for " + uri);
            File file;
            try {
                file = new File(root, Uri.decode(path.substring(split + 1))).getCanonicalFile();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + uri);
            }
            if (!under(file.getPath(), root.getPath())) throw new SecurityException("Resolved path jumped beyond configured root");
            return file;
        }

        private static boolean under(String path, String root) {
            return path.equals(root) || path.startsWith(root.endsWith("/") ? root : root + "/");
        }
    }
}
