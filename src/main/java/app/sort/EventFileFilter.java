/*
 * Accepts file names that begin with "event" and ignores the directory, with EventFileStore loaded
 * as a side effect.
 */
package app.sort;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class EventFileFilter implements FilenameFilter {
    public static final EventFileFilter INSTANCE = new EventFileFilter();

    @Override
    public final boolean accept(File dir, String name) {
        // reading the field makes sure EventFileStore is initialized
        Charset charset = EventFileStore.CHARSET;
        return name.startsWith("event");
    }
}
