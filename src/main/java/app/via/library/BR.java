/*
 * Holds one static integer, _all, set to zero once at class initialization.
 */
package app.via.library;

public class BR {
  public static final int _all;
  static {
    _all = 0;
  }
}
