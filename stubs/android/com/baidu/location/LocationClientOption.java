// Stand-in for the Baidu location SDK's options (not served).
package com.baidu.location;

public class LocationClientOption {
    public String coorType;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
