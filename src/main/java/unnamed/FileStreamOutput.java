/*
 * Adapts a FileOutputStream as an OutputStream whose writes and flush pass straight through but
 * whose close does nothing, so whoever owns the FileOutputStream still has to close it.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileStreamOutput extends OutputStream {
    public final FileOutputStream stream;

    public FileStreamOutput(FileOutputStream fileOutputStream) {
        this.stream = fileOutputStream;
    }

    // Leaves the wrapped stream open.
    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public final void flush() throws IOException {
        this.stream.flush();
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes) throws IOException {
        // Forces a NullPointerException on a null array before delegating.
        bytes.getClass();
        this.stream.write(bytes);
    }

    @Override // java.io.OutputStream
    public final void write(int i) throws IOException {
        this.stream.write(i);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        // A null array fails here, while offset and length bounds are left to the wrapped stream
        // to check.
        bytes.getClass();
        this.stream.write(bytes, offset, length);
    }
}
