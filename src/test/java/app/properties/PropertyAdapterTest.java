/*
 * Checks that PropertyAdapter.updateItems swaps in a new document's entries and returns the
 * positions whose values changed since the previous call. The first load and an identical reload
 * both report nothing, so callers get positions only for real value changes.
 */
package app.properties;

import static app.effects.ProfileStorageTest.doc;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import settings.SettingsDocument;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // one sandbox with the other tests (the native library loads once)
public class PropertyAdapterTest {
    @Test
    public void updateItemsGivesChangedPositions() {
        PropertyAdapter adapter = new PropertyAdapter(RuntimeEnvironment.getApplication());
        assertTrue(adapter.updateItems(doc(1, 0.5f, true, 0, 0)).isEmpty());
        assertTrue(adapter.updateItems(doc(1, 0.5f, true, 0, 0)).isEmpty());
        // Only the float (position 1) and the second choice half change, so positions 1 and 3 are
        // returned. A change in either half of the pair marks position 3.
        assertEquals(Arrays.asList(1, 3), adapter.updateItems(doc(1, 0.6f, true, 0, 2)));
        SettingsDocument next = doc(2, 0.6f, false, 1, 2);
        // The int, bool and first choice half change, giving positions 0, 2 and 3 in ascending
        // order.
        assertEquals(Arrays.asList(0, 2, 3), adapter.updateItems(next));
        // The adapter keeps the document's own list rather than a copy, so later edits to
        // next.entries show through.
        assertSame(next.entries, adapter.items);
        assertEquals(4, adapter.getItemCount());
    }
}
