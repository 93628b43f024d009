// Stand-in for the Connect SDK's ServiceCommandError: an error with a code, a message and an optional payload.
package com.connectsdk.service.command;

public class ServiceCommandError extends Error {
    protected int code;
    protected Object payload;

    public ServiceCommandError() {
        this(0, null, null);
    }

    public ServiceCommandError(String message) {
        this(0, message, null);
    }

    public ServiceCommandError(int code, String message) {
        this(code, message, null);
    }

    public ServiceCommandError(int code, String message, Object payload) {
        super(message);
        this.code = code;
        this.payload = payload;
    }

    public static ServiceCommandError notSupported() {
        return new ServiceCommandError(503, "not supported", null);
    }

    public static ServiceCommandError getError(int code) {
        String message;
        if (code == 400) message = "Bad Request";
        else if (code == 401) message = "Unauthorized";
        else if (code == 500) message = "Internal Server Error";
        else if (code == 503) message = "Service Unavailable";
        else message = "Unknown Error";
        return new ServiceCommandError(code, message, null);
    }

    public int getCode() {
        return code;
    }

    public Object getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return "ServiceCommandError(" + code + ", " + getMessage() + ")";
    }
}
