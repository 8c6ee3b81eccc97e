// Stand-in for Palette: the default filter, the Filter type and the Swatch.
package androidx.palette.graphics;

public final class Palette {
    /** Leaves out near-black, near-white and the skin-tone line of the colour wheel. */
    public static final Filter DEFAULT_FILTER = (rgb, hsl) -> !(hsl[2] >= 0.95f || hsl[2] <= 0.05f
            || (hsl[0] >= 10f && hsl[0] <= 37f && hsl[1] <= 0.82f));

    public interface Filter {
        boolean isAllowed(int rgb, float[] hsl);
    }

    /** A colour found in the image with its pixel count. */
    public static final class Swatch {
        /**
         * The colour and count are public fields here; Palette's Swatch exposes them through
         * getRgb() and getPopulation() and adds text colours.
         */
        public final int rgb;
        public final int population;
        private float[] hsl;

        public Swatch(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
        }

        /** The colour as hue (0..360), saturation and lightness (0..1). */
        public float[] getHsl() {
            if (hsl == null) hsl = hsl(rgb);
            return hsl;
        }
    }

    static float[] hsl(int rgb) {
        float r = ((rgb >> 16) & 0xff) / 255f, g = ((rgb >> 8) & 0xff) / 255f, b = (rgb & 0xff) / 255f;
        float max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b)), delta = max - min;
        float l = (max + min) / 2f, h = 0f, s = 0f;
        if (delta != 0f) {
            if (max == r) h = ((g - b) / delta) % 6f;
            else if (max == g) h = (b - r) / delta + 2f;
            else h = (r - g) / delta + 4f;
            s = delta / (1f - Math.abs(2f * l - 1f));
        }
        h = (h * 60f) % 360f;
        if (h < 0) h += 360f;
        return new float[]{h, Math.max(0f, Math.min(1f, s)), Math.max(0f, Math.min(1f, l))};
    }
}
