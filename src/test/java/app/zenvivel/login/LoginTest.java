package app.zenvivel.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import app.user.additional.UserInformation;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.util.UIUtilities;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** B-1 to B-7: signing in, registering and the OTPs of the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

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
        assertEquals("U1001", api.data.sessions.get(UIUtilities.getUserAuthToken(home)));
        assertEquals(View.VISIBLE, home.circularImageView.getVisibility());
        assertEquals(View.GONE, home.tvUserStatus.getVisibility());
    }
    @Test
    public void signInWithAnOtpSentForTheEmail() {
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        LoginActivity login = StandInApp.loginScreen(home);
        login.binding.btnViaLogin.performClick();
        login.binding.cbLoginOTP.setChecked(true);
        login.binding.etEmail.setText("vikram.shah@example.com");
        login.binding.btSignIn.performClick();
        StandInApp.waitFor(() -> login.binding.tilLoginOTP.getVisibility() == View.VISIBLE);

        login.binding.etLoginOTP.setText(api.data.otps.get("LOGIN:U1002"));
        login.binding.btSignIn.performClick();
        StandInApp.waitFor(login::isFinishing);
        StandInApp.backToHome(home, login);

        assertEquals("vikram.shah@example.com", UIUtilities.getUserInformationByLoginStatus(home).getEmailId());
    }

    @Test
    public void aWrongPasswordOrOtpShowsTheLoginFailure() {
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        LoginActivity login = StandInApp.loginScreen(home);
        login.binding.btnViaLogin.performClick();
        login.binding.etEmail.setText("asha.rao@example.com");
        login.binding.etPassword.setText("asha@54321");
        login.binding.btSignIn.performClick();
        StandInApp.waitFor(() -> ShadowToast.showedToast(login.getString(R.string.login_failure)));

        login.binding.cbLoginOTP.setChecked(true);
        login.binding.btSignIn.performClick();
        StandInApp.waitFor(() -> login.binding.tilLoginOTP.getVisibility() == View.VISIBLE);
        ShadowToast.reset();
        login.binding.etLoginOTP.setText("123456".equals(api.data.otps.get("LOGIN:U1001")) ? "654321" : "123456");
        login.binding.btSignIn.performClick();
        StandInApp.waitFor(() -> ShadowToast.showedToast(login.getString(R.string.login_failure)));

        assertFalse(login.isFinishing());
        assertNull(UIUtilities.getUserInformationByLoginStatus(login));
    }
}
