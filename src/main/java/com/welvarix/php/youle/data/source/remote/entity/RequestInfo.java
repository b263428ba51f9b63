/*
 * Wraps a request payload in the common envelope of device, app and session arguments and
 * serializes itself to JSON. Callers fill the fields through setters and put the call's payload in
 * data. toString runs Gson over the whole object, so each non-null field is written under its own
 * name and data becomes a nested object.
 */
package com.welvarix.php.youle.data.source.remote.entity;

import com.google.gson.Gson;

/**
 * Common request envelope: device and session arguments plus the call's own payload in data.
 * Retrofit sends it as the form field requestData; a @Field value is turned into text with
 * toString(), so toString() gives the envelope as JSON.
 */
public class RequestInfo<T> {

    private String sid;
    private String plat;
    private String agcode;
    private String version;
    private String product;
    private String platVersion;
    private String mobileModel;
    private String imei;
    private String imsi;
    private String macAddress;
    /**
     * A primitive, so Gson always writes it, as false by default. The String fields, by contrast,
     * are dropped while they are null.
     */
    private boolean emulator;
    private String token;
    /**
     * Gson picks the serializer from the runtime class of the value. A LoginRequest here, for
     * example, is written as a nested object with loginname and password keys. When data is null
     * the key is left out.
     */
    private T data;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getPlat() {
        return plat;
    }

    public void setPlat(String plat) {
        this.plat = plat;
    }

    public String getAgcode() {
        return agcode;
    }

    public void setAgcode(String agcode) {
        this.agcode = agcode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getPlatVersion() {
        return platVersion;
    }

    public void setPlatVersion(String platVersion) {
        this.platVersion = platVersion;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * Named getEmulator, not isEmulator. Gson reads the field itself, so the getter's name has no
     * effect on the JSON key.
     */
    public boolean getEmulator() {
        return emulator;
    }

    public void setEmulator(boolean emulator) {
        this.emulator = emulator;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * The JSON text that goes into the requestData form field.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
