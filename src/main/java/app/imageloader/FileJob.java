/*
 * Builds an ImageLoader for a local file. The file becomes a Path that is read through the system
 * file system, and its MIME type is looked up from the file's extension.
 */
package app.imageloader;

import app.upload.AnalyticsLogger;

import kotlin.coroutines.Continuation;

import filesystem.FileSystem;
import filesystem.FileSystems;
import filesystem.Path;

import imagesource.PathSource;

import fileext.FileExtensions;

import android.webkit.MimeTypeMap;

import java.io.File;

public final class FileJob implements Job {
    public final File file;

    @Override
    public final Object execute(Continuation continuation) {
        String separator = Path.separator;
        File file = this.file;
        Path path = AnalyticsLogger.toPath(file);
        FileSystem fileSystem = FileSystems.system;
        PathSource pathSource = new PathSource(path, fileSystem, null, null);
        // MimeTypeMap returns null for an unknown extension, so mimeType may be null.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileExtensions.getExtension(file));
        return new ImageLoader(pathSource, mimeType, 3);
    }

    public FileJob(File file) {
        this.file = file;
    }
}
