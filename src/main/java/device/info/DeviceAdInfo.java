/*
 * Plain holder of device, locale, network and advertising attributes in which every string starts
 * empty and every number starts at zero; every field is public and mutable, so callers fill it in
 * directly.
 */
package device.info;

final public class DeviceAdInfo implements Cloneable {

    public String googleAdid = "";
    public String networkIdentity  = "";
    public String platformFamily = "";
    public String networkRegion   = "";
    public String isoCountryCode   = "";

    public String appBundle = "";
    public String registeredName = "";
    public String userSegment = "";
    public String cpuArchFlags = "";

    public int udid = 0;

    public String endpointRole  = "";

    public long sessionCreated = 0;

    public int worldZoneTime = 0;

    public String processorBrand = "";
    public String cpuModel = "";
    public String langCode = "";
    public long screenWidth=0;
    public int screenHeight=0;

}
