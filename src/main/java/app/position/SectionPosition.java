/*
 * Constructed from two ints, a section index and a row index.
 */
package app.position;

/** A row's place in a sectioned list: section index and row within it. */
public class SectionPosition {
    public SectionPosition(int section, int row) {
    }
}
