/*
 * Stand-in for the Helpshift SDK's support screens (FAQs, conversation), which no package registry
 * serves. Written from the app's own calls: it records the user id, the delegate and the
 * breadcrumbs it is given; opening an FAQ or conversation screen only writes a line to the Android
 * log, as there is no support backend behind it.
 */
package com.helpshift.support;

import android.app.Activity;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Support {

    private static final String TAG = "Helpshift";

    private static String userIdentifier;
    private static Delegate delegate;
    private static final List<String> breadCrumbs = new ArrayList<>();

    /**
     * Callbacks about the support session and its notifications.
     */
    public interface Delegate {
        void newConversationStarted(String previousConversationId);

        void conversationEnded();

        void userRepliedToConversation(String newMessage);

        void userCompletedCustomerSatisfactionSurvey(int rating, String feedback);

        void sessionBegan();

        void sessionEnded();

        void displayAttachmentFile(File file);

        void didReceiveNotification(int count);
    }

    /**
     * When the Contact Us option is offered on the FAQ screens.
     */
    public enum EnableContactUs {
        NEVER
    }

    public static synchronized void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static synchronized void setDelegate(Delegate newDelegate) {
        delegate = newDelegate;
    }

    public static synchronized void leaveBreadCrumb(String breadCrumb) {
        breadCrumbs.add(breadCrumb);
    }

    public static void showFAQs(Activity activity, Map<String, Object> config) {
        Log.d(TAG, "FAQs " + config);
    }

    public static void showFAQs(Activity activity, ApiConfig config) {
        Log.d(TAG, "FAQs enableContactUs=" + config.enableContactUs);
    }

    public static void showFAQSection(Activity activity, String sectionId) {
        Log.d(TAG, "FAQ section " + sectionId);
    }

    public static void showFAQSection(Activity activity, String sectionId, Map<String, Object> config) {
        Log.d(TAG, "FAQ section " + sectionId + " " + config);
    }

    public static void showSingleFAQ(Activity activity, String faqId) {
        Log.d(TAG, "FAQ " + faqId);
    }

    public static void showSingleFAQ(Activity activity, String faqId, Map<String, Object> config) {
        Log.d(TAG, "FAQ " + faqId + " " + config);
    }

    public static void showConversation(Activity activity, Map<String, Object> config) {
        Log.d(TAG, "conversation " + config);
    }
}
