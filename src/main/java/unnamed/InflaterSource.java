/*
 * Reads compressed bytes from a BufferedByteSource, inflates them with a java.util.zip Inflater,
 * and appends the output to a SegmentBuffer. When the inflater needs input, each read hands it the
 * source's head segment. It then inflates into the sink's writable segment and skips from the
 * source whatever the inflater consumed. bytesPending carries the count of handed-over bytes not
 * yet consumed from one call to the next. close ends the inflater and closes the source, after
 * which read no longer enters its loop.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterSource implements DataSource
{
    /**
     * Bytes from the source's head given to setInput that the inflater has not consumed yet; zero
     * means no skip is owed.
     */
    public int bytesPending;
    public boolean closed;
    public final BufferedByteSource source;
    public final Inflater inflater;
    
    public InflaterSource(final BufferedByteSource source, final Inflater inflater) {
        this.source = source;
        this.inflater = inflater;
    }
    
    @Override
    public final long read(final long byteCount, final SegmentBuffer sink) {
        try {
            final Inflater inflater = this.inflater;
            while (!this.closed) {
                try {
                    // A zero request returns 0 without touching the inflater or the source.
                    if (byteCount == 0L) {
                        return 0L;
                    }
                    final BufferSegment segment = sink.writableSegment(1);
                    // At most byteCount bytes, and only into the free space at the tail of the
                    // writable segment.
                    final int toRead = (int) Math.min(byteCount, 8192 - segment.limit);
                    final boolean needsInput = inflater.needsInput();
                    final BufferedByteSource source = this.source;
                    // Input is set only when the inflater asks for it, so bytes left over from an
                    // earlier call are not handed over twice.
                    if (needsInput && !source.exhausted()) {
                        // Hand the whole head segment of the source buffer to the inflater
                        final BufferSegment head = source.buffer.head;
                        head.getClass();
                        final int limit = head.limit;
                        final int pos = head.pos;
                        final int count = this.bytesPending = limit - pos;
                        inflater.setInput(head.data, pos, count);
                    }
                    // Writes after the segment's current limit, and returns 0 when the inflater
                    // needs input or a dictionary, or has finished.
                    final int inflated = inflater.inflate(segment.data, segment.limit, toRead);
                    final int pending = this.bytesPending;
                    if (pending != 0) {
                        // Drop the bytes the inflater has consumed from the source
                        final int consumed = pending - inflater.getRemaining();
                        // Example: if 500 bytes were handed over and 120 remain, 380 are skipped
                        // and bytesPending becomes 120.
                        this.bytesPending -= consumed;
                        source.skip(consumed);
                    }
                    long bytesRead;
                    if (inflated > 0) {
                        segment.limit += inflated;
                        bytesRead = inflated;
                        sink.size += bytesRead;
                    }
                    else {
                        // When nothing was inflated and the segment holds no data, it is unlinked
                        // from the sink's head and returned to SegmentPool.
                        if (segment.pos == segment.limit) {
                            sink.head = segment.pop();
                            SegmentPool.recycle(segment);
                        }
                        bytesRead = 0L;
                    }
                    if (bytesRead > 0L) {
                        return bytesRead;
                    }
                    // With no output, the loop goes round again to feed more input; a drained
                    // source at this point means the stream ended before the inflater finished.
                    if (!inflater.finished() && !inflater.needsDictionary()) {
                        if (source.exhausted()) {
                            throw new EOFException("source exhausted prematurely");
                        }
                        continue;
                    }
                    // Signals end of stream when the inflater has finished, or when it needs a
                    // dictionary, which this reader does not supply.
                    return -1L;
                }
                catch (final DataFormatException e) {
                    // Bad compressed data surfaces as an IOException, which the outer catch
                    // rethrows unchanged.
                    throw new IOException(e);
                }
            }
            ErrorHelpers.illegalState("closed");
            return 0L;
        }
        catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    @Override
    public final void close() throws IOException {
        if (this.closed) {
            return;
        }
        this.inflater.end();
        // Because of the flag, a second close does nothing, so the inflater is ended once and the
        // source is closed once.
        this.closed = true;
        this.source.close();
    }
    
    @Override
    public final ReadTimeout timeout() {
        return this.source.upstream.timeout();
    }
    
    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
