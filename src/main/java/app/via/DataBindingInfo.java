/*
 * Declares an empty public class with no fields or methods.
 */
package app.via;

public class DataBindingInfo {
}
