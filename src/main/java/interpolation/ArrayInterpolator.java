/*
 * Animation curve defined by a table of samples spread evenly over 0 to 1. Inputs at or outside
 * the ends return exactly 0 or 1, and inputs in between are blended linearly between neighbouring
 * samples.
 */
package interpolation;

import android.view.animation.Interpolator;

public abstract class ArrayInterpolator implements Interpolator {
    public final float step;
    public final float[] values;

    public ArrayInterpolator(float[] values) {
        this.values = values;
        // Spacing between samples, which needs at least two; for 3 samples it is 0.5.
        this.step = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float f) {
        if (f >= 1.0f) {
            return 1.0f;
        }
        if (f <= 0.0f) {
            return 0.0f;
        }
        float[] values = this.values;
        // With samples {0, 0.5, 1} and f = 0.75, min is 1 and start is 0.5, so the result is 0.5 +
        // 0.5 * 0.5 = 0.75. The cap at length - 2 keeps min + 1 in range.
        int min = Math.min((int) ((values.length - 1) * f), values.length - 2);
        float step = this.step;
        float start = values[min];
        // Linear interpolation between the two nearest table entries.
        return (values[min + 1] - start) * ((f - min * step) / step) + start;
    }
}
