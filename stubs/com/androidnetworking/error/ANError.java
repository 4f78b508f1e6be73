// Stands in for com.androidnetworking.error.ANError (Fast Android Networking): the error a request
// reports. As in the library, the detail is "connectionError" when the server can't be reached,
// "responseFromServerError" (with the answer's body) when it answers with a status of 400 or more,
// and "parseError" when the answer isn't what was asked for.
package com.androidnetworking.error;

public class ANError extends Exception {

    private final String errorDetail;
    private final String errorBody;

    public ANError(String errorDetail, Throwable cause) {
        super(cause);
        this.errorDetail = errorDetail;
        this.errorBody = null;
    }

    public ANError(int errorCode, String errorBody) {
        super("The server answered with status " + errorCode);
        this.errorDetail = "responseFromServerError";
        this.errorBody = errorBody;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public String getErrorBody() {
        return errorBody;
    }
}
