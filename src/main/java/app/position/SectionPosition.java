package app.position;

/** A row's place in a sectioned list: section index and row within it. */
public class SectionPosition {
    public final int section;
    public final int row;

    public SectionPosition(int section, int row) {
        this.section = section;
        this.row = row;
    }
}
