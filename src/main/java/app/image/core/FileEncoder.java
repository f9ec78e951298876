/*
 * Writes an object to a file under the given Options and returns whether it succeeded.
 */
package app.image.core;

import java.io.File;

public interface FileEncoder {
    boolean encode(Object obj, File file, Options options);
}
