// Stand-in for the OAID helper library that the app carries under the package deviceid.oaid.core.api
// (the renamed "Android_CN_OAID", not served by Maven). Result of OaidProvider.getOaid.
package deviceid.oaid.core.api;

public interface OaidCallback {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception error);
}
