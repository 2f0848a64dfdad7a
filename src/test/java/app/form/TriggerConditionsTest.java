/*
 * Exercises the static helpers of TriggerConditions on one map from a trigger field to its list of
 * section-and-field conditions. Each test builds conditions with addTriggerCondition and then
 * checks lookup, removal or copying on that same map. Lookups made with a new field of the same id
 * still succeed, so these helpers treat such a field as the stored one.
 */
package app.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.TriggerConditionalField;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Dynamic form: which conditional sections and fields an answer (the trigger) keeps shown.
 */
public class TriggerConditionsTest {

    /**
     * A new map for each test, since JUnit makes a new instance per test method; each value lists
     * the conditions its trigger keeps shown.
     */
    private final HashMap<GenericField, ArrayList<TriggerConditionalField>> conditions = new HashMap<>();
    private final GenericField trigger = field("trigger");
    private final GenericField section = field("section");
    private final GenericField first = field("first");
    private final GenericField second = field("second");

    /**
     * Builds a field with only its id set; new instances with an existing id show that lookups do
     * not rest on the instance.
     */
    private static GenericField field(String id) {
        GenericField field = new GenericField();
        field.setId(id);
        return field;
    }

    @Test
    public void aTriggerKeepsEachSectionFieldPairOnce() {
        TriggerConditions.addTriggerCondition(conditions, trigger, section, first);
        // Adding the same section and field pair twice leaves one entry, so after these three
        // calls the list holds first and second, size 2.
        TriggerConditions.addTriggerCondition(conditions, trigger, section, first);
        TriggerConditions.addTriggerCondition(conditions, trigger, section, second);

        assertEquals(2, conditions.get(trigger).size());
        // A new field with id "trigger" still finds the key.
        assertTrue(TriggerConditions.hasTriggerKey(conditions, field("trigger")));
        // Goes from a section and field back to the trigger holding that pair, and returns the
        // stored trigger instance itself.
        assertSame(trigger, TriggerConditions.findTriggerSection(conditions, section, second));
        // A field that no trigger lists gives null rather than an exception.
        assertNull(TriggerConditions.findTriggerSection(conditions, section, field("other")));
    }

    @Test
    public void removingTheLastConditionOfATriggerRemovesTheTrigger() {
        TriggerConditions.addTriggerCondition(conditions, trigger, section, first);
        TriggerConditions.addTriggerCondition(conditions, trigger, section, second);

        // Removing one of two conditions returns false because the trigger still has one left;
        // that remaining entry is second.
        assertFalse(TriggerConditions.removeTrigger(conditions, trigger, section, first));
        assertEquals("second", conditions.get(trigger).get(0).getField().getId());

        // Removing the last condition returns true and drops the trigger key from the map.
        assertTrue(TriggerConditions.removeTrigger(conditions, trigger, section, second));
        assertFalse(conditions.containsKey(trigger));
        // Removing from a trigger no longer in the map returns false rather than throwing.
        assertFalse(TriggerConditions.removeTrigger(conditions, trigger, section, second));
    }

    @Test
    public void copyingLeavesOutTheRemovedFields() {
        TriggerConditions.addTriggerCondition(conditions, trigger, section, first);

        // Excluding a field the section does not hold keeps the condition for first in the new
        // map.
        HashMap<GenericField, ArrayList<TriggerConditionalField>> kept =
                TriggerConditions.copyTriggersExcluding(conditions, section, new ArrayList<>(Arrays.asList(field("second"))));
        // Excluding first leaves the trigger with no conditions, and such a trigger is not copied
        // at all, so the map is empty.
        HashMap<GenericField, ArrayList<TriggerConditionalField>> dropped =
                TriggerConditions.copyTriggersExcluding(conditions, section, new ArrayList<>(Arrays.asList(field("first"))));

        assertEquals("first", kept.get(trigger).get(0).getField().getId());
        assertTrue(dropped.isEmpty());
    }

    @Test
    public void copyingKeepsEveryFieldOfTheSection() {
        TriggerConditions.addTriggerCondition(conditions, trigger, section, first);
        TriggerConditions.addTriggerCondition(conditions, trigger, section, second);

        // An empty exclusion list copies both conditions of the section.
        HashMap<GenericField, ArrayList<TriggerConditionalField>> kept =
                TriggerConditions.copyTriggersExcluding(conditions, section, new ArrayList<>());

        assertEquals(2, kept.get(trigger).size());
    }
}
