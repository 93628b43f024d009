// Stand-in for the Connect SDK's ServiceDescription: what discovery learnt about one service of a device.
package com.connectsdk.service.config;

import java.util.List;
import java.util.Map;

public class ServiceDescription {
    private String UUID;
    private String ipAddress;
    private int port;
    private String friendlyName;
    private String manufacturer;
    private String modelName;
    private String modelNumber;
    private String modelDescription;
    private String serviceID;
    private String serviceFilter;
    private String applicationURL;
    private String locationXML;
    private String version;
    private String secondProductCap;
    private Object device;
    private Map<String, List<String>> responseHeaders;
    private long lastDetection = System.currentTimeMillis();

    public ServiceDescription() {
    }

    public ServiceDescription(String serviceFilter, String UUID, String ipAddress) {
        this.serviceFilter = serviceFilter;
        this.UUID = UUID;
        this.ipAddress = ipAddress;
    }

    public String getUUID() { return UUID; }
    public void setUUID(String UUID) { this.UUID = UUID; }
    public String getIpAddress() { return ipAddress; }
    public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }
    public String getFriendlyName() { return friendlyName; }
    public void setFriendlyName(String friendlyName) { this.friendlyName = friendlyName; }
    public String getManufacturer() { return manufacturer; }
    public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }
    public String getModelName() { return modelName; }
    public void setModelName(String modelName) { this.modelName = modelName; }
    public String getModelNumber() { return modelNumber; }
    public void setModelNumber(String modelNumber) { this.modelNumber = modelNumber; }
    public String getModelDescription() { return modelDescription; }
    public void setModelDescription(String modelDescription) { this.modelDescription = modelDescription; }
    public String getServiceID() { return serviceID; }
    public void setServiceID(String serviceID) { this.serviceID = serviceID; }
    public String getServiceFilter() { return serviceFilter; }
    public void setServiceFilter(String serviceFilter) { this.serviceFilter = serviceFilter; }
    public String getApplicationURL() { return applicationURL; }
    public void setApplicationURL(String applicationURL) { this.applicationURL = applicationURL; }
    public String getLocationXML() { return locationXML; }
    public void setLocationXML(String locationXML) { this.locationXML = locationXML; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    /** Samsung's second product capability list (sec:ProductCap of the description), e.g. "Tizen,Y2019". */
    public String getSecondProductCap() { return secondProductCap; }
    public void setSecondProductCap(String secondProductCap) { this.secondProductCap = secondProductCap; }
    public Object getDevice() { return device; }
    public void setDevice(Object device) { this.device = device; }
    public Map<String, List<String>> getResponseHeaders() { return responseHeaders; }
    public void setResponseHeaders(Map<String, List<String>> responseHeaders) { this.responseHeaders = responseHeaders; }
    public long getLastDetection() { return lastDetection; }
    public void setLastDetection(long lastDetection) { this.lastDetection = lastDetection; }
}
