/*
 * Property for Float values; the final boxed set forwards to setFloatValue, which subclasses
 * implement, and a null value cannot be unboxed.
 */
package app.property;

public abstract class FloatProperty<T> extends Property<T, Float> {
    public FloatProperty(String name) {
        super(Float.class, name);
    }

    abstract public void setFloatValue(T object, float value);

    @Override
    public final void set(T object, Float value) {
        setFloatValue(object, value);
    }
}
