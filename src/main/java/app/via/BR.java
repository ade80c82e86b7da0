/*
 * Declares one public compile-time constant, _all, whose value is zero.
 */
package app.via;

public class BR {
  public static final int _all = 0;
}
