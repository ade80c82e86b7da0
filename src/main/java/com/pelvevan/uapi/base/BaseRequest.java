/*
 * Base for request objects, holding a debug flag and CMS parameters that subclasses such as the
 * bus search result request inherit along with their accessors.
 */
package com.pelvevan.uapi.base;

import com.pelvevan.uapi.common.CmsParams;

public class BaseRequest {

    /**
     * Boxed, so setDebug(null) is accepted and getDebug then returns null; only the no-argument
     * constructor keeps the false default.
     */
    private Boolean debug = false;
    CmsParams cmsParams;

    public BaseRequest(){

    }
    /**
     * Takes debug as given, so passing null replaces the false default.
     */
    public BaseRequest(Boolean debug, CmsParams cmsParams){
        super();
        this.debug = debug;
        this.cmsParams = cmsParams;
    }

    public Boolean getDebug() {
        return debug;
    }

    public void setDebug(Boolean debug) {
        this.debug = debug;
    }

    public CmsParams getCmsParams() {
        return cmsParams;
    }

    public void setCmsParams(CmsParams cmsParams) {
        this.cmsParams = cmsParams;
    }

}
