// Stand-in for the gift effect library (com.tencent.special): queues effects and shows the effect view briefly for each.
package com.tencent.special.effect;

import android.view.View;

import java.util.LinkedList;
import java.util.List;

public class EffectShowTask {
    private static final long SHOW_MS = 2000;

    private final BigGiftEffectView view;
    private final LinkedList<EffectEntity> queue = new LinkedList<>();
    private final Runnable next = this::showNext;
    private boolean showing;

    public EffectShowTask(BigGiftEffectView view) {
        this.view = view;
        view.setVisibility(View.GONE);
    }

    public void offerEffect(List<EffectEntity> effects) {
        queue.addAll(effects);
        if (!showing) {
            showNext();
        }
    }

    private void showNext() {
        showing = queue.poll() != null;
        view.setVisibility(showing ? View.VISIBLE : View.GONE);
        if (showing) {
            view.postDelayed(next, SHOW_MS);
        }
    }

    public void clean() {
        queue.clear();
        view.removeCallbacks(next);
        view.setVisibility(View.GONE);
        showing = false;
    }
}
