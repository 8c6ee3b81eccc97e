// Stand-in for SimpleTooltip's ArrowDrawable: a filled triangle pointing left (0), up (1), right (2) or down (3).
package io.github.douglasjunior.androidSimpleTooltip;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ArrowDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int direction;

    public ArrowDrawable(int color, int direction) {
        paint.setColor(color);
        this.direction = direction;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        Path path = new Path();
        if (direction == 0) { path.moveTo(r.right, r.top); path.lineTo(r.left, r.exactCenterY()); path.lineTo(r.right, r.bottom); }
        else if (direction == 1) { path.moveTo(r.left, r.bottom); path.lineTo(r.exactCenterX(), r.top); path.lineTo(r.right, r.bottom); }
        else if (direction == 2) { path.moveTo(r.left, r.top); path.lineTo(r.right, r.exactCenterY()); path.lineTo(r.left, r.bottom); }
        else { path.moveTo(r.left, r.top); path.lineTo(r.exactCenterX(), r.bottom); path.lineTo(r.right, r.top); }
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        // Always translucent, unlike SimpleTooltip, which reports opaque or transparent from the
        // paint's alpha when no color filter is set.
        return PixelFormat.TRANSLUCENT;
    }
}
