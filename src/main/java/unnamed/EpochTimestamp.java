/*
 * Converts an epoch second plus a nanosecond adjustment into a TimePoint. The second must lie
 * between TimePoint.MIN and TimePoint.MAX, or a TimeRangeException is thrown. The nanos are then
 * floor-divided into extra seconds, and a sum that overflows or leaves the accepted bounds is
 * clamped to MIN or MAX instead of throwing.
 */
package unnamed;

public final class EpochTimestamp implements InstantConvertible {
    public final long epochSecond;
    public final int nanoAdjustment;

    /**
     * Takes nanos first and seconds second, the reverse of the field order.
     */
    public EpochTimestamp(int nanos, long seconds) {
        this.epochSecond = seconds;
        this.nanoAdjustment = nanos;
    }

    @Override
    public final TimePoint toInstant() {
        TimePoint min = TimePoint.MIN;
        long minSeconds = min.epochSeconds;
        long seconds = this.epochSecond;
        if (seconds >= minSeconds) {
            TimePoint max = TimePoint.MAX;
            if (seconds <= max.epochSeconds) {
                long nanos = this.nanoAdjustment;
                // floor division of the nanoseconds into whole seconds
                long carrySeconds = nanos / 1000000000L;
                // 0x3b9aca00 is one billion, so the XOR is negative only when nanos is negative;
                // an inexact quotient is then moved down one, e.g. -1 nanos gives -1 carry second.
                if ((nanos ^ 0x3b9aca00L) < 0L && carrySeconds * 1000000000L != nanos) {
                    carrySeconds += -1L;
                }
                long totalSeconds = seconds + carrySeconds;
                // overflow: both operands share a sign the sum does not
                if ((seconds ^ totalSeconds) < 0L && (carrySeconds ^ seconds) >= 0L) {
                    // On overflow, a positive start clamps to MAX and a negative one falls through
                    // to MIN.
                    if (seconds > 0L) {
                        return max;
                    }
                } else if (totalSeconds >= -31557014167219200L) {
                    if (totalSeconds > 31556889864403199L) {
                        return max;
                    }
                    // floor modulo keeps the nanosecond part non-negative
                    long remainder = nanos % 1000000000L;
                    // The mask adds one billion only for a nonzero negative remainder, so -1 nanos
                    // becomes 999999999 alongside the -1 carry.
                    return new TimePoint((int) (remainder + (((remainder ^ 0x3b9aca00L) & (-remainder | remainder)) >> 63 & 0x3b9aca00L)), totalSeconds);
                }
                return min;
            }
        }
        throw new TimeRangeException("The parsed date is outside the range representable by Instant (Unix epoch second " + seconds + ")");
    }
}
