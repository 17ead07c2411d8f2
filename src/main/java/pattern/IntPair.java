/*
 * Immutable pair of ints with value equality.
 */
package pattern;

public class IntPair {

    public final int first;

    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(final Object other) {
        // instanceof lets subclasses such as TrackedPattern compare equal on the two ints alone.
        if (!(other instanceof IntPair)) {
            return false;
        }
        final IntPair intPair = (IntPair) other;
        return this.first == intPair.first && this.second == intPair.second;
    }

    @Override
    public final int hashCode() {
        // XOR keeps equal pairs on equal hashes but lets mirrored pairs collide; (3,5) and (5,3)
        // both give 6.
        return first ^ second;
    }

    @Override
    public final String toString() {
        // For example (3,5) prints as "3(5)".
        return first + "(" + second + ')';
    }

}
