// Stand-in for the OpenInstall SDK's install data (com.fm.openinstall.model.AppData): no channel, no data.
package com.fm.openinstall.model;

public class AppData {
    private String channel = "";
    private String data = "";

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }
}
