package app.zenvivel.activity.base;

import java.io.File;

/**
 * Receives, on the main thread, the file a download was written to, or null when it could not be
 * written.
 */
public interface FileResponseParserListener {
    void onEndParsingResponse(File file);
}
