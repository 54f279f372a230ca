package com.pelvovik.model;

/**
 * A font material: its id, name, download url and local file once downloaded.
 */
public class TtfInfo {

    public int id;
    public String code;
    public String url;
    public String local_path;
}
