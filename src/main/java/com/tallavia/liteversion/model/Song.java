/*
 * A plain data holder whose public fields are set directly by whoever builds it, with no checks.
 */
package com.tallavia.liteversion.model;

/**
 * One song found on the music site: where it plays from, its title and its time as shown there.
 */
public class Song {
    public String url;
    public String title;
    public String time;
}
