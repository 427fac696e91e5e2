/*
 * Lists the error kinds an ad request can report, as plain constants.
 */
package ads;

public enum AdErrorCode {
    SDK_NOT_INTIALIZED,
    EMPTY_UNIT_ID,
    NO_FILL,
    NO_INTERNET,
    VIEW_PREP_FAILED
}
