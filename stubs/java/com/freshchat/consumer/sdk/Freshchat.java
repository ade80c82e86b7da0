/*
 * Stand-in for the Freshchat SDK's entry point (in-app chat), which no package registry serves.
 * Written from the app's own calls: one instance keeps the configuration and the user it is given;
 * opening the conversations screen only writes a line to the Android log, as there is no chat
 * backend behind it.
 */
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;

public class Freshchat {

    private static Freshchat instance;

    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public synchronized void init(FreshchatConfig freshchatConfig) {
        this.config = freshchatConfig;
    }

    public synchronized FreshchatUser getUser() {
        return user;
    }

    public synchronized void setUser(FreshchatUser freshchatUser) throws MethodNotAllowedException {
        this.user = freshchatUser;
        Log.d("Freshchat", "user " + freshchatUser.firstName + " " + freshchatUser.lastName + " <" + freshchatUser.email + ">");
    }

    public static void showConversations(Context context) {
        Log.d("Freshchat", "conversations");
    }
}
