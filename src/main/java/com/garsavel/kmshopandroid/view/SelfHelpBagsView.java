/*
 * Adds to the goods search callbacks one call that hands over a SelfHelpBagsAdapter.
 */
package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.selfhelp.adapter.SelfHelpBagsAdapter;

public interface SelfHelpBagsView extends GoodsSearchView{
     void setBagsAdapter(SelfHelpBagsAdapter adapter);
}
