/*
 * An empty package-private class with only a no-argument constructor.
 */
package activity;

class AnyEventType {
    public AnyEventType() {
    }
}
