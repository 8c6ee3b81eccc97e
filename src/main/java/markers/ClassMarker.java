package markers;

/** Marks a constructor that takes no real argument. */
public final class ClassMarker {
}
