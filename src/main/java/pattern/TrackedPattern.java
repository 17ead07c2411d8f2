/*
 * An IntPair carrying a mutable score and its PatternInfo; since equals and hashCode are final in
 * IntPair, equality ignores both.
 */
package pattern;

public final class TrackedPattern extends IntPair {

    public int score;
    public final PatternInfo info;

    public TrackedPattern(int first, int second, final PatternInfo info) {
        super(first, second);
        this.info = info;
    }
}
