package app.metrics;

import static org.junit.Assert.assertArrayEquals;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason;

import java.util.Arrays;

import org.junit.Test;

/**
 * ClientMetrics encodes to protobuf wire bytes worked out by hand from the @Protobuf tags.
 */
public class ClientMetricsTest {

    static LogEventDropped dropped(long count, Reason reason) {
        return LogEventDropped.newBuilder().setEventsDroppedCount(count).setReason(reason).build();
    }

    @Test
    public void encodesWindowSourcesAndGlobalMetrics() {
        ClientMetrics metrics = ClientMetrics.newBuilder()
                .setWindow(TimeWindow.newBuilder().setStartMs(1).setEndMs(300).build())
                .addLogSourceMetrics(LogSourceMetrics.newBuilder().setLogSource("a")
                        .setLogEventsDropped(Arrays.asList(dropped(2, Reason.CACHE_FULL))).build())
                .addLogSourceMetrics(LogSourceMetrics.newBuilder().setLogSource("bc").setLogEventsDropped(
                        Arrays.asList(dropped(1, Reason.REASON_UNKNOWN), dropped(150, Reason.SERVER_ERROR))).build())
                .setGlobalMetrics(GlobalMetrics.newBuilder()
                        .setTimeRange(TimeRange.newBuilder().setStartMs(7).setEndMs(9).build()).build())
                .build();
        //Tag byte = field << 3 | wire type (0 varint, 2 length-delimited)
        byte[] expected = {
                0x0A, 5, 0x08, 1, 0x10, (byte) 0xAC, 0x02, //1 window: 1 startMs=1, 2 endMs=300 (varint AC 02)
                0x12, 9, 0x0A, 1, 'a',                     //2 logSourceMetrics: 1 logSource="a"
                0x12, 4, 0x08, 2, 0x18, 2,                 //  2 dropped: 1 count=2, 3 reason=CACHE_FULL(2)
                0x12, 15, 0x0A, 2, 'b', 'c',               //2 logSourceMetrics: 1 logSource="bc"
                0x12, 2, 0x08, 1,                          //  2 dropped: 1 count=1, 3 reason=UNKNOWN(0) left out
                0x12, 5, 0x08, (byte) 0x96, 0x01, 0x18, 6, //  2 dropped: 1 count=150 (varint 96 01), 3 reason=SERVER_ERROR(6)
                0x1A, 6, 0x0A, 4, 0x08, 7, 0x10, 9         //3 globalMetrics: 1 timeRange: 1 startMs=7, 2 endMs=9; 4 appNamespace "" left out
        };
        assertArrayEquals(expected, metrics.toByteArray());
    }
}
