/*
 * Declares a visitor with fifteen visit overloads, each returning Object. Java picks the overload
 * at compile time from the argument's declared type, so a caller's static type decides which
 * method runs.
 */
package dramerex;

import ads.response2.AdRequestConfig;

public interface Visitor {
    Object visit();

    Object visit(int requestProtoRef);

    Object visit(long nameResId);

    Object visit(ResInfo resInfo);

    Object visit(ErrorInfo error);

    Object visit(FailedResult failedResult);

    Object visit(SuccessInfo success);

    Object visit(InfoData info);

    Object visit(PayloadData data);

    Object visit(InputValue arg);

    Object visit(InputOption arg);

    Object visit(RequestData request);

    Object visit(SuccessResult successResult);

    Object visit(AdRequestConfig arg);

    Object visit(boolean requestProtoRef);
}
