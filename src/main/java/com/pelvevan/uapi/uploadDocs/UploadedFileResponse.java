/*
 * Reports an uploaded file's status string and reference id, and derives a success flag from the
 * status.
 */
package com.pelvevan.uapi.uploadDocs;

import com.pelvevan.uapi.base.BaseResponse;

public class UploadedFileResponse extends BaseResponse
{
    private String status;
    private String uploadReferenceId;

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getUploadReferenceId()
    {
        return uploadReferenceId;
    }

    public void setUploadReferenceId(String uploadReferenceId)
    {
        this.uploadReferenceId = uploadReferenceId;
    }

    /**
     * True only when status equals "success" ignoring case, so "SUCCESS" also counts. Status must
     * be set first, because it is dereferenced directly.
     */
    public boolean isUploadSuccessful()
    {
        if ( status.equalsIgnoreCase("success") )
        {
            return true;
        }
        else
        {
            return false;
        }
    }

}
