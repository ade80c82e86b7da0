/*
 * Part of the stand-in for Google Tag Manager (Play services), which no package registry serves.
 * Written from the app's own calls: the answer to a container load, holding the container (null
 * when the default container could not be read) and the load's status. There is no network, so
 * refresh() loads the container again from the default resource.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class ContainerHolder implements Result {

    private final TagManager tagManager;
    private final String containerId;
    private final int defaultResourceId;
    private Container container;
    private Status status;

    ContainerHolder(TagManager tagManager, String containerId, int defaultResourceId) {
        this.tagManager = tagManager;
        this.containerId = containerId;
        this.defaultResourceId = defaultResourceId;
        load();
    }

    private void load() {
        try {
            container = new Container(containerId, tagManager.readDefaultContainer(defaultResourceId));
            status = Status.RESULT_SUCCESS;
        } catch (Exception e) {
            container = null;
            status = new Status(Status.RESULT_INTERNAL_ERROR.getStatusCode(),
                    "Default container " + defaultResourceId + " could not be read: " + e.getMessage());
        }
    }

    @Override
    public synchronized Status getStatus() {
        return status;
    }

    public synchronized Container getContainer() {
        return container;
    }

    public synchronized void refresh() {
        load();
    }
}
