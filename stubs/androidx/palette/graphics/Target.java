// Stand-in for Palette's Target: saturation and lightness as min/ideal/max, and the weights.
package androidx.palette.graphics;

public final class Target {
    public static final Target LIGHT_VIBRANT = new Target(0.35f, 1f, 1f, 0.55f, 0.74f, 1f);
    public static final Target VIBRANT = new Target(0.35f, 1f, 1f, 0.3f, 0.5f, 0.7f);
    public static final Target DARK_VIBRANT = new Target(0.35f, 1f, 1f, 0f, 0.26f, 0.45f);
    public static final Target LIGHT_MUTED = new Target(0f, 0.3f, 0.4f, 0.55f, 0.74f, 1f);
    public static final Target MUTED = new Target(0f, 0.3f, 0.4f, 0.3f, 0.5f, 0.7f);
    public static final Target DARK_MUTED = new Target(0f, 0.3f, 0.4f, 0f, 0.26f, 0.45f);

    /**
     * Public arrays here; Palette's Target offers getters such as getTargetSaturation and an
     * exclusive flag instead.
     */
    public final float[] saturationTargets;
    public final float[] lightnessTargets;
    /** weights of saturation, lightness, population */
    public final float[] weights = {0.24f, 0.52f, 0.24f};

    private Target(float sMin, float s, float sMax, float lMin, float l, float lMax) {
        saturationTargets = new float[]{sMin, s, sMax};
        lightnessTargets = new float[]{lMin, l, lMax};
    }
}
