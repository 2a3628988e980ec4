/*
 * Immutable metrics message that combines a time window, a list of per-source metrics, global
 * metrics and an app namespace, each tagged for protobuf encoding. Instances come from the
 * Builder, which collects values and wraps the source list in an unmodifiable view at build time.
 * toByteArray hands the whole object to ProtoEncoder for serialization. The nested TimeWindow,
 * LogSourceMetrics and GlobalMetrics types carry their own tags.
 */
package app.metrics;

import com.google.firebase.encoders.proto.Protobuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import encoding.ProtoEncoder;

public final class ClientMetrics {
    /**
     * Built from an empty Builder, so window and globalMetrics are null and the source list is
     * empty.
     */
    public static final ClientMetrics defaultInstance =
            new Builder().build();
    public final TimeWindow window;
    public final List<LogSourceMetrics> logSourceMetrics;
    public final GlobalMetrics globalMetrics;
    public final String appNamespace;

    public ClientMetrics(TimeWindow window, List<LogSourceMetrics> logSourceMetrics, GlobalMetrics globalMetrics, String appNamespace) {
        this.window = window;
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The tag numbers set the wire order: window 1, log sources 2, global metrics 3, namespace 4.
     * Changing them changes the encoded format.
     */
    @Protobuf(tag = 4)

    public String getAppNamespace() {
        return appNamespace;
    }

    @Protobuf(tag = 3)

    public GlobalMetrics getGlobalMetrics() {
        return globalMetrics;
    }

    @Protobuf(tag = 2)

    public List<LogSourceMetrics> getLogSourceMetrics() {
        return logSourceMetrics;
    }

    @Protobuf(tag = 1)

    public TimeWindow getWindow() {
        return window;
    }

    public byte[] toByteArray() {
        return ProtoEncoder.encode(this);
    }

    public static final class Builder {
        public TimeWindow window = null;
        /**
         * addLogSourceMetrics appends to this list in call order and keeps duplicates.
         */
        public List<LogSourceMetrics> logSourceMetrics = new ArrayList<>();
        public GlobalMetrics globalMetrics = null;
        public String appNamespace = "";

        public Builder() {
        }

        public Builder addLogSourceMetrics(LogSourceMetrics logSourceMetrics) {
            this.logSourceMetrics.add(logSourceMetrics);
            return this;
        }

        public ClientMetrics build() {
            // unmodifiableList wraps the builder's own list as a view, so adding to the same
            // builder after build also shows up in instances already built.
            return new ClientMetrics(window,
                    Collections.unmodifiableList(logSourceMetrics), globalMetrics, appNamespace);
        }

        public Builder setAppNamespace(String appNamespace) {
            this.appNamespace = appNamespace;
            return this;
        }

        public Builder setGlobalMetrics(GlobalMetrics globalMetrics) {
            this.globalMetrics = globalMetrics;
            return this;
        }

        public Builder setWindow(TimeWindow window) {
            this.window = window;
            return this;
        }
    }
}
