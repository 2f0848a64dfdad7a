package app.anim;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Counts a number shown in a TextView from one value to another in a fixed number of steps spread
 * evenly over the duration; the last step always shows the target value.
 */
public class NumberAnimator {

    private final TextView view;
    /** The caller's display mode; the count runs the same way in every mode. */
    private final int mode;
    private final long duration;
    private final int steps;
    private final int from;
    private final int to;

    private NumberAnimator(Builder builder) {
        this.view = builder.view;
        this.mode = builder.mode;
        this.duration = builder.duration;
        // Steps below 1 count as 1, so start never divides by zero and always posts the final
        // value.
        this.steps = Math.max(1, builder.steps);
        this.from = builder.from;
        this.to = builder.to;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void start() {
        Handler handler = new Handler(Looper.getMainLooper());
        // This is integer division: 1000 ms in 3 steps gives 333 ms, so the last value shows at
        // 999 ms.
        long interval = duration / steps;
        view.setText(String.valueOf(from));
        for (int step = 1; step <= steps; step++) {
            // The long product keeps (to - from) * step from overflowing int. From 0 to 10 in 3
            // steps this shows 3, 6, then exactly 10.
            final int value = step == steps ? to : from + (int) ((long) (to - from) * step / steps);
            // Each later step is posted to the main looper, so its setText runs on the main thread
            // whatever thread calls start.
            handler.postDelayed(() -> view.setText(String.valueOf(value)), interval * step);
        }
    }

    public static class Builder {
        private TextView view;
        private int mode;
        private long duration;
        private int steps = 1;
        private int from;
        private int to;

        public Builder view(TextView view) {
            this.view = view;
            return this;
        }

        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder steps(int steps) {
            this.steps = steps;
            return this;
        }

        public Builder from(int from) {
            this.from = from;
            return this;
        }

        public Builder to(int to) {
            this.to = to;
            return this;
        }

        public NumberAnimator build() {
            return new NumberAnimator(this);
        }
    }
}
