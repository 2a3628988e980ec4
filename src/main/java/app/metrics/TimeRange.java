/*
 * Immutable pair of start and end times in milliseconds, tagged 1 and 2 for protobuf encoding and
 * built through its Builder. Both values default to 0, and nothing checks that start is at or
 * before end.
 */
package app.metrics;

import com.google.firebase.encoders.proto.Protobuf;

public final class TimeRange {
    public static final TimeRange defaultInstance =
            new Builder().build();
    public final long startMs;
    public final long endMs;

    public TimeRange(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Protobuf(tag = 1)

    public long getStartMs() {
        return startMs;
    }

    @Protobuf(tag = 2)

    public long getEndMs() {
        return endMs;
    }

    public static final class Builder {
        public long startMs = 0L;
        public long endMs = 0L;

        public Builder() {
        }

        /**
         * Copies the two longs as they stand, so an instance built with only setStartMs has endMs
         * 0.
         */
        public TimeRange build() {
            return new TimeRange(startMs, endMs);
        }

        public Builder setStartMs(long startMs) {
            this.startMs = startMs;
            return this;
        }

        public Builder setEndMs(long endMs) {
            this.endMs = endMs;
            return this;
        }
    }
}
