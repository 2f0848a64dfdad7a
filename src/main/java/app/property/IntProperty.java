package app.property;

/**
 * Property whose value type is Integer.
 */
public abstract class IntProperty<T> extends Property<T, Integer> {
    public IntProperty(String name) {
        super(Integer.class, name);
    }

    @Override
    public final void set(T object, Integer value) {
        set(object, value.intValue());
    }
}
