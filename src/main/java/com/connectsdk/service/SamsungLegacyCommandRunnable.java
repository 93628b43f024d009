/*
 * Runs one ExtendFromServiceCommand as a blocking HTTP request and reports the outcome to the
 * command's response listener through Util's post helpers. run builds the connection from the
 * command's target, picks the method, executes the request, then maps the status code to success
 * or error.
 */
package com.connectsdk.service;

import com.connectsdk.core.Util;
import com.connectsdk.etc.helper.HttpConnection;
import com.connectsdk.service.command.ExtendFromServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;

import java.io.IOException;
import java.net.URI;

import app.ui4.Logger2;

public final class SamsungLegacyCommandRunnable implements Runnable {
	public final ExtendFromServiceCommand rCommand;
	
	public SamsungLegacyCommandRunnable(ExtendFromServiceCommand command) {
		rCommand = command;
	}
	
	@Override
	public void run() {
		ExtendFromServiceCommand mCommand = rCommand;
		Object payload = mCommand.getPayload();

		try {
			Logger2.INSTANCE.logDebug("" , "RESP " + mCommand.getTarget());
			HttpConnection connection = HttpConnection.newInstance(URI.create(mCommand.getTarget()));
			// Method names are matched ignoring case, and a POST sends the payload's toString form
			// when a payload is present. Any method other than POST or DELETE leaves the
			// connection's method as newInstance set it.
			if (mCommand.getHttpMethod().equalsIgnoreCase("POST")) {
				connection.setMethod(HttpConnection.Method.POST);
				if (null != payload)
					connection.setPayload(payload.toString());
			} else if (mCommand.getHttpMethod().equalsIgnoreCase("DELETE")) {
				connection.setMethod(HttpConnection.Method.DELETE);
			}

			connection.execute();
			
			int statusCode = connection.getResponseCode();
			
			Logger2.INSTANCE.logDebug("" , "RESP " + statusCode);
            // Only 200 and 201 count as success and deliver the response body; for example, 204
            // becomes an error built from the status code.
            if (statusCode == 200 || statusCode == 201)
                Util.postSuccess(mCommand.getResponseListener(), connection.getResponseString());
            else
                Util.postError(mCommand.getResponseListener(), ServiceCommandError.getError(statusCode));
		} catch (IOException e) {
            e.printStackTrace();
            // I/O failures are reported with code 0 and the exception message, and no payload.
            Util.postError(mCommand.getResponseListener(), new ServiceCommandError(0, e.getMessage(), null));
		}
	}
}
