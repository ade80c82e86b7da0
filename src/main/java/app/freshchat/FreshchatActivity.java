package app.freshchat;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.via.library.R;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;

/**
 * Sets up the Freshchat SDK and opens its conversation screen as soon as the activity is created.
 */
public class FreshchatActivity extends AppCompatActivity {
    FreshchatConfig freshchatConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freshchat);

        initialiseFreshchat();

    }

    private void initialiseFreshchat() {
        freshchatConfig = new FreshchatConfig("YOUR_FRESHCHAT_APP_ID",
                "YOUR_FRESHCHAT_APP_KEY");

        freshchatConfig.setDomain("msdk.freshchat.com");

        /*
            This controls the ability to launch camera.
         */
        freshchatConfig.setCameraCaptureEnabled(false);

        /*
            This controls the ability to select images from the gallery.
        */
        freshchatConfig.setGallerySelectionEnabled(true);

        /*
            This controls the ability for messages received from agent to contain response expectation
            like quick reply buttons, free text replies, form etc
        */
        freshchatConfig.setResponseExpectationEnabled(true);

        // The configuration is applied to the SDK before the conversation screen is opened.
        Freshchat.getInstance(getApplicationContext()).init(freshchatConfig);



        Freshchat.showConversations(getApplicationContext());
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

}
