package encoding;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.ProtobufEncoder;

import app.metrics.ClientMetrics;
import app.metrics.GlobalMetrics;
import app.metrics.LogSourceMetrics;
import app.metrics.TimeRange;
import app.metrics.TimeWindow;

/**
 * Encodes client metrics in protobuf wire format, with the tags the metrics classes'
 * {@code @Protobuf} annotations give. Default values (0, "", null, empty lists) are left out.
 */
public class ProtoEncoder {

    public static final ProtobufEncoder encoder = ProtobufEncoder.builder()
            .registerEncoder(ClientMetrics.class, (ObjectEncoder<ClientMetrics>) (metrics, context) -> context
                    .add(field("window", 1), metrics.getWindow())
                    .add(field("logSourceMetrics", 2), metrics.getLogSourceMetrics())
                    .add(field("globalMetrics", 3), metrics.getGlobalMetrics())
                    .add(field("appNamespace", 4), metrics.getAppNamespace()))
            .registerEncoder(TimeWindow.class, (ObjectEncoder<TimeWindow>) (window, context) -> context
                    .add(field("startMs", 1), window.getStartMs())
                    .add(field("endMs", 2), window.getEndMs()))
            .registerEncoder(LogSourceMetrics.class, (ObjectEncoder<LogSourceMetrics>) (source, context) -> context
                    .add(field("logSource", 1), source.getLogSource())
                    .add(field("logEventDropped", 2), source.getLogEventsDropped()))
            .registerEncoder(LogEventDropped.class, (ObjectEncoder<LogEventDropped>) (dropped, context) -> context
                    .add(field("eventsDroppedCount", 1), dropped.getEventsDroppedCount())
                    .add(field("reason", 3), dropped.getReason()))
            .registerEncoder(GlobalMetrics.class, (ObjectEncoder<GlobalMetrics>) (global, context) -> context
                    .add(field("timeRange", 1), global.getTimeRange()))
            .registerEncoder(TimeRange.class, (ObjectEncoder<TimeRange>) (range, context) -> context
                    .add(field("startMs", 1), range.getStartMs())
                    .add(field("endMs", 2), range.getEndMs()))
            .build();

    //Field named for the encoder's messages, tagged for the wire
    public static FieldDescriptor field(String name, int tag) {
        return FieldDescriptor.builder(name)
                .withProperty(AtProtobuf.builder().tag(tag).build())
                .build();
    }

    public static byte[] encode(ClientMetrics metrics) {
        return encoder.encode(metrics);
    }
}
