/* Stand-in for the revenue SDK, a billing client (stubs/, see README). */
package com.yy.mobile.framework.revenuesdk.gift.requestparam;

/** A gift to send: who sends which props, how many, to whom. */
public class SendGiftParam {
    public long uid;
    public String nickName;
    public int propsId;
    public int count;
    public long recvUid;
    public String recvNickName;
    public long sid;
    public String returnUrl;
    public String expand;
}
