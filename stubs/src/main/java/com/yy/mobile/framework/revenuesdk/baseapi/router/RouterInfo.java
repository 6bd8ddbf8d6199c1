/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.baseapi.router;

/** The server route of one cmd. */
public class RouterInfo {
    public String serviceName;
    public String functionName;
}
