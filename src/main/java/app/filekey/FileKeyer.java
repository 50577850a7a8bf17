/*
 * Builds a string key from a File's path, optionally followed by its last-modified time.
 */
package app.filekey;

import app.load.LoadContext;

import java.io.File;

public final class FileKeyer implements Keyer {
    public final boolean useModifiedTime;

    public FileKeyer(boolean useModifiedTime) {
        this.useModifiedTime = useModifiedTime;
    }

    @Override
    public final String key(Object data, LoadContext context) {
        File file = (File) data;
        // For example, /a/b.png with time 100 gives "/a/b.png:100". For a missing file,
        // lastModified returns 0, so the key ends in ":0".
        return useModifiedTime ? (file.getPath() + ":" + file.lastModified()) : file.getPath();
    }
}
