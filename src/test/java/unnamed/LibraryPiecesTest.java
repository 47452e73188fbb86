/*
 * Tests single library pieces in isolation: the frame reader task's close path, a map's value
 * view, a comparator chain, value-object equality, fling-to-focus, a table keyed by packed ids and
 * a touch check. read wraps the frames so that closing the source appends to the text the task's
 * close callback has just written. This shows the callback runs before the reader is closed.
 */
package unnamed;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import java.util.*;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okio.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * The close callback sets this to its first argument, second argument and exception message,
     * joined with slashes. Closing the source then extends it.
     */
    private String closed;

    private Object read(Source frames) {
        Source tracked = new ForwardingSource(frames) {
            @Override
            public void close() {
                closed += " reader closed";
            }
        };
        return new ConnectionReaderTask((c, s, e) -> closed = c + "/" + s + "/" + (e == null ? null : e.getMessage()),
                new FrameReader(Okio.buffer(tracked))).invoke();
    }

    @Test
    public void readerTaskClosesByHowReadingEnded() {
        // an empty SETTINGS frame, then the end of the stream
        assertSame(Unit.INSTANCE, read(new Buffer().write(ByteString.decodeHex("000000040000000000"))));
        // Reading to the end after the frame finishes with NO_ERROR and CANCEL and no exception.
        assertEquals("NO_ERROR/CANCEL/null reader closed", closed);
        read(new Buffer());
        // An empty stream finishes with PROTOCOL_ERROR and the missing-preface message.
        assertEquals("PROTOCOL_ERROR/PROTOCOL_ERROR/Required SETTINGS preface not received reader closed", closed);
        Source broken = new ForwardingSource(new Buffer()) {
            @Override
            public long read(Buffer sink, long byteCount) {
                throw new IllegalStateException();
            }
        };
        assertThrows(IllegalStateException.class, () -> read(broken));
        // A failing read is rethrown, and the task still reports INTERNAL_ERROR and closes the
        // reader.
        assertEquals("INTERNAL_ERROR/INTERNAL_ERROR/null reader closed", closed);
    }

    @Test
    public void valueViewWritesThroughToTheMap() {
        CompactArrayMap map = new CompactArrayMap();
        for (int v : new int[] {1, 2, 2, 3, 4}) {
            // Keys 0 to 4 hold 1, 2, 2, 3 and 4, since count grows with each put.
            map.put(map.count, v);
        }
        IndexedCollectionView view = new IndexedCollectionView(map);
        assertTrue(view.contains(3));
        assertTrue(view.removeAll(List.of(2)));
        // removeAll drops both 2s, and the five-slot array gets the three values left followed by
        // nulls.
        assertArrayEquals(new Integer[] {1, 3, 4, null, null}, view.toArray(new Integer[5]));
        assertTrue(view.retainAll(List.of(3, 4)));
        assertTrue(view.remove(3));
        // retainAll drops 1 and remove takes 3, leaving only 4.
        assertArrayEquals(new Object[] {4}, view.toArray());
        assertThrows(UnsupportedOperationException.class, () -> view.add(5));
        view.clear();
        // clear on the view empties the map itself.
        assertEquals(0, map.count);
    }

    @Test
    public void chainSortsByDelegateThenWeightRankAndIndex() {
        // the delegate puts id 9 last
        Comparator<Object> last = (a, b) -> Boolean.compare(((RankedItem) a).index > 8, ((RankedItem) b).index > 8);
        List<RankedItem> items = new ArrayList<>();
        for (float[] n : new float[][] {{1, 0, 7}, {0, 5, 3}, {0, 2, 9}, {0, 5, 1}, {0, 2, 4}}) {
            items.add(new RankedItem(new PlacedNode(n[0], (int) n[1]), (int) n[2]));
        }
        items.sort(new ComparatorChain(new ComparatorChain(last, (byte) 0), (byte) 1));
        // Id 9 is sent last by the delegate. Among the rest, the expected order puts first value 0
        // before 1, then second value 2 before 5, then index 1 before 3.
        assertArrayEquals(new int[] {4, 1, 3, 7, 9}, items.stream().mapToInt(item -> item.index).toArray());
    }

    @Test
    public void valueObjectsEqualityHashAndText() {
        ComposeStackTraceFrame frame = new ComposeStackTraceFrame(5, new SourceInfo(), null);
        // A frame built with a SourceInfo equals one built with null and prints sourceInfo=null,
        // while groupOffset does take part in equality.
        assertEquals(frame, new ComposeStackTraceFrame(5, null, null));
        assertNotEquals(frame, new ComposeStackTraceFrame(5, null, 2));
        // 4805 is 5 × 31 × 31.
        assertEquals(4805, frame.hashCode());
        assertEquals("ComposeStackTraceFrame(groupKey=5, sourceInfo=null, groupOffset=null)", frame.toString());

        VectorImage image = new VectorImage("key", 24f, 24f, List.of());
        ImageVectorEntry entry = new ImageVectorEntry(image, 2);
        assertEquals(entry, new ImageVectorEntry(image, 2));
        assertNotEquals(entry, new ImageVectorEntry(image, 3));
        assertEquals(image.hashCode() * 31 + 2, entry.hashCode());

        Function1 compute = scope -> scope instanceof ComputeScope;
        ComputedValueHolder holder = new ComputedValueHolder(compute);
        assertEquals(true, holder.compute(new ComputeScope()));
        // Holders with the same function are equal, and a holder with a different function is not.
        assertEquals(holder, new ComputedValueHolder(compute));
        assertNotEquals(holder, new ComputedValueHolder(scope -> "other"));
    }

    @Test
    public void flingMovesFocusOnItsAxisUnlessLocked() {
        List<String> moves = new ArrayList<>();
        ComposeHostRef host = new ComposeHostRef(() -> (direction, wrap) -> moves.add(direction + "/" + wrap));
        FlingState horizontal = new FlingState(host, 1);
        FlingGestureListener listener = new FlingGestureListener(horizontal);
        assertTrue(listener.onFling(null, null, 800f, -300f));
        listener.onFling(null, null, -900f, 100f);
        listener.onFling(null, null, 100f, 900f);
        new FlingGestureListener(new FlingState(host, 2)).onFling(null, null, 0f, -500f);
        horizontal.locked = true;
        assertTrue(listener.onFling(null, null, 800f, 0f));
        // Five flings give three moves, all with wrap false. The locked fling is still reported as
        // handled.
        assertEquals(List.of("1/false", "2/false", "2/false"), moves);
    }

    @Test
    public void paletteTableKeysConnectorsByPackedIds() {
        // There are exactly three keys, and 17 << 6 and 17 lead to different destinations.
        assertEquals(Set.of(0, 17 << 6, 17), PaletteTable.table.keySet());
        assertTrue(PaletteTable.table.get(0) instanceof mn);
        assertSame(ek.x, ((on) PaletteTable.table.get(17 << 6)).destination);
        assertSame(ek.e, ((on) PaletteTable.table.get(17)).destination);
    }

    @Test
    public void touchValidatorAcceptsOnlyFiniteRawCoordinates() {
        assertTrue(TouchValidator.INSTANCE.isFinitePointer(MotionEvent.obtain(0, 0, 0, 10f, 20f, 0), 0));
        // A NaN y coordinate makes the pointer invalid.
        assertFalse(TouchValidator.INSTANCE.isFinitePointer(MotionEvent.obtain(0, 0, 0, 10f, Float.NaN, 0), 0));
    }
}
