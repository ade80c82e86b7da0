/*
 * Pairs a SectorInfo, which gives the source, destination and date, with an optional list of
 * supplier ids.
 */
package com.pelvevan.uapi.v2.bus.common;

import java.util.ArrayList;

public class BusSegment {

    private SectorInfo sectorInfo;
    private ArrayList<Integer> supplierIds;

    /**
     * supplierIds stays null here until setSupplierIds is called.
     */
    public BusSegment(SectorInfo sectorInfo){
        this.sectorInfo = sectorInfo;
    }

    public BusSegment(SectorInfo sectorInfo,
                      ArrayList<Integer> supplierIds){
        this.sectorInfo = sectorInfo;
        this.supplierIds = supplierIds;
    }

    public void setSupplierIds(ArrayList<Integer> supplierIds) {
        this.supplierIds = supplierIds;
    }

    public SectorInfo getSectorInfo() {
        return sectorInfo;
    }
}
