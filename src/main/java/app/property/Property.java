/*
 * Named accessor for a value of type V on a target T. Subclasses must implement getValue, and set
 * throws UnsupportedOperationException unless overridden.
 */
package app.property;

public abstract class Property<T, V> {
    private final String name;
    private final Class<V> valueType;

    public Property(Class<V> valueType, String name) {
        super();
        this.name = name;
        this.valueType = valueType;
    }

    public String getName() {
        return name;
    }

    public abstract V getValue(T target);

    public void set(T target, V value) {
        throw new UnsupportedOperationException("Property " + getName() + " is read-only");
    }
}
