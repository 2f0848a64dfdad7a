/*
 * Keeps one static list of validators for the whole process, filled and emptied through add and
 * remove. validate returns true only if every registered validator returns true, and it returns
 * true when none are registered. add does not skip duplicates, and remove drops one matching
 * entry.
 */
package validator;

import java.util.ArrayList;

public class ValidatorChain {
    private static final ArrayList<Validator> listeners = new ArrayList<>();

    public static boolean validate(String tableName, String columnName, int flag){
        boolean valid = true;
        boolean tmpBool;
        for(Validator val: listeners){
            tmpBool = val.validate(tableName, columnName, flag);
            // Every validator is still called after one has failed, because valid only changes
            // while it is true. For example, results true, false, true give true, then false, then
            // false.
            if(valid) valid = tmpBool;
        }

        return valid;
    }

    public static void add(Validator validator){
        listeners.add(validator);
    }

    public static void remove(Validator validator){
        listeners.remove(validator);
    }
}
