/*
 * Immutable start and end millisecond pair with the same shape as TimeRange but a distinct type,
 * tagged for protobuf encoding. The getters are declared end first, but the tags keep start as
 * field 1 and end as field 2.
 */
package app.metrics;

import com.google.firebase.encoders.proto.Protobuf;

public final class TimeWindow {
    public static final TimeWindow defaultInstance =
            new Builder().build();
    public final long startMs;
    public final long endMs;

    public TimeWindow(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Protobuf(tag = 2)

    public long getEndMs() {
        return endMs;
    }

    @Protobuf(tag = 1)

    public long getStartMs() {
        return startMs;
    }

    public static final class Builder {
        public long startMs = 0L;
        public long endMs = 0L;

        public Builder() {
        }

        /**
         * Unset values stay 0, so defaultInstance spans from 0 to 0.
         */
        public TimeWindow build() {
            return new TimeWindow(startMs, endMs);
        }

        public Builder setEndMs(long endMs) {
            this.endMs = endMs;
            return this;
        }

        public Builder setStartMs(long startMs) {
            this.startMs = startMs;
            return this;
        }
    }
}
