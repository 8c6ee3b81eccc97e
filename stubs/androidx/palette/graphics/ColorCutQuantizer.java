// Stand-in for Palette's ColorCutQuantizer: median cut of the pixels into at most maxColors swatches (quantizedColors).
package androidx.palette.graphics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.PriorityQueue;

public final class ColorCutQuantizer {
    public final List<Palette.Swatch> quantizedColors = new ArrayList<>();
    private final int[] hist = new int[1 << 15];
    private int[] colors;

    public ColorCutQuantizer(int[] pixels, int maxColors, Palette.Filter[] filters) {
        for (int p : pixels) hist[((p >> 9) & 0x7c00) | ((p >> 6) & 0x3e0) | ((p >> 3) & 0x1f)]++;
        int count = 0;
        for (int q = 0; q < hist.length; q++) {
            if (hist[q] > 0 && !allowed(rgb(q), filters)) hist[q] = 0;
            if (hist[q] > 0) count++;
        }
        colors = new int[count];
        for (int q = 0, k = 0; q < hist.length; q++) if (hist[q] > 0) colors[k++] = q;
        if (count <= maxColors) {
            for (int q : colors) quantizedColors.add(new Palette.Swatch(rgb(q), hist[q]));
            return;
        }
        PriorityQueue<Box> boxes = new PriorityQueue<>((x, y) -> y.volume - x.volume);
        boxes.add(new Box(0, count - 1));
        while (boxes.size() < maxColors) {
            Box box = boxes.poll();
            if (box == null || box.lo == box.hi) {
                if (box != null) boxes.add(box);
                break;
            }
            boxes.add(box.split());
            boxes.add(box);
        }
        for (Box box : boxes) {
            Palette.Swatch swatch = box.swatch();
            if (allowed(swatch.rgb, filters)) quantizedColors.add(swatch);
        }
    }

    private static boolean allowed(int rgb, Palette.Filter[] filters) {
        if (filters == null) return true;
        float[] hsl = Palette.hsl(rgb);
        for (Palette.Filter f : filters) if (!f.isAllowed(rgb, hsl)) return false;
        return true;
    }

    private static int comp(int q, int which) {
        return (q >> (10 - 5 * which)) & 0x1f;
    }

    private static int rgb(int q) {
        return 0xff000000 | up(comp(q, 0)) << 16 | up(comp(q, 1)) << 8 | up(comp(q, 2));
    }

    private static int up(int v5) {
        // Widens 5 bits to 8 by repeating the top bits, so 31 gives 255 and 16 gives 132; Palette
        // only shifts left, giving 248 and 128.
        return (v5 << 3) | (v5 >> 2);
    }

    private final class Box {
        int lo, hi, volume, population;
        final int[] min = new int[3], max = new int[3];

        Box(int lo, int hi) {
            this.lo = lo;
            this.hi = hi;
            fit();
        }

        void fit() {
            Arrays.fill(min, 31);
            Arrays.fill(max, 0);
            population = 0;
            for (int k = lo; k <= hi; k++) {
                for (int w = 0; w < 3; w++) {
                    min[w] = Math.min(min[w], comp(colors[k], w));
                    max[w] = Math.max(max[w], comp(colors[k], w));
                }
                population += hist[colors[k]];
            }
            volume = (max[0] - min[0] + 1) * (max[1] - min[1] + 1) * (max[2] - min[2] + 1);
        }

        /** Splits at the population median of the longest side; this box keeps the lower half. */
        Box split() {
            int w = 0;
            for (int k = 1; k < 3; k++) if (max[k] - min[k] > max[w] - min[w]) w = k;
            final int side = w;
            Integer[] part = new Integer[hi - lo + 1];
            for (int k = lo; k <= hi; k++) part[k - lo] = colors[k];
            Arrays.sort(part, (x, y) -> comp(x, side) != comp(y, side) ? comp(x, side) - comp(y, side) : x - y);
            for (int k = lo; k <= hi; k++) colors[k] = part[k - lo];
            int half = population / 2, sum = 0, cut = lo;
            for (int k = lo; k <= hi; k++) {
                sum += hist[colors[k]];
                if (sum >= half) {
                    cut = Math.min(hi - 1, k);
                    break;
                }
            }
            Box upper = new Box(cut + 1, hi);
            hi = cut;
            fit();
            return upper;
        }

        Palette.Swatch swatch() {
            long r = 0, g = 0, b = 0;
            for (int k = lo; k <= hi; k++) {
                int n = hist[colors[k]];
                r += (long) n * comp(colors[k], 0);
                g += (long) n * comp(colors[k], 1);
                b += (long) n * comp(colors[k], 2);
            }
            int ar = up(Math.round((float) r / population)), ag = up(Math.round((float) g / population)), ab = up(Math.round((float) b / population));
            return new Palette.Swatch(0xff000000 | ar << 16 | ag << 8 | ab, population);
        }
    }
}
