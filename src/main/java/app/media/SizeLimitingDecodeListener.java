/*
 * Picks an ImageDecoder target size from the header, using maxDimension as L. When both sides
 * exceed L, the image shrinks until its short side is L. When either side is under L/2, the short
 * side becomes L/2. Otherwise the image decodes at native size.
 */
package app.media;

import android.graphics.ImageDecoder;
import android.util.Size;

public final class SizeLimitingDecodeListener implements ImageDecoder.OnHeaderDecodedListener {
    public final long maxDimension;

    public SizeLimitingDecodeListener(long maxDimension, float speedup) {
        this.maxDimension = maxDimension;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source src) {
        Size size = info.getSize();

        boolean tooWide = size.getWidth() > maxDimension;
        boolean tooTall = size.getHeight() > maxDimension;
        boolean needsScaling = info.getSize().getWidth() < maxDimension / 2.0f
                || info.getSize().getHeight() < maxDimension / 2.0f;

        if ((tooWide && tooTall) || needsScaling) {
            float minSide = Math.min(size.getWidth(), size.getHeight());
            // For example, 4000x3000 with L=1000 gives a ratio of 1/3, which yields 1333x1000.
            float ratio = maxDimension / minSide;
            if (needsScaling) {
                ratio /= 2.0f;
            }
            decoder.setTargetSize(
                    Math.round(size.getWidth() * ratio),
                    Math.round(size.getHeight() * ratio));
        }
    }
}
