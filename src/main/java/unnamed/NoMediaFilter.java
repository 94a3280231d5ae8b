/*
 * Accepts only entries named exactly .nomedia, which marks a directory whose media should be
 * skipped.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

final class NoMediaFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        return ".nomedia".equals(name);
    }
}
