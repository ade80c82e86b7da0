/*
 * Robolectric tests that drive the agent registration screen against the TravelApiServer that
 * StandInApp provides. The helpers verifyEmail, type and chooseCity are shared with the UAE test,
 * and the steps must run in this order: verify the email, choose the city once the provinces have
 * loaded, fill the fields, then press register. The main test presses register three times: once
 * without supplier boxes, once with a password that has no special character, then once with valid
 * input.
 */
package app.agentRegistration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import app.via.library.R;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** A travel agent registers with the KYC form, after the email's OTP. */
@RunWith(RobolectricTestRunner.class)
public class AgentRegistrationTest {

    /** Types the email, then (after a wrong try) the OTP the server mailed: the form opens. */
    static void verifyEmail(TravelApiServer api, String email) {
        // The activity is expected to show the email dialog on setup, so the latest dialog is that
        // one.
        Dialog emailDialog = ShadowDialog.getLatestDialog();
        ((EditText) emailDialog.findViewById(R.id.edtEmail)).setText(email);
        StandInApp.press(emailDialog.findViewById(R.id.btnOk));
        // Waits until the newest dialog has an OTP field, which means the OTP dialog has replaced
        // the email dialog.
        StandInApp.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.edtOTP) != null);
        Dialog otpDialog = ShadowDialog.getLatestDialog();
        EditText otp = otpDialog.findViewById(R.id.edtOTP);
        // Types a code that is sure to be wrong: "000000", or "111111" when the server's code
        // happens to be "000000". The address is trimmed because the server stores OTPs under the
        // trimmed address.
        otp.setText("000000".equals(api.data.registrationOtps.get(email.trim())) ? "111111" : "000000");
        StandInApp.press(otpDialog.findViewById(R.id.btnOk));
        // Waits for the mismatch toast before the retry, so the wrong-code path really ran.
        StandInApp.waitFor(() -> "please enter correct otp".equals(ShadowToast.getTextOfLatestToast()));
        otp.setText(api.data.registrationOtps.get(email.trim()));
        StandInApp.press(otpDialog.findViewById(R.id.btnOk));
        // Only a correct OTP closes the dialog; the form becomes usable after that.
        StandInApp.waitFor(() -> !otpDialog.isShowing());
    }

    /**
     * Sets the text directly, with no key events, which is enough for what the form reads.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Chooses the second province and its second city once the states came. */
    static void chooseCity(Activity activity) {
        Spinner province = activity.findViewById(R.id.spineerProvince);
        // The province spinner gets an adapter only after the states arrive from the server.
        StandInApp.waitFor(() -> province.getAdapter() != null);
        province.setSelection(1);
        Spinner city = activity.findViewById(R.id.spineerCity);
        // A count of 3 shows that the city list of the newly chosen province has loaded, not an
        // earlier list.
        StandInApp.waitFor(() -> city.getAdapter() != null && city.getAdapter().getCount() == 3);
        city.setSelection(1);
        StandInApp.waitFor(() -> true);
    }

    @Test
    public void anAgentRegistersAfterTheEmailOtpWithTheKycForm() throws Exception {
        TravelApiServer api = StandInApp.server();
        AgentRegistrationActivity form = Robolectric.buildActivity(AgentRegistrationActivity.class).setup().get();
        // typed with a trailing space: the OTP goes to the address that registers
        verifyEmail(api, "rina@nusantara-travel.example ");
        // The register button shows only after the email is verified.
        assertEquals(View.VISIBLE, form.findViewById(R.id.btnRegister).getVisibility());
        chooseCity(form);

        type(form, R.id.edtName, "Nusantara Travel");
        type(form, R.id.edtStreet, "Jl. Braga 12");
        type(form, R.id.edtPostalCode, "40111");
        type(form, R.id.edtPhone, "0224201234");
        // The supplier boxes are still unchecked, so registration stops at the partner check.
        StandInApp.press(form.findViewById(R.id.btnRegister));
        assertEquals("please select current business partner / supplier", ShadowToast.getTextOfLatestToast());
        for (int box : new int[] {R.id.checkboxB2B, R.id.checkboxMainFlight, R.id.checkboxMainHotels,
                R.id.checkboxAgentIATA, R.id.checkboxCategoryCorporate, R.id.checkboxCategoryLeisure}) {
            ((CheckBox) form.findViewById(box)).setChecked(true);
        }
        type(form, R.id.edtISD, "62");
        type(form, R.id.edtMobileNumber, "81234567890");
        type(form, R.id.edtPassword, "Password123");
        type(form, R.id.edtConfirmPassowrd, "Password123");
        type(form, R.id.edtContactPerson, "Rina Wijaya");
        StandInApp.press(form.findViewById(R.id.btnRegister));
        // "Password123" has no special character and is rejected. startsWith is used because the
        // message goes on after this text.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Password must be atleast 8 characters long"));

        type(form, R.id.edtPassword, "P@ssword123");
        type(form, R.id.edtConfirmPassowrd, "P@ssword123");
        StandInApp.press(form.findViewById(R.id.btnRegister));
        StandInApp.waitFor(form::isFinishing);
        assertEquals("Agent registration successfully", ShadowToast.getTextOfLatestToast());
        JsonObject agent = api.data.agents.get(api.data.agents.size() - 1);
        // The stored email has no trailing space. The state and city are the server's second
        // province and its second city.
        assertEquals("rina@nusantara-travel.example Jawa Barat Bogor",
                agent.get("email").getAsString() + " " + agent.get("state").getAsString() + " " + agent.get("city").getAsString());
        // Only the checked main-product boxes appear here, flight as "1" and hotels as "16". The
        // B2B, IATA and category boxes do not.
        assertEquals("{\"Domestic Flight\":\"1\",\"Hotels\":\"16\"}",
                agent.getAsJsonObject("agentExtraKYC").getAsJsonObject("CustomerOfProduct").toString());
    }
}
