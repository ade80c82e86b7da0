/*
 * Tests the login screen against the TravelApiServer that StandInApp.server() returns before each
 * test. That server is kept in api so the tests can read its data: sessions, OTPs keyed by purpose
 * and account, users and flagged devices. Each test opens home from a launcher intent and reaches
 * LoginActivity. It fills fields through the screen's binding, or through dialogs searched with
 * StandInApp.views, then waits for the outcome. OTPs are read from the server's data, and the
 * signed-in user is read through UIUtilities.getUserInformationByLoginStatus, which gives null
 * while nobody is signed in.
 */
package app.zenvivel.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import app.user.additional.UserInformation;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.util.UIUtilities;
import app.zenvivel.views.ViaCTAButton;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** Signing in, registering and the OTPs of the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Set before each test; the tests read and change the server's data through it.
     */
    private TravelApiServer api;

    @Before
    public void pointAtStandInServer() throws Exception {
        api = StandInApp.server();
    }

    @Test
    public void signInWithMobileAndPasswordShowsTheUserOnTheHome() {
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));

        StandInApp.signIn(home, "9876543210", "asha@12345");

        UserInformation user = UIUtilities.getUserInformationByLoginStatus(home);
        assertEquals("asha.rao@example.com", user.getEmailId());
        // The session the app holds by its token must belong to user U1001, the account of that
        // mobile number.
        assertEquals("U1001", api.data.sessions.get(UIUtilities.getUserAuthToken(home)));
        assertEquals(View.VISIBLE, home.circularImageView.getVisibility());
        assertEquals(View.GONE, home.tvUserStatus.getVisibility());
    }
    @Test
    public void signInWithAnOtpSentForTheEmail() {
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        LoginActivity login = StandInApp.loginScreen(home);
        // btnViaLogin opens the form with the email and password fields, and every test that types
        // into them presses it first.
        StandInApp.press(login.binding.btnViaLogin);
        login.binding.cbLoginOTP.setChecked(true);
        login.binding.etEmail.setText("vikram.shah@example.com");
        StandInApp.press(login.binding.btSignIn);
        // With the OTP box checked, pressing sign in requests an OTP, and the OTP field shows only
        // once the request is answered.
        StandInApp.waitFor(() -> login.binding.tilLoginOTP.getVisibility() == View.VISIBLE);

        // OTP keys are purpose:account; the account here is the user ID the server matched to the
        // email.
        login.binding.etLoginOTP.setText(api.data.otps.get("LOGIN:U1002"));
        StandInApp.press(login.binding.btSignIn);
        StandInApp.waitFor(login::isFinishing);
        // Returns from the finished login screen to home before home's stored user is read.
        StandInApp.backToHome(home, login);

        assertEquals("vikram.shah@example.com", UIUtilities.getUserInformationByLoginStatus(home).getEmailId());
    }

    @Test
    public void aWrongPasswordOrOtpShowsTheLoginFailure() {
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        LoginActivity login = StandInApp.loginScreen(home);
        StandInApp.press(login.binding.btnViaLogin);
        login.binding.etEmail.setText("asha.rao@example.com");
        login.binding.etPassword.setText("asha@54321");
        StandInApp.press(login.binding.btSignIn);
        StandInApp.waitFor(() -> ShadowToast.showedToast(login.getString(R.string.login_failure)));

        login.binding.cbLoginOTP.setChecked(true);
        StandInApp.press(login.binding.btSignIn);
        StandInApp.waitFor(() -> login.binding.tilLoginOTP.getVisibility() == View.VISIBLE);
        // Cleared so the second wait cannot be satisfied by the toast from the wrong password.
        ShadowToast.reset();
        // Picks whichever of two fixed codes differs from the OTP the server issued, so the entry
        // is wrong in every case.
        login.binding.etLoginOTP.setText("123456".equals(api.data.otps.get("LOGIN:U1001")) ? "654321" : "123456");
        StandInApp.press(login.binding.btSignIn);
        StandInApp.waitFor(() -> ShadowToast.showedToast(login.getString(R.string.login_failure)));

        assertFalse(login.isFinishing());
        assertNull(UIUtilities.getUserInformationByLoginStatus(login));
    }
    @Test
    public void registerWithTheOtpSentToTheMobileSignsTheNewUserIn() {
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        LoginActivity login = StandInApp.loginScreen(home);
        StandInApp.press(login.binding.btnViaLogin);
        StandInApp.press(login.binding.llOpenViaRegister);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        // Fields come back in view order, matching typed: first name, last name, email, mobile,
        // password, confirm password.
        List<EditText> fields = StandInApp.views(form.getWindow().getDecorView(), EditText.class);
        ((Spinner) StandInApp.views(form.getWindow().getDecorView(), Spinner.class).get(0)).setSelection(2);
        // The email has capitals, and the confirm password differs from the password in its last
        // letter, so the first press fails the match check.
        String[] typed = {"Ritu", "Kapoor", "Ritu.Kapoor@Example.com", "9811122233", "ritu@travels", "ritu@travelz"};
        for (int i = 0; i < typed.length; i++) {
            ((EditText) fields.get(i)).setText(typed[i]);
        }
        View signUp = StandInApp.views(form.getWindow().getDecorView(), ViaCTAButton.class).get(0);
        StandInApp.press(signUp);
        // Checked right after the press with no wait, because the mismatch is caught on the form
        // itself.
        assertTrue(ShadowToast.showedToast("Sorry, Confirm password not matching with password"));

        ((EditText) fields.get(5)).setText("ritu@travels");
        StandInApp.press(signUp);
        // The OTP entry is the newer dialog, so the wait needs a dialog other than the form and
        // StandInApp.answerShown().
        StandInApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != form && StandInApp.answerShown());
        AlertDialog otp = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) StandInApp.views(otp.getWindow().getDecorView(), EditText.class).get(0)).setText(api.data.otps.get("REGISTER:9811122233"));
        StandInApp.press(StandInApp.views(otp.getWindow().getDecorView(), ViaCTAButton.class).get(0));
        StandInApp.waitFor(login::isFinishing);
        StandInApp.backToHome(home, login);

        UserInformation user = UIUtilities.getUserInformationByLoginStatus(home);
        // The email was typed with capitals, but the signed-in user's email is lower case.
        assertEquals("ritu.kapoor@example.com", user.getEmailId());
        // The title is read from the server's own record for the mobile number.
        assertEquals("Miss.", api.data.user("9811122233").title);
    }
    @Test
    public void forgotPasswordIsResetWithTheOtpAndTheNewOneSignsIn() {
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        LoginActivity login = StandInApp.loginScreen(home);
        StandInApp.press(login.binding.btnViaLogin);
        StandInApp.press(login.binding.tvForgotPassword);
        AlertDialog forgot = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) StandInApp.views(forgot.getWindow().getDecorView(), EditText.class).get(0)).setText("9000012345");
        StandInApp.press(forgot.getButton(AlertDialog.BUTTON_POSITIVE));
        StandInApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != forgot && StandInApp.answerShown());
        AlertDialog reset = ShadowAlertDialog.getLatestAlertDialog();
        List<EditText> fields = StandInApp.views(reset.getWindow().getDecorView(), EditText.class);
        // The OTP the server issued for user U1003's password reset.
        String otp = api.data.otps.get("PASSWORD:U1003");

        // Uses the same choice as the failed-OTP test: a code that differs from the one issued.
        fields.get(0).setText("123456".equals(otp) ? "654321" : "123456");
        fields.get(1).setText("neha@short");
        StandInApp.press(reset.getButton(AlertDialog.BUTTON_POSITIVE));
        // A wrong OTP is reported in a snackbar on the login screen, and the second attempt starts
        // over from the forgot-password link with a new request.
        StandInApp.waitFor(() -> StandInApp.snackbar(login).equals("The OTP is not right"));
        assertEquals("neha@pass1", api.data.users.get("U1003").password);

        StandInApp.press(login.binding.tvForgotPassword);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) StandInApp.views(again.getWindow().getDecorView(), EditText.class).get(0)).setText("9000012345");
        StandInApp.press(again.getButton(AlertDialog.BUTTON_POSITIVE));
        StandInApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != again && StandInApp.answerShown());
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        fields = StandInApp.views(second.getWindow().getDecorView(), EditText.class);
        // Read again after the second request instead of reusing the value from the first.
        fields.get(0).setText(api.data.otps.get("PASSWORD:U1003"));
        fields.get(1).setText("neha@2025x");
        StandInApp.press(second.getButton(AlertDialog.BUTTON_POSITIVE));
        // Success shows as the login field being filled with the mobile number the reset was for.
        StandInApp.waitFor(() -> "9000012345".equals(login.binding.etEmail.getText().toString()));

        login.binding.etPassword.setText("neha@2025x");
        StandInApp.press(login.binding.btSignIn);
        StandInApp.waitFor(login::isFinishing);
        assertEquals("neha.iyer@example.com", UIUtilities.getUserInformationByLoginStatus(login).getEmailId());
    }
    @Test
    public void aDeviceTheServerFlagsSignsInOnceTheOtpSentToItIsVerified() {
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        // Flagged before sign-in, so that the right password leads the server to issue a device
        // OTP.
        api.data.flaggedDevices.add("a1b2c3d4e5f60718");
        LoginActivity login = StandInApp.loginScreen(home);
        StandInApp.press(login.binding.btnViaLogin);
        login.binding.etEmail.setText("asha.rao@example.com");
        login.binding.etPassword.setText("asha@12345");
        StandInApp.press(login.binding.btSignIn);
        StandInApp.waitFor(() -> api.data.otps.containsKey("DEVICE:a1b2c3d4e5f60718")
                && StandInApp.answerShown());

        AlertDialog otp = ShadowAlertDialog.getLatestAlertDialog();
        StandInApp.views(otp.getWindow().getDecorView(), EditText.class).get(0).setText(api.data.otps.get("DEVICE:a1b2c3d4e5f60718"));
        StandInApp.press(otp.getButton(AlertDialog.BUTTON_POSITIVE));
        // Verifying clears the flag on the server; only then is sign in pressed again, with the
        // fields still filled.
        StandInApp.waitFor(() -> !api.data.flaggedDevices.contains("a1b2c3d4e5f60718"));

        StandInApp.press(login.binding.btSignIn);
        StandInApp.waitFor(login::isFinishing);
        assertEquals("asha.rao@example.com", UIUtilities.getUserInformationByLoginStatus(login).getEmailId());
    }
    @Test
    public void facebookAndGoogleHandOverToTheirOutsideSignIn() {
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        LoginActivity login = StandInApp.loginScreen(home);
        // Cleared so the next started activity is the one the first button starts.
        shadowOf(login).clearNextStartedActivities();

        StandInApp.press(login.binding.btnFacebook);
        assertEquals("com.facebook.FacebookActivity", shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // no Google Play services on this host: the code says so
        StandInApp.press(login.binding.btnSignIn.getChildAt(0));
        assertEquals(login.getString(R.string.google_client_not_connected), ShadowToast.getTextOfLatestToast());
    }
}
