// Stand-in for the Palette Target (shrunk name): saturation (a) and lightness (b) as min/ideal/max, weights (c).
package d1;

public final class c_2 {
    public static final c_2 d = new c_2(0.35f, 1f, 1f, 0.55f, 0.74f, 1f);   // light vibrant
    public static final c_2 e = new c_2(0.35f, 1f, 1f, 0.3f, 0.5f, 0.7f);   // vibrant
    public static final c_2 f = new c_2(0.35f, 1f, 1f, 0f, 0.26f, 0.45f);   // dark vibrant
    public static final c_2 g = new c_2(0f, 0.3f, 0.4f, 0.55f, 0.74f, 1f);  // light muted
    public static final c_2 h = new c_2(0f, 0.3f, 0.4f, 0.3f, 0.5f, 0.7f);  // muted
    public static final c_2 i = new c_2(0f, 0.3f, 0.4f, 0f, 0.26f, 0.45f);  // dark muted

    public final float[] a;
    public final float[] b;
    /** weights of saturation, lightness, population */
    public final float[] c = {0.24f, 0.52f, 0.24f};

    private c_2(float sMin, float s, float sMax, float lMin, float l, float lMax) {
        a = new float[]{sMin, s, sMax};
        b = new float[]{lMin, l, lMax};
    }
}
