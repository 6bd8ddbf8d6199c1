/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.baseapi;

/** Supplied by the app to renew its login token; the stand-in asks for none. */
public interface IToken {
}
