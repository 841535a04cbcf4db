/*
 * Pins the contracts of small collection, CBOR, checked-value, lifecycle and coroutine helpers
 * under Robolectric. Each test feeds a helper fixed inputs and asserts exact results. Every test
 * builds its own objects, so no state carries from one method to the next. The assertions act as
 * the spec: equality across Map classes, CBOR key order, how a ConditionalValue reacts in each
 * mode, one attach per lifecycle, and when awaitCompletion suspends rather than returning at once.
 */
package school.zendegi;

import static org.junit.Assert.*;
import static unnamed.CheckedValue.awaitCompletion;

import com.google.android.gms.common.api.Status;
import java.io.IOException;
import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class CollectionsAndValuesTest {
    @Test
    public void immutableMapEqualsAnyMap() {
        CompactEntryMap map = new CompactEntryMap("a", 1, "b", 2);
        assertEquals(2, map.get("b"));
        assertTrue(map.containsKey("a") && map.containsValue(2) && !map.containsKey(2));
        assertEquals("{a=1, b=2}", map.toString());
        // Equality must hold in both directions, so the map keeps the java.util.Map contract: the
        // same mappings compare equal whatever the class, and hashCode matches that of Map.of.
        assertEquals(Map.of("a", 1, "b", 2), map);
        assertEquals(map, Map.of("a", 1, "b", 2));
        assertNotEquals(map, Map.of("a", 1));
        assertEquals(Map.of("a", 1, "b", 2).hashCode(), map.hashCode());
        // The entry set is built once and cached, so repeated calls give back the same instance.
        assertSame(map.entrySet(), map.entrySet());
        // An empty map shares the single ArrayFixedSet.EMPTY instead of getting a set of its own.
        assertSame(ArrayFixedSet.EMPTY, new CompactEntryMap().entrySet());
        assertThrows(UnsupportedOperationException.class, () -> map.put("c", 3));
        // Keys must be distinct; a repeated key fails when the map is built, not later on lookup.
        assertThrows(IllegalArgumentException.class, () -> new CompactEntryMap("a", 1, "a", 2));
    }

    @Test
    public void entryListMultimapAndIntArray() {
        // Expected: get(0) yields the entry 1=a, reading the pair that holds a null slot throws
        // NullPointerException, and index 2 is past the end.
        ImmutableEntryList list = new ImmutableEntryList(new EntryTable(new Object[]{"a", 1, "b", null}, 1, 2));
        assertEquals(new SimpleImmutableEntry<>(1, "a"), list.get(0));
        assertThrows(NullPointerException.class, () -> list.get(1));
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(2));
        ListFactory multimap = new ListFactory();
        multimap.put("a", 1);
        multimap.put("b", 2);
        multimap.put("a", 3);
        // Values under one key keep their insertion order, and a key never put gives an empty list
        // rather than null.
        assertEquals(List.of(1, 3), multimap.get("a"));
        assertEquals(List.of(), multimap.get("c"));
        int[] values = {1, 2};
        IntArrayWrapper array = new IntArrayWrapper(values);
        assertEquals(new IntArrayWrapper(new int[]{1, 2}), array);
        // 994 is what Arrays.hashCode gives for {1, 2}: 31 * (31 * 1 + 1) + 2 = 994.
        assertEquals(994, array.hashCode());
        assertEquals("[1, 2]", array.toString());
        // The wrapper reads the caller's array, so a later write to values shows up in toString.
        values[1] = 3;
        assertEquals("[1, 3]", array.toString());
    }

    @Test
    public void cborValues() throws Exception {
        // {"b": [-2, h'01', true], "a": 1}
        WireValue value = WireValue.parseFrom(new byte[]{(byte) 0xA2, 0x61, 0x62, (byte) 0x83, 0x21, 0x41, 1, (byte) 0xF5, 0x61, 0x61, 1});
        // castTo checks the parsed value's class and returns it as that type; the later cast to
        // CborArray shows that a mismatch throws CborTypeException.
        CborMap map = (CborMap) value.castTo(CborMap.class);
        assertEquals(5, WireValue.getTypeBits((byte) 0xA2));
        // Entries are kept sorted, so "a" comes first although "b" was encoded first.
        assertEquals("a", ((CborText) map.entries.firstKey()).value);
        assertEquals(1, ((CborInteger) map.entries.get(new CborText("a"))).value);
        List<WireValue> items = ((CborArray) map.entries.get(new CborText("b"))).items;
        assertEquals(-2, ((CborInteger) items.get(0)).value);
        assertArrayEquals(new byte[]{1}, ((CborBytes) items.get(1)).value);
        assertEquals(21, ((CborSimple) items.get(2)).value);
        // These three pin the key order: 9 sorts before -1, -1 before -2, and the one-character
        // "b" before the two-character "aa", so shorter text sorts first.
        assertTrue(new CborInteger(9).compareTo(new CborInteger(-1)) < 0);
        assertTrue(new CborInteger(-1).compareTo(new CborInteger(-2)) < 0);
        assertTrue(new CborText("b").compareTo(new CborText("aa")) < 0);
        assertThrows(CborTypeException.class, () -> value.castTo(CborArray.class));
        // A two-byte input the parser rejects and an empty input both end in CborParseException
        // rather than a partial value.
        assertThrows(CborParseException.class, () -> WireValue.parseFrom((byte) 0x62, (byte) 0x61));
        assertThrows(CborParseException.class, () -> WireValue.parseFrom());
    }

    @Test
    public void checkedValuesActByMode() {
        List<String> reports = new ArrayList<>();
        // Mode 2 with a reporter: a passing check returns the same instance, while a failing one
        // reports "<name> value: <value>" and makes getValue return null.
        ConditionalValue value = new ConditionalValue(5, 2, reports::add);
        assertSame(value, value.check("positive", x -> (Integer) x > 0));
        assertEquals(5, value.getValue());
        // After the first failure the value stays null even when later checks pass, and the
        // reporter gets only that one message.
        assertNull(value.check("small", x -> (Integer) x < 3).check("positive", x -> true).getValue());
        assertEquals(List.of("small value: 5"), reports);
        // With mode 1 a failed check makes getValue throw IllegalStateException, with mode 3 it
        // simply returns null, and with mode 0 and no reporter the constructor itself throws
        // NullPointerException.
        assertThrows(IllegalStateException.class, () -> new ConditionalValue(5, 1, null).check("no", x -> false).getValue());
        assertNull(new ConditionalValue(5, 3, null).check("no", x -> false).getValue());
        assertThrows(NullPointerException.class, () -> new ConditionalValue(5, 0, null));
    }

    @Test
    public void attachOncePerLifecycle() {
        Lifecycle lifecycle = new Lifecycle();
        FragmentHost host = new FragmentHost();
        LifecycleAttacher attacher = new LifecycleAttacher("key", new FragmentConfig("provider"));
        // The first attach registers the provider on the host under "key" and adds one observer; a
        // second attach to the same lifecycle is refused with this message.
        attacher.attach(host, lifecycle);
        assertEquals("Already attached to lifecycleOwner",
                assertThrows(IllegalStateException.class, () -> attacher.attach(host, lifecycle)).getMessage());
        assertEquals("provider", host.providers.get("key"));
        assertEquals(1, lifecycle.observers.size());
        // ON_STOP leaves the attachment in place; only ON_DESTROY clears attached and removes the
        // observer.
        lifecycle.handleEvent(() -> lifecycle, LifecycleEvent.ON_STOP);
        assertTrue(attacher.attached);
        lifecycle.handleEvent(() -> lifecycle, LifecycleEvent.ON_DESTROY);
        assertFalse(attacher.attached);
        assertTrue(lifecycle.observers.isEmpty());
    }

    @Test
    public void awaitCompletionResumes() {
        List<Runnable> queue = new ArrayList<>();
        List<Object> out = new ArrayList<>();
        // Records every resume; the final size check shows which calls resumed it.
        Continuation<Object> done = new Continuation<>() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object result) {
                out.add(result);
            }
        };
        Operation fail = () -> {
            throw new IOException();
        };
        // With an executor that only queues, awaitCompletion returns COROUTINE_SUSPENDED and
        // resumes the continuation when the queued task runs: first with "done", then with a
        // Result.Failure.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), awaitCompletion(queue::add, () -> "done", false, done));
        queue.remove(0).run();
        awaitCompletion(queue::add, fail, false, done);
        queue.remove(0).run();
        assertEquals("done", out.get(0));
        assertTrue(out.get(1) instanceof Result.Failure);
        // With a direct executor the result comes back as the return value instead: 7 is returned,
        // and a failure gives null when the flag is true and is rethrown when it is false. None of
        // these three calls resumes the continuation, so out still holds 2 entries.
        assertEquals(7, awaitCompletion(Runnable::run, () -> 7, false, done));
        assertNull(awaitCompletion(Runnable::run, fail, true, done));
        assertThrows(IOException.class, () -> awaitCompletion(Runnable::run, fail, false, done));
        assertEquals(2, out.size());
    }

    @Test
    public void smallOnes() {
        Source source = new Source() { };
        // Wrapping a decorator in another collapses to the innermost source instead of nesting.
        assertSame(source, new UnwrappingDecorator(new UnwrappingDecorator(source, null), null).delegate);
        // The message joins the status code and the status message as "code: message".
        assertEquals("8: busy", new StatusResultException(new Status(8, "busy")).getMessage());
        assertEquals("WM-ConstraintTracker", ConstraintTrackerTags.TAG);
    }
}
