/*
 * Mutable holder for a device's identity values. Setters fill it and getters read it back; nothing
 * here validates, derives or persists any value.
 */
package com.d.a.identity;

/**
 * The device's identity as DeviceInfoCache builds it.
 */
public class DeviceInfo {
    /**
     * No constructor sets anything, so each String field starts as null and each long as 0 until
     * its setter runs.
     */
    private String deviceId;
    private String serialNumber;
    private long timestamp;
    private String signature;
    private String androidId;
    private String macAddress;
    private String model;
    private long checksum;

    public String getDeviceId() { return deviceId; }

    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public String getSerialNumber() { return serialNumber; }

    public long getTimestamp() { return timestamp; }

    /**
     * No unit or range is enforced; whatever long the caller passes is stored as is.
     */
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public String getSignature() { return signature; }

    public String getAndroidId() { return androidId; }

    public void setAndroidId(String androidId) { this.androidId = androidId; }

    public void setMacAddress(String macAddress) { this.macAddress = macAddress; }

    public void setModel(String model) { this.model = model; }

    public void setChecksum(long checksum) { this.checksum = checksum; }
}
