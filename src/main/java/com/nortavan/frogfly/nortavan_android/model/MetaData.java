/*
 * Response header fields: a status code, a message, an auth-error value and paging data (page
 * size, total pages and current page). Whoever parses the response fills these in. Nothing here
 * checks that CurrentPage stays within TotalPages or that PageLimit is positive.
 */
package com.nortavan.frogfly.nortavan_android.model;

public class MetaData {
    private int Status;
    private String Message;
    private int PageLimit;
    private int TotalPages;
    private int CurrentPage;
    private int AuthErr;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getPageLimit() {
        return PageLimit;
    }

    public void setPageLimit(int pageLimit) {
        PageLimit = pageLimit;
    }

    public int getTotalPages() {
        return TotalPages;
    }

    public void setTotalPages(int totalPage) {
        TotalPages = totalPage;
    }

    public int getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        CurrentPage = currentPage;
    }

    public int getAuthErr() {
        return AuthErr;
    }

    public void setAuthErr(int authErr) {
        AuthErr = authErr;
    }
}
