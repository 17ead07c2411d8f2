/*
 * Wraps another DateTimeZone and memoizes its names and offsets in a fixed-size array indexed by
 * the high 32 bits of the instant, so each slot covers one block of 2^32 milliseconds. getInfo
 * builds or reuses a chain of CacheInfo nodes for that block, one per transition inside it, and
 * the three lookup overrides walk the chain. Transition queries, isFixed, equals and hashCode go
 * straight to the wrapped zone. The array size comes from a system property read once at class
 * load.
 */
package app.time.cache;

import org.joda.time.DateTimeZone;

public final class CachedZone extends DateTimeZone {
    /**
     * Masks a block key down to an array index; it is always one less than a power of two, so the
     * cache length is indexMask + 1.
     */
    public static final int indexMask;
    
    static {
        int size;
        Integer value = null;
        try {
            // A SecurityException while reading the property is ignored, which leaves value null
            // and gives the default of 512 slots (mask 511).
            value = Integer.getInteger("org.joda.time.tz.CachedDateTimeZone.size");
        } catch (SecurityException ex) {
        }
        if (value == null) {
            size = 512;
        } else {
            // Round up to the nearest power of 2.
            size = value.intValue() - 1;
            // Counts the bits of size - 1: for a property of 100, 99 needs 7 bits and size becomes
            // 128. A property of 1, 0 or a negative value skips the loop and gives one slot with
            // mask 0.
            int i = 0;
            while (size > 0) {
                i++;
                size >>= 1;
            }
            size = 1 << i;
        }
        indexMask = size - 1;
    }
    
    /**
     * One node of a block's chain, holding the start instant of a span with no transition inside
     * it plus results computed lazily for that start; nodes are linked in ascending instant order.
     */
    public static final class CacheInfo {
        public final DateTimeZone zone;
        public final long instant;
        public CacheInfo next;
        /**
         * Integer.MIN_VALUE marks an offset not yet fetched from zone, and name uses null the same
         * way.
         */
        public int offset = Integer.MIN_VALUE;
        public int standardOffset = Integer.MIN_VALUE;
        public String name;
        
        public CacheInfo(long instant, DateTimeZone zone) {
            this.instant = instant;
            this.zone = zone;
        }
        
        /**
         * Recurses along next to the last node whose start is at or before instant, then fetches
         * that node's name once and reuses it; the query must lie in this block at or after the
         * head's start.
         */
        public final String getName(long instant) {
            if (this.next != null && instant >= this.next.instant) {
                return this.next.getName(instant);
            }
            if (this.name == null) {
                this.name = this.zone.getNameKey(this.instant);
            }
            return this.name;
        }
        
        /**
         * Uses the same walk as getName; the offset sampled at the span start holds for the whole
         * span because no transition falls inside it.
         */
        public final int getOffset(long instant) {
            if (this.next != null && instant >= this.next.instant) {
                return this.next.getOffset(instant);
            }
            if (this.offset == Integer.MIN_VALUE) {
                this.offset = this.zone.getOffset(this.instant);
            }
            return this.offset;
        }
        
        public final int getStandardOffset(long instant) {
            if (this.next != null && instant >= this.next.instant) {
                return this.next.getStandardOffset(instant);
            }
            if (this.standardOffset == Integer.MIN_VALUE) {
                this.standardOffset = this.zone.getStandardOffset(this.instant);
            }
            return this.standardOffset;
        }
    }
    
    /**
     * Each slot holds the chain for the last block mapped to it; a block with a different key
     * simply overwrites it.
     */
    public final transient CacheInfo[] cache = new CacheInfo[indexMask + 1];
    public final DateTimeZone baseZone;
    
    public CachedZone(DateTimeZone zone) {
        super(zone.getID());
        this.baseZone = zone;
    }
    
    public final CacheInfo getInfo(long millis) {
        // The high 32 bits pick the block: for millis 0x500001234 the key is 5, with the default
        // mask the slot is 5 & 511 = 5, and the block runs from 0x500000000 to 0x5FFFFFFFF.
        int key = (int) (millis >> 32);
        CacheInfo[] info = this.cache;
        int index = key & indexMask;
        CacheInfo newInfo = info[index];
        // A miss is either an empty slot or one holding another block whose low key bits coincide;
        // comparing the stored key tells them apart.
        if (newInfo == null || (int) (newInfo.instant >> 32) != key) {
            long mask = 0xFFFFFFFF00000000L;
            // The head starts at the block start, not at the queried instant, so later queries
            // anywhere in the block can reuse the chain.
            millis &= mask;
            newInfo = new CacheInfo(millis, this.baseZone);
            long end = newInfo.instant | 0xFFFFFFFFL;
            CacheInfo last = newInfo;
            while (true) {
                // Follows baseZone.nextTransition from the block start, adding entries until it repeats or
                // passes the block end.
                long next = this.baseZone.nextTransition(millis);
                // next == millis means the zone reports no further transition, and next > end
                // means the next one belongs to a later block.
                if (next == millis || next > end) {
                    break;
                }
                last.next = new CacheInfo(next, this.baseZone);
                millis = next;
                last = last.next;
            }
            info[index] = newInfo;
        }
        return newInfo;
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
             return true;
 
         }
        
        if (obj instanceof CachedZone) {
            // Two caches are equal when they wrap equal zones, which hashCode below matches.
            return this.baseZone.equals(((CachedZone) obj).baseZone);
        }
        return false;
    }
    
    @Override
    public final String getNameKey(long millis) {
        return getInfo(millis).getName(millis);
    }
    
    @Override
    public final int getOffset(long millis) {
        return getInfo(millis).getOffset(millis);
    }
    
    @Override
    public final int hashCode() {
        return baseZone.hashCode();
    }
    
    @Override
    public final int getStandardOffset(long millis) {
        return getInfo(millis).getStandardOffset(millis);
    }
    
    @Override
    public final boolean isFixed() {
        return baseZone.isFixed();
    }
    
    @Override
    public final long nextTransition(long millis) {
        return baseZone.nextTransition(millis);
    }
    
    @Override
    public final long previousTransition(long millis) {
        return baseZone.previousTransition(millis);
    }
}
