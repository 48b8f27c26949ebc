/*
 * Empty fragment that names fragment_detail_match through its LayoutId annotation; all behaviour
 * comes from BaseFragment.
 */
package com.briberel.goalalert.ui.detail;

import com.briberel.goalalert.R;
import com.briberel.goalalert.layoutid.LayoutId;
import com.briberel.goalalert.ui.base.BaseFragment;

@LayoutId(R.layout.fragment_detail_match)
public class DetailMatchFragment extends BaseFragment {
}
