// Stand-in for the IM UI kit (com.tencent.qcloud.tim.uikit): base fragment of the kit's screens.
package com.tencent.qcloud.tim.uikit.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
