// Stand-in for the gift effect library (com.tencent.special): one effect to show.
package com.tencent.special.effect;

import com.tencent.special.download.DownTaskEntity;

public class EffectEntity {
    private DownTaskEntity resInfo;

    public void setResInfo(DownTaskEntity resInfo) {
        this.resInfo = resInfo;
    }
}
