/*
 * Holds the nested PrefetchUnitType enum of four ad formats. Its equals accepts only PrefetchUnit
 * instances, and because the null-to-null comparison always holds, any two such instances compare
 * equal. toString returns a fixed text.
 */
package ads;

import java.util.Objects;

public final class PrefetchUnit {
    @Override
    public boolean equals(Object obj)
    {
        if( this == obj )
            return true;
        if( !( obj instanceof PrefetchUnit ) )
            return false;
        Objects.requireNonNull( obj );
        if( !Objects.equals( null, null ) )
            return false;
        return true;
    }

    public int hashCode() {
        throw null;
    }

    public String toString() {
        return "PrefetchUnit(unitId=null, type=null)";
    }

    /**
     * Possible prefetch unit types.
     */
    public enum PrefetchUnitType {
        INTERSTITIAL,
        NATIVE_OR_BANNER,
        APP_OPEN,
        REWARDED
    }
}
