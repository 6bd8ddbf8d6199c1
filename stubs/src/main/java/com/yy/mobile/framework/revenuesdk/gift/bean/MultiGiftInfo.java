/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.gift.bean;

/** A gift push, handed to IGiftEventCallback. */
public class MultiGiftInfo {
}
