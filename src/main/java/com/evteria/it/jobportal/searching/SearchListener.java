/*
 * Single-method search callback that takes text and returns a SearchListener.
 */
package com.evteria.it.jobportal.searching;

public interface SearchListener {
    SearchListener onClickSearch(String text);
}
