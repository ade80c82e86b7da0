/*
 * Registers an agent through the UAE form, then tries the same email again. It reuses the OTP,
 * city and typing helpers of AgentRegistrationTest.
 */
package app.agentRegistration;

import static app.agentRegistration.AgentRegistrationTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.via.library.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** A travel agent registers with the UAE form; the same email can't register twice. */
@RunWith(RobolectricTestRunner.class)
public class UAEAgentRegistrationTest {

    /**
     * Opens a new form and fills every field, with a password that has a special character. It
     * presses register once and hands the form back, so each caller checks the result itself.
     */
    private static UAEAgentRegistrationActivity register(TravelApiServer api, String email) {
        UAEAgentRegistrationActivity form = Robolectric.buildActivity(UAEAgentRegistrationActivity.class).setup().get();
        AgentRegistrationTest.verifyEmail(api, email);
        AgentRegistrationTest.chooseCity(form);
        type(form, R.id.edtName, "Gulf Journeys");
        type(form, R.id.edtStreet, "Al Rigga Road 4");
        type(form, R.id.edtPostalCode, "00000");
        type(form, R.id.edtPhone, "042281234");
        type(form, R.id.edtISD, "971");
        type(form, R.id.edtMobileNumber, "501234567");
        type(form, R.id.edtPassword, "Desert#2027");
        type(form, R.id.edtConfirmPassowrd, "Desert#2027");
        type(form, R.id.edtContactPerson, "Omar Haddad");
        StandInApp.press(form.findViewById(R.id.btnRegister));
        return form;
    }

    @Test
    public void anAgentRegistersOnceWithTheUaeForm() throws Exception {
        TravelApiServer api = StandInApp.server();
        UAEAgentRegistrationActivity first = register(api, "omar@gulf-journeys.example");
        StandInApp.waitFor(first::isFinishing);
        assertEquals("Agent registration successfully", ShadowToast.getTextOfLatestToast());
        // The newest agent the server stored is the one just registered.
        assertEquals("Gulf Journeys", api.data.agents.get(api.data.agents.size() - 1).get("name").getAsString());

        // A second form is used with the same email, and the OTP step passes again.
        UAEAgentRegistrationActivity again = register(api, "omar@gulf-journeys.example");
        // The server refuses the duplicate, and the screen shows its message as a toast.
        StandInApp.waitFor(() -> "An agent with this email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        // On that failure the form stays open.
        assertFalse(again.isFinishing());
    }
}
