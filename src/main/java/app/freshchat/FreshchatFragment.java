/*
 * Shows the Freshchat support conversations for the signed-in user. onCreateView inflates the
 * fragment layout and then calls findView, which loads the stored UserInformation from
 * preferences, configures and initialises the Freshchat SDK, copies the user's name, email and
 * mobile into the SDK user, and opens the conversations screen.
 */
package app.freshchat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.common.PreferenceKey;
import app.user.additional.UserInformation;
import app.via.library.R;
import app.zenvivel.util.PreferenceManagerHelper;

import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;

public class FreshchatFragment extends Fragment {
    private View view;
    FreshchatConfig freshchatConfig;
    private String firstName ="";
    private String lastName="";
    private String email="";
    private String mobile="";

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_freshchat, container, false);

        findView();
        return view;
    }

    private void findView() {
        // The user object is read from preferences under USER_INFO_OBJECT, and its values
        // overwrite the empty-string defaults of the four name and contact fields.
        UserInformation userInformation = PreferenceManagerHelper.getObject(getContext(), PreferenceKey.USER_INFO_OBJECT,
                UserInformation.class);
        firstName = userInformation.getFirstName();
        lastName = userInformation.getLastName();
        email = userInformation.getEmailId();
        mobile = userInformation.getMobile_number();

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

        // Initialisation comes before getUser and setUser, so those calls run on the instance that
        // already has this configuration.
        Freshchat.getInstance(getContext()).init(freshchatConfig);


        FreshchatUser user = Freshchat.getInstance(getContext()).getUser();
        user.setFirstName(firstName);
        user.setLastName(lastName);
        user.setEmail(email);
        // The mobile number is passed with the fixed "+62" as the country-code argument of
        // setPhone.
        user.setPhone("+62",mobile);

        // A MethodNotAllowedException from setUser is only printed, so the conversations screen
        // below still opens without the user details.
        try {
            Freshchat.getInstance(getContext()).setUser(user);
        } catch (MethodNotAllowedException e) {
            e.printStackTrace();
        }


        Freshchat.showConversations(getContext());
    }


}
