package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;
import okhttp3.internal.http2.Http2Reader;
import okhttp3.internal.http2.Settings;
import okio.BufferedSource;
import okio.ByteString;

/*
 * Stand-ins for OkHttp 4.12's HTTP/2 reader side (okhttp3.internal.http2), for the reader task:
 * Http2Session is what Http2Connection's close(connectionCode, streamCode, cause) does (the real
 * close is internal and the connection needs a socket to build), FrameReader wraps the real
 * Http2Reader (whose nextFrame needs an Http2Reader.Handler, which the task is not), and
 * Http2ErrorCode has ErrorCode's constants used there.
 */
interface Http2Session {
    void close(Http2ErrorCode connectionCode, Http2ErrorCode streamCode, IOException cause);
}

enum Http2ErrorCode {
    NO_ERROR, PROTOCOL_ERROR, INTERNAL_ERROR, CANCEL
}

/* Client-side Http2Reader; frames are parsed by OkHttp and dropped, since the caller is no Handler. */
final class FrameReader implements Closeable, Http2Reader.Handler {
    private final Http2Reader reader;

    FrameReader(BufferedSource source) {
        this.reader = new Http2Reader(source, true);
    }

    boolean nextFrame(boolean requireSettings, Object caller) throws IOException {
        return reader.nextFrame(requireSettings, this);
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }

    @Override
    public void data(boolean inFinished, int streamId, BufferedSource source, int length) throws IOException {
        source.skip(length);
    }

    @Override
    public void headers(boolean inFinished, int streamId, int associatedStreamId, List<Header> headerBlock) {
    }

    @Override
    public void rstStream(int streamId, ErrorCode errorCode) {
    }

    @Override
    public void settings(boolean clearPrevious, Settings settings) {
    }

    @Override
    public void ackSettings() {
    }

    @Override
    public void ping(boolean ack, int payload1, int payload2) {
    }

    @Override
    public void goAway(int lastGoodStreamId, ErrorCode errorCode, ByteString debugData) {
    }

    @Override
    public void windowUpdate(int streamId, long windowSizeIncrement) {
    }

    @Override
    public void priority(int streamId, int streamDependency, int weight, boolean exclusive) {
    }

    @Override
    public void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders) {
    }

    @Override
    public void alternateService(int streamId, String origin, ByteString protocol, String host, int port, long maxAge) {
    }
}
