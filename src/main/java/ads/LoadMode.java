/*
 * Two load modes, AUTO and MANUAL; the trailing comma is legal Java.
 */
package ads;

public enum LoadMode {
    AUTO,
    MANUAL,
}
