package ads;

/**
 * An enumeration for the possible states of the SDK on initialization.
 */
public enum InitState {
    /**
     * Ordinals follow declaration order, so UNINITIALIZED has ordinal 0.
     */
    UNINITIALIZED, INITIALIZING, INITIALIZED
}
