/*
 * Runs an HTTP/2 read loop and shuts the session down when the loop ends. It demands an initial
 * SETTINGS frame, then reads frames until the reader returns false. Afterwards it closes the
 * session with codes that show how the loop ended, and it closes the reader whether or not reading
 * failed.
 */
package unnamed;

import java.io.IOException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.internal.Util;

public final class ConnectionReaderTask implements Function0 {

   public final Http2Session handler;

   public final FrameReader reader;

   public ConnectionReaderTask(Http2Session handler, FrameReader reader) {
      this.handler = handler;
      this.reader = reader;
   }

   @Override
   public final Object invoke() {
      Http2ErrorCode connectionCode = Http2ErrorCode.INTERNAL_ERROR;
      Http2ErrorCode streamCode = Http2ErrorCode.INTERNAL_ERROR;
      IOException failure = null;
      Http2Session handler = this.handler;
      FrameReader reader = this.reader;

      try {
         if (!reader.nextFrame(true, this)) {
            throw new IOException("Required SETTINGS preface not received");
         }

         // Keep reading frames until the reader reports the end of the stream.
         while (reader.nextFrame(false, this)) {
         }

         connectionCode = Http2ErrorCode.NO_ERROR;
         streamCode = Http2ErrorCode.CANCEL;
      } catch (IOException e) {
         failure = e;
         connectionCode = Http2ErrorCode.PROTOCOL_ERROR;
         streamCode = Http2ErrorCode.PROTOCOL_ERROR;
      } finally {
         // A clean end gives NO_ERROR and CANCEL, and an IOException gives PROTOCOL_ERROR for
         // both. Any other exception keeps INTERNAL_ERROR with a null failure and still propagates
         // after this cleanup.
         handler.close(connectionCode, streamCode, failure);
         Util.closeQuietly(reader);
      }

      return Unit.INSTANCE;
   }
}
