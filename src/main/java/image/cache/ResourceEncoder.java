package image.cache;

import java.io.File;

/**
 * An interface for writing data to a file.
 */
public interface ResourceEncoder {

    /**
     * Writes the given data to the given file and returns true if the write succeeded.
     *
     * @param data The data to write.
     * @param file The file to write the data to.
     * @param options The options to use.
     */
    boolean encode(Object data, File file, Options options);
}
