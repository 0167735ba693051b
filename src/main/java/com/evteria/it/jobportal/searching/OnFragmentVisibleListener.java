/*
 * Callback reporting a fragment's visibility flag together with a SearchListener to pair with it.
 */
package com.evteria.it.jobportal.searching;

public interface OnFragmentVisibleListener {
    void fragmentVisible(boolean visible, SearchListener searchListener);
}
