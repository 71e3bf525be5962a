// Stand-in for the carrier one-key login SDK's custom layout callback (com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate).
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    // Called by the auth page with the view inflated from the custom layout.
    public void setRootView(View view) {
        rootView = view;
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }
}
