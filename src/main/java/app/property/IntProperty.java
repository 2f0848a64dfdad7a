package app.property;

/**
 * Property whose value type is Integer; subclasses write through the unboxed setIntValue.
 */
public abstract class IntProperty<T> extends Property<T, Integer> {
    public IntProperty(String name) {
        super(Integer.class, name);
    }

    abstract public void setIntValue(T object, int value);

    @Override
    public final void set(T object, Integer value) {
        setIntValue(object, value.intValue());
    }
}
