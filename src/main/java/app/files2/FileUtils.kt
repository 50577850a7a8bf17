package app.files2

import java.io.FileNotFoundException
import java.io.IOException
import okio.FileSystem
import okio.Path

object FileUtils {

    /**
     * Creating the file opens a sink with truncate-off semantics and closes it at once, so an
     * existing file is never touched and a missing one ends up empty.
     */
    fun createFileIfAbsent(fileSystem: FileSystem, file: Path) {
        if (!fileSystem.exists(file)) {
            val sink = fileSystem.sink(file, false)
            // Closed quietly: only runtime exceptions are rethrown.
            try {
                sink.close()
            } catch (e: RuntimeException) {
                throw e
            } catch (_: Exception) {
            }
        }
    }

    fun deleteRecursively(fileSystem: FileSystem, file: Path) {
        // We accumulate exceptions locally so we can attempt to delete as much as possible.
        var firstException: IOException? = null

        val children = try {
            fileSystem.list(file)
        } catch (_: FileNotFoundException) {
            return // The directory is already deleted (or it never existed there).
        }

        for (descendant in children) {
            try {
                // Directories are emptied first because deleting a non-empty directory fails.
                if (fileSystem.metadata(descendant).isDirectory) {
                    deleteRecursively(fileSystem, descendant)
                }
                // The path passed in is never deleted itself, only its descendants.
                fileSystem.delete(descendant)
            } catch (e: IOException) {
                if (firstException == null) firstException = e
            }
        }

        // Only the first failure is rethrown after every child has been tried, so one stuck entry
        // does not stop the rest from being removed.
        if (firstException != null) throw firstException
    }
}
