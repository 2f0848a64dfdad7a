package app.form;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.TriggerConditionalField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Helpers over a map from a trigger field to the section and field pairs it controls. Keys are
 * looked up by the GenericField's own equals and hashCode, but pairs match by id.
 */
public class TriggerConditions {


    /**
     * Add a trigger condition with its destination section and field.
     *
     * @param key The section that has the trigger.
     * @param section The section that will respond to the trigger.
     * @param field The field that must be present inside this section.
     */
    public static void addTriggerCondition(HashMap<GenericField, ArrayList<TriggerConditionalField>> conditions, GenericField key, final GenericField section, GenericField field) {
        TriggerConditionalField conditionalField = new TriggerConditionalField(section, field);
        if (conditions.containsKey(key)) {
            TriggerConditionalField existingField = findCondition(conditions.get(key), section, field);
            if (existingField == null) {
                conditions.get(key).add(conditionalField);
            }
        } else {
            ArrayList<TriggerConditionalField> triggerConditionalFields = new ArrayList<>();
            triggerConditionalFields.add(conditionalField);
            conditions.put(key, triggerConditionalFields);
        }
    }

    /**
     * Attempt to reverse lookup the trigger section for a given field.
     */
    public static GenericField findTriggerSection(HashMap<GenericField, ArrayList<TriggerConditionalField>> conditions, GenericField section, GenericField field) {
        GenericField sectionFound = null;
        for (Map.Entry<GenericField, ArrayList<TriggerConditionalField>> entry: conditions.entrySet()) {
            GenericField triggerSection = entry.getKey();
            ArrayList<TriggerConditionalField> values = entry.getValue();
            TriggerConditionalField conditionalField = findCondition(values, section, field);
            if (conditionalField != null) {
                sectionFound = triggerSection;
                break;
            }
        }
        return sectionFound;
    }

    /**
     * Copy a set of conditional trigger fields and exclude a collection of particular fields.
     */
    public static HashMap<GenericField, ArrayList<TriggerConditionalField>> copyTriggersExcluding(HashMap<GenericField, ArrayList<TriggerConditionalField>> modifiedTriggerFields, GenericField section, ArrayList<GenericField> fieldsToRemove) {
        HashMap<GenericField, ArrayList<TriggerConditionalField>> newFieldTriggers = new HashMap<>();

        for (Map.Entry<GenericField, ArrayList<TriggerConditionalField>> entry: modifiedTriggerFields.entrySet()) {
            GenericField triggerKey = entry.getKey();
            ArrayList<TriggerConditionalField> fields = getConditionsForSection(entry.getValue(), section);
            if (fields.size() > 0) {
                for (TriggerConditionalField conditionalField: fields) {
                    boolean shouldRemove = false;
                    for (GenericField fieldToRemove : fieldsToRemove) {
                        if (conditionalField.getField().getId().equals(fieldToRemove.getId())) {
                            shouldRemove = true;
                            break;
                        }
                    }

                    if (!shouldRemove) {
                        addTriggerCondition(newFieldTriggers, triggerKey, conditionalField.getSection(), conditionalField.getField());
                    }
                }
            }
        }
        return newFieldTriggers;
    }

    /**
     * Strictly locate a condition for a section and field, if it exists.
     */
    private static TriggerConditionalField findCondition(ArrayList<TriggerConditionalField> triggerFields, GenericField section, GenericField field) {
        for (TriggerConditionalField conditionalField: triggerFields) {
            if (conditionalField.getSection().getId().equals(section.getId())
                    && conditionalField.getField().getId().equals(field.getId())) {
                return conditionalField;
            }
        }
        return null;
    }

    /**
     * Find the index of a condition specifically matched to a section and field, or -1.
     */
    private static int indexOfCondition(ArrayList<TriggerConditionalField> triggerFields, GenericField section, GenericField field) {
        int index = -1;
        for (int i = 0; triggerFields.size() > i; i++) {
            if (triggerFields.get(i).getSection().getId().equals(section.getId())
                    && triggerFields.get(i).getField().getId().equals(field.getId())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Collects every condition whose section matches, in list order.
     */
    private static ArrayList<TriggerConditionalField> getConditionsForSection(ArrayList<TriggerConditionalField> triggerFields, GenericField section) {
        ArrayList<TriggerConditionalField> conditionsForSection = new ArrayList<>();
        for (TriggerConditionalField conditionalField: triggerFields) {
            if (conditionalField.getSection().getId().equals(section.getId())) {
                conditionsForSection.add(conditionalField);
            }
        }
        return conditionsForSection;
    }

    /**
     * Verify whether a key exists.
     */
    public static boolean hasTriggerKey(HashMap<GenericField, ArrayList<TriggerConditionalField>> modifiedTriggerFields, GenericField field) {
        boolean keyExists = false;
        for (GenericField genericField : modifiedTriggerFields.keySet()) {
            if (genericField.getId().equals(field.getId())) {
                keyExists = true;
                break;
            }
        }
        return keyExists;
    }

    /**
     * Remove a single condition from the mapped collection of trigger conditions.
     *
     * @return True when the trigger itself requires deletion.
     */
    public static boolean removeTrigger(HashMap<GenericField, ArrayList<TriggerConditionalField>> conditions, GenericField trigger, GenericField section, GenericField field) {
        boolean removeTrigger = false;

        if (conditions.containsKey(trigger)) {
            ArrayList<TriggerConditionalField> triggerFields = conditions.get(trigger);

            if (triggerFields != null && triggerFields.size() > 1) {
                // We have other conditionals for this trigger field.
                int index = indexOfCondition(triggerFields, section, field);
                if (index != -1) {
                    conditions.get(trigger).remove(index);
                }
            } else {
                // This should be the only trigger relation for this field. Remove the key entirely.
                conditions.keySet().remove(trigger);
                removeTrigger = true;
            }
        }
        return removeTrigger;
    }
}
