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
        long maxDim = maxDimension;
        Size size = info.getSize();

        boolean tooWide = size.getWidth() > maxDim;
        boolean tooTall = size.getHeight() > maxDim;
        boolean needsScaling = info.getSize().getWidth() < maxDim / 2.0f
                || info.getSize().getHeight() < maxDim / 2.0f;

        if ((tooWide && tooTall) || needsScaling) {
            float minSide = Math.min(size.getWidth(), size.getHeight());
            float ratio = (float) maxDim / minSide;
            if (needsScaling) {
                ratio /= 2.0f;
            }
            decoder.setTargetSize(
                    Math.round(size.getWidth() * ratio),
                    Math.round(size.getHeight() * ratio));
        }
    }
}
