/*
 * Holds the one Tag Manager container holder process-wide in a static field, set by
 * CommonNetworkApis after a load and read elsewhere; getContainer returns null until a holder is
 * set.
 */
package app.zenvivel;

import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;

public class ContainerHolderSingleton {

    private static ContainerHolder containerHolder;

    private ContainerHolderSingleton() {
    }

    public static ContainerHolder getContainerHolder() {
        return containerHolder;
    }

    public static Container getContainer() {
        if (containerHolder != null)
            return containerHolder.getContainer();
        return null;
    }

    public static void setContainerHolder(ContainerHolder holder) {
        containerHolder = holder;
    }
}
