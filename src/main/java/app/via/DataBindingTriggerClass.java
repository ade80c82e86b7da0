package app.via;

/**
 * New class created to trigger data binding generation
 */

public class DataBindingTriggerClass {
}
