/*
 * Exposes permission name strings as constants grouped in a nested permission class.
 */
package app.via;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "app.via.permission.C2D_MESSAGE";
    public static final String MAPS_RECEIVE = "app.via.permission.MAPS_RECEIVE";
  }
}
