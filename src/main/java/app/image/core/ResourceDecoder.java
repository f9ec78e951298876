/*
 * Decodes a source into a Resource under Options, and handles says first whether the source fits.
 */
package app.image.core;

import java.io.IOException;

import resource.Resource;

public interface ResourceDecoder {
    Resource decode(Object obj, int i, int i2, Options options) throws IOException;

    boolean handles(Object obj, Options options) throws IOException;
}
