/*
 * Immutable message that pairs a log source name (tag 1) with a list of dropped-event records (tag
 * 2). Instances are built through the Builder, which wraps the list as unmodifiable.
 */
package app.metrics;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.firebase.encoders.proto.Protobuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogSourceMetrics {
    public static final LogSourceMetrics defaultInstance =
            new LogSourceMetrics.Builder().build();
    public final String logSource;
    public final List<LogEventDropped> logEventsDropped;

    public LogSourceMetrics(String logSource, List<LogEventDropped> logEventsDropped) {
        this.logSource = logSource;
        this.logEventsDropped = logEventsDropped;
    }

    public static LogSourceMetrics.Builder newBuilder() {
        return new LogSourceMetrics.Builder();
    }

    @Protobuf(tag = 2)

    public List<LogEventDropped> getLogEventsDropped() {
        return logEventsDropped;
    }

    @Protobuf(tag = 1)

    public String getLogSource() {
        return logSource;
    }

    public static final class Builder {
        public String logSource = "";
        public List<LogEventDropped> logEventsDropped = new ArrayList<>();

        public Builder() {
        }

        public LogSourceMetrics build() {
            // The unmodifiable view is backed by the list the builder holds, which may be the
            // caller's own list.
            return new LogSourceMetrics(logSource,
                    Collections.unmodifiableList(logEventsDropped));
        }

        /**
         * Stores the caller's list reference, so later changes to that list show through built
         * instances, and passing null makes build throw NullPointerException.
         */
        public Builder setLogEventsDropped(List<LogEventDropped> logEventsDropped) {
            this.logEventsDropped = logEventsDropped;
            return this;
        }

        public Builder setLogSource(String logSource) {
            this.logSource = logSource;
            return this;
        }
    }
}
