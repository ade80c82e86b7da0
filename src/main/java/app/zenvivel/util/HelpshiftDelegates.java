/*
 * Receives Helpshift Support callbacks and records their effects in preferences, event tracking
 * and deep-link handling. sessionBegan sets HELPSHIFT_DELEGATE_SET to true and a completed
 * satisfaction survey sets it back to false, so the flag follows the latest of those two events.
 * Survey results are also sent to the tracker, the notification count is saved, and an attachment
 * file's text is routed as a deep link. The conversation and session-end callbacks do nothing.
 */
package app.zenvivel.util;

import app.common.PreferenceKey;
import app.common.eventtracker.TrackHelpShiftFeedBackSurvey;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.categories.DeepLinkHandler;
import app.zenvivel.tracker.TrackingEventHandler;

import com.helpshift.support.Support;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

class HelpshiftDelegates implements Support.Delegate {

    private BaseDefaultActivity activity;

    public HelpshiftDelegates(BaseDefaultActivity activity){
        this.activity = activity;
    }

    @Override
    public void newConversationStarted(String previousConversationId) {


    }

    @Override
    public void conversationEnded() {

    }

    @Override
    public void userRepliedToConversation(String newMessage) {

    }

    @Override
    public void userCompletedCustomerSatisfactionSurvey(int rating, String feedback) {
        PreferenceManagerHelper.putBoolean(activity, PreferenceKey.HELPSHIFT_DELEGATE_SET, false);
        // The rating becomes a string by concatenation, so 4 is sent as "4".
        TrackHelpShiftFeedBackSurvey trackHelpShiftFeedBackSurvey = new TrackHelpShiftFeedBackSurvey(rating+"", feedback);
        TrackingEventHandler.trackEvent(activity, trackHelpShiftFeedBackSurvey.getEvent_primary_tracker(), trackHelpShiftFeedBackSurvey.getEventMap());
    }

    @Override
    public void sessionBegan() {
        PreferenceManagerHelper.putBoolean(activity, PreferenceKey.HELPSHIFT_DELEGATE_SET, true);
    }

    @Override
    public void sessionEnded() {

    }

    @Override
    public void displayAttachmentFile(File file) {
        BufferedReader br = null;
        try {

            String sCurrentLine;

            br = new BufferedReader(new FileReader(file.getPath()));
            StringBuilder builder = new StringBuilder();

            // readLine drops line terminators, so the lines are joined with no separator: a file
            // holding "a", a newline, then "b" yields "ab".
            while ((sCurrentLine = br.readLine()) != null) {
                builder.append(sCurrentLine);
            }

            // This is reached only when the whole file has been read; a read error skips the deep
            // link.
            DeepLinkHandler.notificationDeepLinkClickHandler(activity, builder.toString());

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The null check covers the case where opening the file throws before br is assigned.
            try {
                if (br != null)
                    br.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

    }

    @Override
    public void didReceiveNotification(int count) {
        // Overwrites the stored count instead of adding to it.
        PreferenceManagerHelper.putInt(activity, PreferenceKey.HELPSHIFT_DELEGATE_COUNT, count);
    }
}
