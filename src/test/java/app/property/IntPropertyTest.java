package app.property;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * An int property writes the value it is given to its target.
 */
public class IntPropertyTest {

    @Test
    public void setWritesTheValueToTheTarget() {
        int[] target = new int[1];
        IntProperty<int[]> property = new IntProperty<int[]>("count") {
            @Override public Integer getValue(int[] object) { return object[0]; }
            @Override public void setIntValue(int[] object, int value) { object[0] = value; }
        };

        property.set(target, 7);

        assertEquals(7, (int) property.getValue(target));
    }
}
