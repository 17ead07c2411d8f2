/*
 * Defines 30 fixed size specs, each with an id, an outer and inner width and height, and a factor
 * set. The constructor derives totalUnits from the factor set by adding, for each factor, (value +
 * base) times multiplier. SPECS lists ids 1 to 30 in order, so each spec's array index is its id
 * minus one. toString returns just the id.
 */
package app.unitconv;

// Fixed table of size specs; totalUnits is summed from each spec's factor set.
public final class UnitSpec {
    public final int id;
    public final int outerWidth;
    public final int outerHeight;
    public final int innerWidth;
    public final int innerHeight;
    public final FactorSet factorSet;
    public final int totalUnits;

    public UnitSpec(int id, int outerWidth, int outerHeight,
                    int innerWidth, int innerHeight, FactorSet factorSet) {
        this.id = id;
        this.outerWidth = outerWidth;
        this.outerHeight = outerHeight;
        this.innerWidth = innerWidth;
        this.innerHeight = innerHeight;
        this.factorSet = factorSet;

        // Examples: spec 1 gives (3 + 5) × 1 = 8, and spec 15 gives (102 + 42) × 2 = 288. Spec 24
        // has two factors and base 62, so it gives (156 + 62) × 8 + (155 + 62) × 2 = 1744 + 434 =
        // 2178.
        int total = 0;
        FactorSet set = factorSet;
        for (Factor factor : set.parts) {
            total += (factor.value + set.base) * factor.multiplier;
        }
        this.totalUnits = total;
    }

    @Override public String toString() { return String.valueOf(id); }

    /**
     * Ids 1 to 24 have square outer and inner sizes. Ids 25 to 30 are rectangular, with outer
     * height greater than outer width.
     */
    public static final UnitSpec[] SPECS = {
            new UnitSpec(1, 10, 10, 8, 8, new FactorSet(5, new Factor(1,3))),
            new UnitSpec(2, 12, 12, 10, 10, new FactorSet(7, new Factor(1,5))),
            new UnitSpec(3, 14, 14, 12, 12, new FactorSet(10, new Factor(1,8))),
            new UnitSpec(4, 16, 16, 14, 14, new FactorSet(12, new Factor(1,12))),
            new UnitSpec(5, 18, 18, 16, 16, new FactorSet(14, new Factor(1,18))),
            new UnitSpec(6, 20, 20, 18, 18, new FactorSet(18, new Factor(1,22))),
            new UnitSpec(7, 22, 22, 20, 20, new FactorSet(20, new Factor(1,30))),
            new UnitSpec(8, 24, 24, 22, 22, new FactorSet(24, new Factor(1,36))),
            new UnitSpec(9, 26, 26, 24, 24, new FactorSet(28, new Factor(1,44))),
            new UnitSpec(10, 32, 32, 14, 14, new FactorSet(36, new Factor(1,62))),
            new UnitSpec(11, 36, 36, 16, 16, new FactorSet(42, new Factor(1,86))),
            new UnitSpec(12, 40, 40, 18, 18, new FactorSet(48, new Factor(1,114))),
            new UnitSpec(13, 44, 44, 20, 20, new FactorSet(56, new Factor(1,144))),
            new UnitSpec(14, 48, 48, 22, 22, new FactorSet(68, new Factor(1,174))),
            new UnitSpec(15, 52, 52, 24, 24, new FactorSet(42, new Factor(2,102))),
            new UnitSpec(16, 64, 64, 14, 14, new FactorSet(56, new Factor(2,140))),
            new UnitSpec(17, 72, 72, 16, 16, new FactorSet(36, new Factor(4,92))),
            new UnitSpec(18, 80, 80, 18, 18, new FactorSet(48, new Factor(4,114))),
            new UnitSpec(19, 88, 88, 20, 20, new FactorSet(56, new Factor(4,144))),
            new UnitSpec(20, 96, 96, 22, 22, new FactorSet(68, new Factor(4,174))),
            new UnitSpec(21, 104, 104, 24, 24, new FactorSet(56, new Factor(6,136))),
            new UnitSpec(22, 120, 120, 18, 18, new FactorSet(68, new Factor(6,175))),
            new UnitSpec(23, 132, 132, 20, 20, new FactorSet(62, new Factor(8,163))),
            new UnitSpec(24, 144, 144, 22, 22, new FactorSet(new Factor(8,156), new Factor(2,155))),
            new UnitSpec(25, 8, 18, 6, 16, new FactorSet(7, new Factor(1,5))),
            new UnitSpec(26, 8, 32, 6, 14, new FactorSet(11, new Factor(1,10))),
            new UnitSpec(27, 12, 26, 10, 24, new FactorSet(14, new Factor(1,16))),
            new UnitSpec(28, 12, 36, 10, 16, new FactorSet(18, new Factor(1,22))),
            new UnitSpec(29, 16, 36, 14, 16, new FactorSet(24, new Factor(1,32))),
            new UnitSpec(30, 16, 48, 14, 22, new FactorSet(28, new Factor(1,49))),
    };

    /**
     * Holds the factors summed into totalUnits, with the base added to each factor's value.
     */
    public static final class FactorSet {
        /** Added to each factor's value; 62 when the set is built from two factors. */
        public final int base;
        public final Factor[] parts;
        /**
         * Builds a single-factor set with a base chosen by the caller. In SPECS, only spec 24 uses
         * the two-factor form.
         */
        public FactorSet(int base, Factor factor) {
            this.base = base;
            this.parts = new Factor[]{ factor };
        }
        public FactorSet(Factor first, Factor second) {
            this.base = 62;
            this.parts = new Factor[]{ first, second };
        }
    }

    /**
     * One term of the totalUnits sum: the value plus the set's base, times the multiplier.
     */
    public static final class Factor {
        public final int multiplier;
        public final int value;
        public Factor(int multiplier, int value) {
            this.multiplier = multiplier;
            this.value = value;
        }
    }

}
