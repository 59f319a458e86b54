/*
 * Holds one download: name, folder and url are set once in the constructor and never change. The
 * total and completed byte counts start at 0 and change only through their setters.
 */
package com.velsatra.smartvillage.utils.version;

/**
 * One download: file name, target folder, source url and the byte counts so far.
 */
public class TaskInfo {

    private String name;
    private String path;
    private String url;
    /**
     * Total size in bytes; it reads 0 until setContentLen is called.
     */
    private long contentLen;
    private long completedLen;

    /**
     * The byte counts are not taken here, so a new task reports 0 of 0 bytes.
     */
    public TaskInfo(String name, String path, String url) {
        this.name = name;
        this.path = path;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public long getContentLen() {
        return contentLen;
    }

    public void setContentLen(long contentLen) {
        this.contentLen = contentLen;
    }

    public long getCompletedLen() {
        return completedLen;
    }

    public void setCompletedLen(long completedLen) {
        this.completedLen = completedLen;
    }
}
