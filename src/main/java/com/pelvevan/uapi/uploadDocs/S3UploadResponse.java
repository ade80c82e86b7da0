/*
 * Reports the outcome of an upload: the resulting URLs, the path uploaded to and any error codes.
 * Each is set through its setter on top of BaseResponse.
 */
package com.pelvevan.uapi.uploadDocs;

import com.pelvevan.uapi.base.BaseResponse;

import java.util.ArrayList;

public class S3UploadResponse extends BaseResponse {
    /**
     * Package-visible, unlike the other fields, so classes in this package can reach it without
     * the getter.
     */
    ArrayList<String> urls;
    private String uploadPath;

    private ArrayList<String> errorCode;
    public ArrayList getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(ArrayList errorCode) {
        this.errorCode = errorCode;
    }


    public ArrayList<String> getUrls() {
        return urls;
    }

    public void setUrls(ArrayList<String> urls) {
        this.urls = urls;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }
}
