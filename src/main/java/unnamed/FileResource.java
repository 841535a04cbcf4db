/*
 * Abstract file-backed resource that passes its File straight to FileHolder.
 */
package unnamed;

import java.io.File;

public abstract class FileResource extends FileHolder {
    public FileResource(File file) {
        super(file);
    }
}
