/*
 * Lists reasons SDK initialization can fail, as plain constants without data.
 */
package ads;

public enum InitFailureReason {
    EMPTY_APP_ID,
    SDK_ALREADY_INITIALIZED,
    MISSING_EXTERNAL_DEPENDENCY
}
