/*
 * Converts an object to a long, with the conversion picked by the index fixed at construction, so
 * one class serves as several ToLongFunction instances. Index 1 gives an Instant's epoch
 * milliseconds, 2 its epoch seconds, 4 and 6 the epoch seconds of an OffsetDateTime and a
 * ZonedDateTime, while 3, 5 and the default pass the object to a serializer helper and 0 to
 * ChainedDataSource.a.
 */
package cn.valretra.apksig.internal.util;

import cn.valretra.apksig.util.DataSource;

import com.fasterxml.jackson.datatype.jsr310.ser.OffsetDateTimeSerializer;
import com.fasterxml.jackson.datatype.jsr310.ser.ZonedDateTimeSerializer;
import com.fasterxml.jackson.datatype.jsr310.ser.ZonedDateTimeWithZoneIdSerializer;

import j$.time.Instant;
import j$.time.OffsetDateTime;
import j$.time.ZonedDateTime;

import java.util.function.ToLongFunction;

// The index picks which conversion to a long value is applied.
public final class ToLongDispatcher implements ToLongFunction {
    public final int index;

    public ToLongDispatcher(int index) {
        this.index = index;
    }

    @Override
    public final long applyAsLong(Object object) {
        switch (this.index) {
            // Any index outside 0 to 6, such as 7 or -1, takes this ZonedDateTime branch, and a
            // non-ZonedDateTime argument throws ClassCastException.
            default: {
                return ZonedDateTimeWithZoneIdSerializer.a((ZonedDateTime) object);
            }
            case 6: {
                return ((ZonedDateTime) object).toEpochSecond();
            }
            case 5: {
                return ZonedDateTimeSerializer.a((ZonedDateTime) object);
            }
            case 4: {
                return ((OffsetDateTime) object).toEpochSecond();
            }
            case 3: {
                return OffsetDateTimeSerializer.a((OffsetDateTime) object);
            }
            case 2: {
                return ((Instant) object).getEpochSecond();
            }
            case 1: {
                return ((Instant) object).toEpochMilli();
            }
            case 0: 
        }
        // Case 0 has no body, so it falls out of the switch to this return.
        return ChainedDataSource.a((DataSource) object);
    }
}
