/*
 * Cross-field check kinds; BaseFieldDependency treats NONE as always passing.
 */
package app.dynamicform;

public enum  DEPENDENCY_TYPE {
    GREATER_THAN,
    STRING_EQUAL,
    NONE
}
