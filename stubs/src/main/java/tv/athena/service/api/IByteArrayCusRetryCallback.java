/* Stand-in for the Athena framework's server channel (stubs/, see README). */
package tv.athena.service.api;

import android.os.Bundle;

/** A send callback whose retry delays (ms) are the "retrystrategy" integer list of getRetryStrategy(). */
public interface IByteArrayCusRetryCallback<T extends IUnPack> {
    T get();

    void onMessageSuccess(ByteArrayResponse response);

    void onMessageFail(ServiceFailResult failResult, Exception e);

    Bundle getRetryStrategy();
}
