/*
 * Declares a check that ValidatorChain runs on every registered object. Returning false rejects
 * the given table, column and flag.
 */
package validator;

public interface Validator {
    boolean validate(String tableName, String columnName, int flag);
}
