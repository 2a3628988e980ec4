/*
 * Immutable message with a single TimeRange under protobuf tag 1, built through its Builder.
 */
package app.metrics;

import com.google.firebase.encoders.proto.Protobuf;

public final class GlobalMetrics {
    /**
     * Built from an empty Builder, so its timeRange is null.
     */
    public static final GlobalMetrics defaultInstance =
            new Builder().build();
    public final TimeRange timeRange;

    public GlobalMetrics(TimeRange timeRange) {
        this.timeRange = timeRange;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Protobuf(tag = 1)

    public TimeRange getTimeRange() {
        return timeRange;
    }

    public static final class Builder {
        public TimeRange timeRange = null;

        public Builder() {
        }

        public GlobalMetrics build() {
            return new GlobalMetrics(timeRange);
        }

        public Builder setTimeRange(TimeRange timeRange) {
            this.timeRange = timeRange;
            return this;
        }
    }
}
