/*
 * Filters file names in one of three fixed modes, one shared instance per mode. Mode 0 keeps names
 * ending in ".xml" and mode 1 keeps names starting with "event".
 */
package app.effects;

import java.io.File;
import java.io.FilenameFilter;

public final class CustomFileFilter implements FilenameFilter {
    public static final CustomFileFilter xmlFilter = new CustomFileFilter(0);
    public static final CustomFileFilter eventFilter = new CustomFileFilter(1);
    public static final CustomFileFilter eventNoSuffixFilter = new CustomFileFilter(2);

    public final int mode;

    @Override
    public final boolean accept(File dir, String name) {
        switch (mode){
            // Covers mode 2 and any unknown mode. "event12" passes, but "event12_" is rejected
            // because of its trailing underscore.
            default: {
                return name.startsWith("event") && !name.endsWith("_");
            }
            case 1: {
                return name.startsWith("event");
            }
            case 0: {
                return name.endsWith(".xml");
            }
        }
    }

    public CustomFileFilter(int mode) {
        this.mode = mode;
    }
}
