/* Stand-in for the Athena framework's server channel (stubs/, see README). */
package tv.athena.service.api;

public interface ISubscribeGroupTypeCallback {
    void onSuccess(String context, int resultCode);

    void onFail(ServiceFailResult failResult, Exception e);
}
