package app.events;

import java.io.File;

/**
 * Callback that receives a File once that file is ready.
 */
public interface FileReadyListener {
    void onFileReady(File file);
}
