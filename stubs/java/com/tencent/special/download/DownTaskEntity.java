// Stand-in for the gift effect library (com.tencent.special): download task of an effect resource.
package com.tencent.special.download;

public class DownTaskEntity {
    private ResEntity res;

    public void setRes(ResEntity res) {
        this.res = res;
    }
}
