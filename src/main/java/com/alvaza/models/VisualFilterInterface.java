package com.alvaza.models;

import com.alvaza.exception.InvalidArgumentException;

import java.util.List;

/**
 * Something that carries a list of filters: a media or the whole video.
 */
public interface VisualFilterInterface {

    /**
     * Replaces the filters with one built-in filter and its parameters.
     */
    void changeFilter(int id, float... params) throws InvalidArgumentException;

    /**
     * Replaces the filters with one filter.
     */
    void changeFilter(VisualFilterConfig config) throws InvalidArgumentException;

    /**
     * Replaces the filters with the list, in order.
     */
    void changeFilterList(List<VisualFilterConfig> configs) throws InvalidArgumentException;

    List<VisualFilterConfig> getFilterList();
}
