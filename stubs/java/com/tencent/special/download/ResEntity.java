// Stand-in for the gift effect library (com.tencent.special): an effect resource.
package com.tencent.special.download;

public class ResEntity {
    private String url;
    private int id;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setId(int id) {
        this.id = id;
    }
}
