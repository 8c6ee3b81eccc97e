/*
 * Deque of at most maxSize items, five by default. addFirst puts new items at the head and trims
 * the oldest from the tail.
 */
package app.media;

import java.util.ArrayDeque;

public class BoundedDeque<T> extends ArrayDeque<T> {
    public int maxSize;

    public BoundedDeque() {
        this.maxSize = 5;
    }

    // Drops the oldest entries from the tail once the size limit is exceeded
    @Override
    public void addFirst(T t) {
        super.addFirst(t);
        while (size() > maxSize) {
            removeLast();
        }
    }
}
